package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Reply of the payment verify calls; success means the order is paid.
 */
public class PayBackInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The amount stays the server's text and is not parsed as a number here.
         */
        private String money;

        public String getMoney() {
            return money;
        }
    }
}
