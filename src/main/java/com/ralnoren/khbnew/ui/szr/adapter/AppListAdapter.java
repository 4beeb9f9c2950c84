/*
 * Binds each app entry of AppListBean.DataBean into one list row. The row's image is loaded with
 * Glide from a URL that PictrueUtils builds from the item's img value, and two text views show the
 * item's name and description.
 */
package com.ralnoren.khbnew.ui.szr.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.szr.bean.AppListBean;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class AppListAdapter  extends BaseQuickAdapter<AppListBean.DataBean, BaseViewHolder> {

    private Context context;
    public AppListAdapter(int layoutResId, Context ctx) {
        super(layoutResId);
        context=ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppListBean.DataBean item) {
        ImageView imageView=helper.itemView.findViewById(R.id.img_b_3);

        // Glide.with uses the context passed to the constructor, so every row's image load is tied
        // to that one context.
        Glide.with(context).load(PictrueUtils.getImageUrl(item.getImg())).into(imageView);

        helper.setText(R.id.tv_money_ji,item.getName());
        helper.setText(R.id.tv_current_plan,item.getDiscribe());

        helper.itemView.setOnClickListener(v->{

        });
    }
}
