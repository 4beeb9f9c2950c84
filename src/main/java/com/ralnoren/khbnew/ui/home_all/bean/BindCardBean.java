package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Reply of the card-signing calls: the contract numbers to confirm with the SMS code, and the
 * phone the code went to.
 */
public class BindCardBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any field here is null when the reply leaves it out, so check result before reading the
     * phone.
     */
    public static class DataBean {
        private String contractNo;
        private String contractReqNo;
        private ResultBean result;

        public String getContractNo() {
            return contractNo;
        }

        public String getContractReqNo() {
            return contractReqNo;
        }

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private String phone;

            public String getPhone() {
                return phone;
            }
        }
    }
}
