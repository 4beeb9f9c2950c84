// Stands in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served: only the members the
// project calls.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Short toast over the kit's application context, from any thread.
     */
    public static void toastShortMessage(String message) {
        handler.post(() -> Toast.makeText(TUIKit.getAppContext(), message, Toast.LENGTH_SHORT).show());
    }
}
