package com.ralnoren.khbnew.utils;

import android.content.Context;

/**
 * Unit conversions for sizes given to widgets.
 */
public class CommonUtils {
    /**
     * Pixels to scaled pixels (sp), rounded.
     */
    public static int px2sp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest: 25 px at scale 2 gives 13.
        return (int) (px / scale + 0.5f);
    }
}
