/*
 * Fills each place row from an ItemPoiBean. The choice lives in the beans' check flags, so whoever
 * flips a flag must refresh the list for the tick to move.
 */
package com.ralnoren.khbnew.ui.message_all.adapter;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.message_all.bean.ItemPoiBean;

/**
 * Rows of places: name, address, and a tick on the chosen one.
 */
public class PoiAroundAdapter extends BaseQuickAdapter<ItemPoiBean, BaseViewHolder> {

    public PoiAroundAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemPoiBean item) {
        PoiItem poiItem = item.getPoiItem();
        helper.setText(R.id.tv_poi_title, poiItem.getTitle());
        helper.setText(R.id.tv_poi_address, poiItem.getSnippet());
        // INVISIBLE, not GONE, keeps the tick's space, so unticked rows line up with the ticked
        // one.
        helper.getView(R.id.iv_poi_check).setVisibility(item.isCheck() ? View.VISIBLE : View.INVISIBLE);
    }
}
