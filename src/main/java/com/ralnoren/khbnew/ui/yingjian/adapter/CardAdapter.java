package com.ralnoren.khbnew.ui.yingjian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.GetCardListBean;

/**
 * Rows of the bound bank cards, each shown by its contract number; a tapped card is handed to
 * the listener (which offers to unbind it).
 */
public class CardAdapter extends BaseQuickAdapter<GetCardListBean.JDListBean, BaseViewHolder> {

    public interface onitemclick {
        void onitemclick(GetCardListBean.JDListBean bean);
    }

    /**
     * The listener is called on every tap without a null check, so it must be given.
     */
    public CardAdapter(int layoutResId, final onitemclick listener) {
        super(layoutResId);
        setOnItemClickListener((adapter, view, position) -> listener.onitemclick(getItem(position)));
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCardListBean.JDListBean item) {
        // A card is shown only by its contract number.
        helper.setText(R.id.tv_card_no, item.getContractno());
    }
}
