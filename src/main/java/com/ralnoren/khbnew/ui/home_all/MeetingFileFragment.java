/*
 * Requests the meeting list with the saved token and shows each entry's name; when the reply has
 * no data, names gets null and the empty text appears.
 */
package com.ralnoren.khbnew.ui.home_all;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.utils.SpUtils;

/**
 * 会议文件: the files of the user's meetings (/api/Confdoc/conferencesdoc).
 */
public class MeetingFileFragment extends NameListFragment {

    @Override
    protected void load() {
        request(ApiManager.getInstance().getConfrenceList(SpUtils.getToken(mContext), 1, 20),
                bean -> names(bean.getData() == null ? null : bean.getData().getList(), ConfrecordListBean.DataBean::getName));
    }
}
