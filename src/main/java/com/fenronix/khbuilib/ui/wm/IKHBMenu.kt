package com.fenronix.khbuilib.ui.wm

import android.view.View

/**
 * Receives taps on the meeting tool bars and dialogs. [menu] is the item tag (speak, video, sound,
 * switch_camera, video_mode, share, user, more, end, roomname, ...); the result tells the menu
 * whether the tapped item flips its state.
 */
interface IKHBMenu {
    /**
     * Return false to keep the tapped item's state as it is.
     */
    fun onMenuAction(view: View?, menu: String, action: String): Boolean
}
