package com.ralnoren.khbnew.ui.szr.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.ui.szr.bean.ClipBean;

/**
 * Holds the context but binds nothing, so rows show only what the layout itself contains.
 */
public class VideoJianJiAdapter  extends BaseQuickAdapter<ClipBean.DataBean, BaseViewHolder> {

    private Context context;
    public VideoJianJiAdapter(int layoutResId, Context ctx) {
        super(layoutResId);
        context=ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClipBean.DataBean item) {

    }
}
