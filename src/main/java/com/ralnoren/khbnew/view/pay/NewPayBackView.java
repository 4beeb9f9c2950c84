package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.bean.PayBackInfoBean;

/**
 * Told when an order is verified as paid.
 */
public interface NewPayBackView extends BaseView {
    /**
     * Called only after the order is confirmed paid.
     */
    void onPayBackSuccess(PayBackInfoBean bean);
}
