package com.fenronix.khbuilib.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Message 10, sent shortly after the meeting was joined: brings back the tool bars that the loading
 * overlay hid (they hide themselves again after a while).
 */
class JoinSucceedHandler(activity: MeetingActivity) : Handler(Looper.getMainLooper()) {
    private val activityRef = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        val activity = activityRef.get() ?: return
        if (msg.what == 10 && !activity.isDestroyed && activity.khbMenuManager.menuVisibility() != android.view.View.VISIBLE) {
            activity.toolVisibilityAction()
        }
    }
}
