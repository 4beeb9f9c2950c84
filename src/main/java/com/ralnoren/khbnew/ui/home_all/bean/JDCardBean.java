package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * Reply of /api/jdpay/getbank: the banks a debit (de) or credit (cr) card can be bound from.
 */
public class JDCardBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * de and cr share ResultBean, and either list is null when the reply leaves it out.
         */
        private List<ResultBean> de;
        private List<ResultBean> cr;

        public List<ResultBean> getDe() {
            return de;
        }

        public List<ResultBean> getCr() {
            return cr;
        }
    }

    public static class ResultBean {
        private String bankName;
        private String bankCode;

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }
    }
}
