/*
 * List adapter for DigHumBean entries that shows each entry's title and content. A row tap is
 * handed, with its item, to the onitemclick callback supplied at construction.
 */
package com.ralnoren.khbnew.ui.szr.adapter;

import android.content.Context;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.szr.bean.DigHumBean;

public class DigHumanAdapter extends BaseQuickAdapter<DigHumBean.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * Callback through which the owner of the list receives the tapped item.
     */
    public interface onitemclick{
       void  onitemclick(DigHumBean.DataBean dataBean);
    }
    private onitemclick monitemclick;

    public DigHumanAdapter(int layoutResId, Context ctx,onitemclick onitemclick) {
        super(layoutResId);
        context = ctx;
        monitemclick=onitemclick;
    }

    @Override
    protected void convert(BaseViewHolder helper, DigHumBean.DataBean item) {

        helper.setText(R.id.tv_money_ji, item.getTitle());
        helper.setText(R.id.tv_money_nian, item.getContent());


        // The callback is invoked without a null check, so the constructor must be given a
        // non-null listener or a row tap throws.
        helper.itemView.setOnClickListener(v -> {

            Log.v("monitemclick99",item.getId()+"");
            monitemclick.onitemclick(item);

        });

    }
}
