package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.home_all.bean.PayJdBean;

/**
 * Receives a JD Pay order.
 */
public interface WeChatPayJDView extends BaseView {
    /**
     * Called with the created order; failures arrive through onError.
     */
    void onWeChatPaySuccess(PayJdBean bean);
}
