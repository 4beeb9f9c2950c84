/*
 * Requests the cloud-disk list with the saved token and shows each file's name; a reply whose data
 * is null yields an empty list and the empty text.
 */
package com.ralnoren.khbnew.ui.home_all;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.utils.SpUtils;

/**
 * 我的文件: the user's own cloud disk (/api/Confdoc/cloud_disk).
 */
public class MyFileFragment extends NameListFragment {

    @Override
    protected void load() {
        request(ApiManager.getInstance().getCloudList(SpUtils.getToken(mContext), 1, 20, 1),
                bean -> names(bean.getData() == null ? null : bean.getData().getList(), ConfFileListBean.DataBean::getName));
    }
}
