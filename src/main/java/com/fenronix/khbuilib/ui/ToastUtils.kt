package com.fenronix.khbuilib.ui

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.fenronix.media.handlers.KHBLib

/** Short toasts from any thread, shown on the main thread with the library's application context. */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun showText(text: String) {
        // Without an app context (not set up, or the call throws) the text is dropped.
        val context = runCatching { KHBLib.getInstance().getAppContext() }.getOrNull() ?: return
        // Toast needs the main looper, so callers on any thread post here.
        mainHandler.post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }
}
