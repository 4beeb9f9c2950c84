/*
 * List adapter for menu entries that loads each entry's icon through PictrueUtils and Glide and
 * shows the entry's remark text. It also holds a FragmentManager, which only goConfMode uses.
 * goConfMode opens EditNormalConfFragment in create mode, either inside the current screen or in a
 * separate activity, depending on the device type.
 */
package com.ralnoren.khbnew.ui.szr.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.EditNormalConfFragment;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.szr.bean.AppMenuBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class AppMenuAdapter extends BaseQuickAdapter<AppMenuBean.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * Needed only by the tablet branch of goConfMode, where the fragment is added to the screen
     * directly.
     */
    private FragmentManager fragmentManager;

    public AppMenuAdapter(int layoutResId, Context ctx, FragmentManager manager) {
        super(layoutResId);
        context = ctx;
        this.fragmentManager = manager;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppMenuBean.DataBean item) {
        ImageView iv_center = helper.itemView.findViewById(R.id.iv_center);

        Glide.with(context).load(PictrueUtils.getImageUrl(item.getIcon())).into(iv_center);

        helper.setText(R.id.tv_more_meeting, item.getRemark());

        helper.itemView.setOnClickListener(v -> {

        });
    }

    /**
     * Builds one Bundle with flag "create", the given mode and hasLeft true. The same arguments
     * reach the edit screen by either route, so the fragment sees the same values on both device
     * types.
     */
    private void goConfMode(String mode) {

            Bundle argument = new Bundle();
            argument.putString("flag", "create");
            argument.putString("mode", mode);
            argument.putBoolean("hasLeft", true);

            // On a tablet, the fragment is added into the container whose id is
            // HomeAllFragment.id. On a phone, NextActivity is started with the same extras plus a
            // tag naming the fragment it should host.
            if (APPUtil.isTabletDevice(context)) {
                FragmentManagerUtil.addFragment(fragmentManager, EditNormalConfFragment.class, HomeAllFragment.id, argument);
            } else {
                Intent intent = new Intent(context, NextActivity.class);
                intent.putExtras(argument);
                intent.putExtra("tag", "EditNormalConfFragment");
                context.startActivity(intent);
            }
    }
}
