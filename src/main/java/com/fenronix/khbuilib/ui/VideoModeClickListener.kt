/*
 * Moves a click from the video mode window onto the UI thread: the value 2 disposes the share, 3
 * closes the upload, and any other value, null included, runs toolVisibilityAction.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.ui.wm.LocalClickListener

class VideoModeClickListener(private val activity: MeetingActivity) : LocalClickListener {
    override fun onClick(any: Any?) {
        activity.logger.debug("mVideoModeManager onClick any = $any")
        activity.runOnUiThread {
            if (any == 2) {
                activity.disposeShare()
            }else if (any == 3) {
                activity.mVideoModeManager.closeUpload()
            } else {
                activity.toolVisibilityAction()
            }
        }


    }
}
