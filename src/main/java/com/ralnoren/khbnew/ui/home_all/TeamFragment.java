/*
 * Lists the team spaces, then on a tap replaces the list with that space's file names, reusing the
 * same list view.
 */
package com.ralnoren.khbnew.ui.home_all;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.utils.SpUtils;

import java.util.List;

/**
 * 团队空间: the team spaces (/api/cloudspace/spaceclass); a tapped space shows its files
 * (/api/cloudspace/spacelist).
 */
public class TeamFragment extends NameListFragment {
    /**
     * The spaces shown, in row order, so a row position indexes it; null once a space is opened.
     */
    private List<SpaceclassBean.DataBean> spaces;

    @Override
    protected void load() {
        request(ApiManager.getInstance().spaceclass(SpUtils.getToken(mContext)), bean -> {
            spaces = bean.getData();
            return names(spaces, SpaceclassBean.DataBean::getName);
        });
    }

    @Override
    protected void onItemClick(int position) {
        if (spaces == null) {
            return;
        }
        String id = spaces.get(position).getId();
        // Nulling first makes taps on the file rows that replace the spaces return early instead
        // of indexing the space list.
        spaces = null;
        request(ApiManager.getInstance().spacelist(SpUtils.getToken(mContext), id),
                bean -> names(bean.getData(), SpacelistBean.DataBean::getName));
    }
}
