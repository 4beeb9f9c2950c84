/*
 * Holds a pay reply whose data has an order number and a nested result carrying the prepay value
 * prePayTn and its own order number.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Reply of the aggregate-order and bank-contract pay calls.
 */
public class PayTradeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderNum;
        private ResultBean result;

        public String getOrderNum() {
            return orderNum;
        }

        public ResultBean getResult() {
            return result;
        }

        /**
         * result repeats an orderNum of its own; the two are read separately, and each may be null
         * if the reply omits it.
         */
        public static class ResultBean {
            private String prePayTn;
            private String orderNum;

            public String getPrePayTn() {
                return prePayTn;
            }

            public String getOrderNum() {
                return orderNum;
            }
        }
    }
}
