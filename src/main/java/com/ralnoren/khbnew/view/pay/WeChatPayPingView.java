/*
 * A presenter calls onWeChatPayPingSuccess with the charge, or onError on failure.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.home_all.bean.PayPingBean;

/**
 * Receives a Ping++ charge.
 */
public interface WeChatPayPingView extends BaseView {
    void onWeChatPayPingSuccess(PayPingBean bean);
}
