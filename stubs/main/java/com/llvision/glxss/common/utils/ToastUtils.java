// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glxss.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the SDK.
 */
public class ToastUtils {
    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
