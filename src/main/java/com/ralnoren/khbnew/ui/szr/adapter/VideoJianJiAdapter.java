/*
 * List adapter over ClipBean.DataBean items that uses the layout id given by the caller. The
 * context given at construction serves only as the Glide context for loading images.
 */
package com.ralnoren.khbnew.ui.szr.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.szr.bean.ClipBean;
import com.ralnoren.khbnew.utils.PictrueUtils;

/**
 * Binds each clip's cover image and title.
 */
public class VideoJianJiAdapter  extends BaseQuickAdapter<ClipBean.DataBean, BaseViewHolder> {

    private Context context;
    public VideoJianJiAdapter(int layoutResId, Context ctx) {
        super(layoutResId);
        context=ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClipBean.DataBean item) {
        // The layout passed to the constructor must contain both iv_clip and tv_clip_title,
        // because each row looks them up by id.
        Glide.with(context).load(PictrueUtils.getImageUrl(item.getImg())).into((ImageView) helper.itemView.findViewById(R.id.iv_clip));
        helper.setText(R.id.tv_clip_title, item.getTitle());
    }
}
