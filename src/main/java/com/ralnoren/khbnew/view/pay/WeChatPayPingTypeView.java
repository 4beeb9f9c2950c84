package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.bean.PayMethodBean;

/**
 * Receives the pay methods on offer.
 */
public interface WeChatPayPingTypeView extends BaseView {
    /**
     * Called with the offered methods; failures arrive through onError.
     */
    void onWeChatPayPingTypeSuccess(PayMethodBean bean);
}
