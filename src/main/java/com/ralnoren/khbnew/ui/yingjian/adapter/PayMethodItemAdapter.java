package com.ralnoren.khbnew.ui.yingjian.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.PayMethodBean;

/**
 * Rows of the pay methods: the method's remark and a selected mark on the row whose def is 1. A
 * tapped row becomes the only selected one and is handed to the pay screen.
 */
public class PayMethodItemAdapter extends BaseQuickAdapter<PayMethodBean.DataBean, BaseViewHolder> {

    public interface onitemclick {
        void onitemclick(PayMethodBean.DataBean item);
    }

    public PayMethodItemAdapter(int layoutResId, final onitemclick listener) {
        super(layoutResId);
        setOnItemClickListener((adapter, view, position) -> {
            // Sets def to 1 on the tapped row and 2 on every other row, so exactly one row shows
            // as selected.
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setDef(i == position ? 1 : 2);
            }
            // Redraws all rows, since the old selection may be anywhere in the list. The listener
            // runs afterwards and sees the updated flags.
            notifyDataSetChanged();
            listener.onitemclick(getItem(position));
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethodBean.DataBean item) {
        helper.setText(R.id.tv_pay_method, item.getRemark());
        ImageView select = helper.getView(R.id.img_pay_method_select);
        select.setBackgroundResource(item.getDef() == 1 ? R.mipmap.icon_pay_selected : R.mipmap.icon_pay_unselect);
    }
}
