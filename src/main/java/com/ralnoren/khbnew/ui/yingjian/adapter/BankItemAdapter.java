package com.ralnoren.khbnew.ui.yingjian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.JDCardBean;

/**
 * Rows of the banks a card can be bound at, by name; a tapped bank is handed to the listener.
 */
public class BankItemAdapter extends BaseQuickAdapter<JDCardBean.ResultBean, BaseViewHolder> {

    public interface onitemclick {
        void onitemclick(JDCardBean.ResultBean bean);
    }

    /**
     * The listener is called on every tap without a null check, so it must be given.
     */
    public BankItemAdapter(int layoutResId, final onitemclick listener) {
        super(layoutResId);
        // Hands over the tapped row's bank rather than its position.
        setOnItemClickListener((adapter, view, position) -> listener.onitemclick(getItem(position)));
    }

    @Override
    protected void convert(BaseViewHolder helper, JDCardBean.ResultBean item) {
        helper.setText(R.id.tv_bank_name, item.getBankName());
    }
}
