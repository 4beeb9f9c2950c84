package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;

/**
 * Receives the tiles of the apps grid.
 */
public interface GetHomeManagerView extends BaseView {
    /**
     * Called with the grid's tiles; failures arrive through onError.
     */
    void onGetHomeManagerSuccess(HomeManagerBean bean);
}
