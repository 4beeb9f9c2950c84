/*
 * Lists notification kinds; tapping one replaces the list with that kind's notifications. The
 * kinds field links the two steps: load fills it, onItemClick reads the tapped kind's id from it
 * and then clears it.
 */
package com.ralnoren.khbnew.ui.message_all;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.ui.home_all.NameListFragment;
import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;
import com.ralnoren.khbnew.utils.SpUtils;

import java.util.List;

/**
 * 通知: the kinds of notification (/api/message/message_classification); a tapped kind shows its
 * notifications (/api/message/message_list).
 */
public class NotifyFragment extends NameListFragment {
    /**
     * Non-null only while the shown rows are kinds, so a row position indexes it one to one.
     */
    private List<MessageListBean.DataBean> kinds;

    @Override
    protected void load() {
        request(ApiManager.getInstance().message_classification(SpUtils.getToken(mContext)), bean -> {
            kinds = bean.getData();
            return names(kinds, MessageListBean.DataBean::getName);
        });
    }

    @Override
    protected void onItemClick(int position) {
        if (kinds == null) {
            return;
        }
        String id = kinds.get(position).getId();
        // Cleared before the request, so taps on the notification rows that follow are ignored.
        kinds = null;
        // Each notification shows as two lines, its title and then its content: title "A" and
        // content "B" give "A\nB".
        request(ApiManager.getInstance().message_list(SpUtils.getToken(mContext), id),
                bean -> names(bean.getData(), item -> item.getTitle() + "\n" + item.getContent()));
    }
}
