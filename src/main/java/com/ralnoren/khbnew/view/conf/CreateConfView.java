package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;

/**
 * Receives the number of a meeting just created.
 */
public interface CreateConfView extends BaseView {
    /**
     * Called once the server has created the meeting and returned its number.
     */
    void onCreateConfSuccess(CidBean data);
}
