/*
 * Holds a JD Pay order reply: the app's order number, the order id, the merchant and the app id,
 * all as strings.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Reply of the JD Pay order calls: what JDPayAuthor.author needs.
 */
public class PayJdBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * orderNum and orderid are separate fields with separate getters; neither is derived from
         * the other.
         */
        private String orderNum;
        private String orderid;
        private String merchant;
        private String appid;

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getMerchant() {
            return merchant;
        }

        public String getAppid() {
            return appid;
        }
    }
}
