package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.view.recyclerview.adapter.VideoDisplayItem
import com.fenronix.media.handlers.webRtc.CLVideoView11

class VideoFocusActivity : BaseActivity() {

    private lateinit var videoDisplayItem: VideoDisplayItem


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_focus)
        // Takes the item from the shared slot and clears it right away, so a stale item is not
        // reused later; the screen closes if the slot is empty, as after recreation.
        val item = Session.get().videoDisplayItem
        if (item == null) {
            finish()
            return
        }
        videoDisplayItem = item
        Session.get().videoDisplayItem = null
        // The track is set before the content is attached; both come from the same item.
        findViewById<CLVideoView11>(R.id.focusVideoView).setVideoTrack(videoDisplayItem.mIContent?.mediaTrack)
        findViewById<CLVideoView11>(R.id.focusVideoView).setContent(videoDisplayItem.mIContent)
        findViewById<TextView>(R.id.mBack).setOnClickListener {
            finish()
        }

    }



}
