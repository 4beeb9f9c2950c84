package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.ui.wm.LocalClickListener

/**
 * Maps the value passed from the video area to an action on the UI thread.
 */
class VideoModeClickListener(private val activity: KHBWaitActivity) : LocalClickListener {

    override fun onClick(any: Any?) {
        activity.logger.debug("mVideoModeManager onClick any = $any")
        activity.runOnUiThread{
            // 2 disposes of sharing, 3 closes the upload, and any other value, including null,
            // toggles the toolbars.
            if (any == 2) {
                activity.disposeShare()
            } else if (any == 3) {
                activity.mVideoModeManager.closeUpload()
            } else{
                activity.toolVisibilityAction()
            }
        }
    }

}
