/*
 * Holds a WeChat pay reply: data carries the app's order number and the signed fields a PayReq
 * needs, all as strings.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.google.gson.annotations.SerializedName;
import com.ralnoren.khbnew.base.BaseBean;

/**
 * Reply of the WeChat app-pay calls: the order and the fields of the WeChat PayReq.
 */
public class PayBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderNum;
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and Gson maps the JSON key
         * "package" onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * The timestamp stays a string, exactly as the server sent it, so the signed values are
         * passed on unchanged.
         */
        private String timestamp;
        private String sign;

        public String getOrderNum() {
            return orderNum;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
