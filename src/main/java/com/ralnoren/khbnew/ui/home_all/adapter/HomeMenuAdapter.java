/*
 * Lists HomeManagerBean.DataBean entries in a BaseQuickAdapter. Each row puts the item's remark in
 * tv_name and loads its icon, resolved to a URL by PictrueUtils, into iv_head with Glide.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeManagerBean.DataBean, BaseViewHolder> {
    private Context context;
    private FragmentManager fragmentManager;

    /**
     * The base adapter inflates layoutResId for each row; the context is kept for the Glide image
     * loads.
     */
    public HomeMenuAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeManagerBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getRemark());
        // The image is loaded with the stored context, so requests follow that context's
        // lifecycle.
        Glide.with(context).load(PictrueUtils.getImageUrl(item.getIcon())).into((ImageView) helper.itemView.findViewById(R.id.iv_head));
    }
}
