package com.ralnoren.khbnew.ui.message_all.event;

import com.ralnoren.khbnew.ui.message_all.bean.ItemPoiBean;

/**
 * Posted by the place search with the place chosen there, for the location picker.
 */
public class CallPoiSelectEvent {
    /**
     * Final: the event always carries the bean it was posted with. The bean's own fields can still
     * change through its setters.
     */
    private final ItemPoiBean itemPoiBean;

    public CallPoiSelectEvent(ItemPoiBean itemPoiBean) {
        this.itemPoiBean = itemPoiBean;
    }

    public ItemPoiBean getItemPoiBean() {
        return itemPoiBean;
    }
}
