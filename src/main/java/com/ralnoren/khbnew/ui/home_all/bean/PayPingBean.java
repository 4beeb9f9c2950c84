package com.ralnoren.khbnew.ui.home_all.bean;

import com.google.gson.JsonElement;
import com.ralnoren.khbnew.base.BaseBean;

/**
 * Reply of the Ping++ pay calls: data is the Ping++ charge (handed whole to Pingpp.createPayment
 * as JSON) plus the app's own orderNum.
 */
public class PayPingBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Fields without getters are kept because the charge is passed on whole, and a field dropped
     * here would be missing from it.
     */
    public static class DataBean {
        private String id;
        private String object;
        private boolean livemode;
        private boolean paid;
        private String app;
        private String channel;
        private String order_no;
        /**
         * amount is an int, so a fractional value in the reply fails to parse.
         */
        private int amount;
        private String currency;
        private String subject;
        private String body;
        private CredentialBean credential;
        private String orderNum;

        public String getOrderNum() {
            return orderNum;
        }

        public CredentialBean getCredential() {
            return credential;
        }

        /**
         * The channel's payment data; the QR channels carry a URL to show, the app channels an
         * object for the wallet app.
         */
        public static class CredentialBean {
            private String object;
            private String wx_pub_qr;
            private String alipay_qr;
            /**
             * wx and alipay stay JsonElement so their objects pass through without a matching
             * class.
             */
            private JsonElement wx;
            private JsonElement alipay;

            public String getWx_pub_qr() {
                return wx_pub_qr;
            }

            public String getAlipay_qr() {
                return alipay_qr;
            }
        }
    }
}
