package com.ralnoren.khbnew.utils;

import android.util.Log;

/**
 * Logging under the app's tag.
 */
public class LogUtils {
    private static final String TAG = "khbnew";

    public static void e(String msg) {
        // String.valueOf logs a null message as "null"; Log.e throws on null.
        Log.e(TAG, String.valueOf(msg));
    }
}
