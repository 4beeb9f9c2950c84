package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;

/**
 * Receives a WeChat app-pay order.
 */
public interface WeChatPayView extends BaseView {
    void onWeChatPaySuccess(PayBean bean);
}
