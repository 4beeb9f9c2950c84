package com.ralnoren.khbnew.ui.yingjian.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.utils.PictrueUtils;

/**
 * Rows of the hardware list: picture, name and price; the row (ll_content) and its buy button
 * (tv_buy) go to the item-child listener.
 */
public class ZhiNengAdapter extends BaseQuickAdapter<TerminalListBean.DataBean.ListBean, BaseViewHolder> {

    public ZhiNengAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerminalListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_zhineng_name, item.getName());
        helper.setText(R.id.tv_zhineng_price, "￥" + item.getPrice());
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getImg())).into((ImageView) helper.getView(R.id.iv_zhineng));
        // Both the row and its buy button go to the one item-child listener, which tells them
        // apart by view id.
        helper.addOnClickListener(R.id.ll_content, R.id.tv_buy);
    }
}
