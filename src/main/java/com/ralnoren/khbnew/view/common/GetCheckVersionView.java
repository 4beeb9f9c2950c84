package com.ralnoren.khbnew.view.common;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.bean.UpdateAppBean;

/**
 * Receives the update check result.
 */
public interface GetCheckVersionView extends BaseView {
    /**
     * Called only on success; failures arrive through onError instead.
     */
    void onSuccess(UpdateAppBean bean);
}
