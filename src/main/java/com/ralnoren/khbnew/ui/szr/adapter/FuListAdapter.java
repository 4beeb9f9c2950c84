/*
 * Binds each welfare entry into a list row: the image is loaded with Glide from the URL that
 * PictrueUtils builds, and text views show the title, the content and the amount.
 */
package com.ralnoren.khbnew.ui.szr.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.szr.bean.WelfareBean;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class FuListAdapter  extends BaseQuickAdapter<WelfareBean.DataBean, BaseViewHolder> {

    private Context context;
    public FuListAdapter(int layoutResId, Context ctx) {
        super(layoutResId);
        context=ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareBean.DataBean item) {
        ImageView imageView=helper.itemView.findViewById(R.id.img_b_3);

        Glide.with(context).load(PictrueUtils.getImageUrl(item.getImg())).into(imageView);

        helper.setText(R.id.tv_money_ji,item.getTitle());
        helper.setText(R.id.tv_current_plan,item.getContent());
        // The amount is appended to a yuan sign by string concatenation, so an amount of 99 is
        // shown as "￥99".
        helper.setText(R.id.tv_interrupt_audio,"￥"+item.getAmount());

    }
}
