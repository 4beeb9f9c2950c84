// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glxss.common.utils;

import android.util.Log;

/**
 * Logging of the SDK.
 */
public class LogUtil {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, Throwable e) {
        Log.w(tag, e);
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
