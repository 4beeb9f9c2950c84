/*
 * A presenter calls getCardList with the parsed cards, or onError on failure.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.home_all.bean.GetCardListBean;

/**
 * Receives the bound bank cards.
 */
public interface GetCardListView extends BaseView {
    void getCardList(GetCardListBean bean);
}
