package com.fenronix.khbuilib.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.RelativeLayout
import com.fenronix.khbuilib.R
import java.lang.ref.WeakReference

/** Message 10 hides the host's "people waiting" banner a few seconds after it was shown. */
class UserJoinHandler(activity: MeetingActivity) : Handler(Looper.getMainLooper()) {
    /**
     * Weak, so a pending message does not keep a finished activity alive.
     */
    private val activityRef = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        val activity = activityRef.get() ?: return
        // Skipped after destroy; the safe call covers a layout without rl_wait_info.
        if (msg.what == 10 && !activity.isDestroyed) {
            activity.findViewById<RelativeLayout>(R.id.rl_wait_info)?.visibility = View.GONE
        }
    }
}
