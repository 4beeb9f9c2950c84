package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

/**
 * Reply of login, auto-login and registration: the session token, the user and the company the
 * user signs in for (company_count above 1 means the user must pick one).
 */
public class LoginUserBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        /**
         * This is 0 when the reply omits it. Like 1, that is not above 1, so no company choice is
         * indicated.
         */
        private int company_count;
        private UserInfoBean user_info;
        private UserInfoBean.CompanyListBean company_info;

        public String getToken() {
            return token;
        }

        public int getCompany_count() {
            return company_count;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public UserInfoBean.CompanyListBean getCompany_info() {
            return company_info;
        }
    }
}
