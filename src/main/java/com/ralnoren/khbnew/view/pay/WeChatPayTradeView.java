package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.home_all.bean.PayTradeBean;

/**
 * Receives an aggregate or bank-contract order.
 */
public interface WeChatPayTradeView extends BaseView {
    void onWeChatPayTrade(PayTradeBean bean);
}
