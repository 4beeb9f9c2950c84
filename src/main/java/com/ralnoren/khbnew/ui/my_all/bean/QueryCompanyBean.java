package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.List;

/**
 * Reply of /api/user/changecompany when asked for the list: the companies the user belongs to.
 */
public class QueryCompanyBean extends BaseBean {
    /**
     * No setter: the list is filled only from the parsed reply and is null when the reply has
     * none.
     */
    private List<UserInfoBean.CompanyListBean> data;

    public List<UserInfoBean.CompanyListBean> getData() {
        return data;
    }
}
