/*
 * When the user chat dialog is dismissed, lets the system choose the activity's screen orientation
 * again.
 */
package com.fenronix.khbuilib.ui

import android.content.pm.ActivityInfo
import com.fenronix.khbuilib.chat.DialogUserChat

class KHBWaitUserChatDismissCallback(
    private val activity: MeetingActivity
):DialogUserChat.dismissCallback{
    override fun onDisMissCallback() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
