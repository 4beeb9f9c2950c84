package com.fenronix.khbuilib.ui.view

/**
 * Events from the whiteboard page: [type] 1 a tool touch, 2 a canvas touch, 3 end of share (or
 * close of the upload panel); [onWhiteboardLoaded] once the page has loaded.
 */
interface WhiteboardClickListener {
    /**
     * All three types share this method; branch on type before reading data.
     */
    fun onWhiteboardClick(type: Int, data: String)

    fun onWhiteboardLoaded()
}
