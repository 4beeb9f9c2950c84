package com.ralnoren.khbnew.widget.Item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of a details screen, laid out by its layout XML.
 */
public class NormalItemView extends LinearLayout {
    public NormalItemView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from layout XML, which passes the attributes.
     */
    public NormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
