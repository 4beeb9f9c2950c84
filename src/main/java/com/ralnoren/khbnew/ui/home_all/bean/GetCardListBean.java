package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * Reply of api/jdpay/jdbanklist: the bank cards bound to the account.
 */
public class GetCardListBean extends BaseBean {
    /**
     * data is a list directly, not an object, and it is null when the reply has none.
     */
    private List<JDListBean> data;

    public List<JDListBean> getData() {
        return data;
    }

    public static class JDListBean {
        private String contractno;

        public String getContractno() {
            return contractno;
        }
    }
}
