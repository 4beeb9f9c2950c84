package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;

/**
 * Receives the signed-in user's arranged meetings.
 */
public interface GetConfListView extends BaseView {
    /**
     * Called with the whole list; failures arrive through onError.
     */
    void onGetConfListSuccess(ConfListBean data);
}
