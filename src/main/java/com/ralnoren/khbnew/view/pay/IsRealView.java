package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.bean.IsRealBean;

/**
 * Receives the real-name check result.
 */
public interface IsRealView extends BaseView {
    /**
     * Called with the check result; failures arrive through onError.
     */
    void isRealView(IsRealBean bean);
}
