/*
 * Requests the recording list with the saved token and maps each entry to its name, reusing the
 * meeting-list reply type; null data leaves the list empty.
 */
package com.ralnoren.khbnew.ui.home_all;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.utils.SpUtils;

/**
 * 手机视频: the meeting recordings (/api/Confrecord/index_list).
 */
public class PhoneVideoFragment extends NameListFragment {

    @Override
    protected void load() {
        request(ApiManager.getInstance().getConfrecordIndexList(SpUtils.getToken(mContext), 1, 20),
                bean -> names(bean.getData() == null ? null : bean.getData().getList(), ConfrecordListBean.DataBean::getName));
    }
}
