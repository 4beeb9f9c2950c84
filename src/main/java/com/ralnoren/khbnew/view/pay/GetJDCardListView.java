package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.home_all.bean.JDCardBean;

/**
 * Receives the banks cards can be bound from.
 */
public interface GetJDCardListView extends BaseView {
    /**
     * Called with the bank list; failures arrive through onError.
     */
    void getJDCardListView(JDCardBean bean);
}
