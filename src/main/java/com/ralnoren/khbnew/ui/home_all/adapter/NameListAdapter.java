package com.ralnoren.khbnew.ui.home_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;

/**
 * One line of text per row: the names of files, spaces, notifications or conversations.
 */
public class NameListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NameListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row layout must contain tv_item_name, and a null name shows as empty text.
        helper.setText(R.id.tv_item_name, item);
    }
}
