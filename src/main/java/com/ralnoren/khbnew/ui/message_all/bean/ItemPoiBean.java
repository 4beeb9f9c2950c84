package com.ralnoren.khbnew.ui.message_all.bean;

import com.amap.api.services.core.PoiItem;

/**
 * A row of the location picker: the point of interest and whether it is the chosen one.
 */
public class ItemPoiBean {
    /**
     * False by default. The adapter shows the tick only when this is true.
     */
    private boolean check;
    /**
     * The adapter reads this on every row, so it must be set before the row is shown.
     */
    private PoiItem poiItem;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }
}
