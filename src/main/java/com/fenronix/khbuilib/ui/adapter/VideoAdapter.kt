/*
 * Binds each VideoItem to a video tile, taking the media track from its content when that content
 * is a Producer or a Consumer. The track, mirror flag and content go to the tile's CLVideoView,
 * and the owner's nickname goes to the text below it. Consumers are asked for the "low" profile on
 * each bind, and rows in the first five layout positions resume content that was paused locally.
 */
package com.fenronix.khbuilib.ui.adapter

import com.fenronix.media.createLogger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.bean.VideoItem
import com.fenronix.media.Consumer
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.handlers.webRtc.CLVideoView
import org.webrtc.MediaStreamTrack

class VideoAdapter(datas: ArrayList<VideoItem>) :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_video, datas) {
    private var mItemClickListener: OnVideoItemClickListener? = null
    private val logger:Logger by lazy {this.createLogger()}

    override fun convert(helper: BaseViewHolder?, item: VideoItem?) {
        val iContent = item?.iContent
        val clVideoView: CLVideoView? = helper?.getView<CLVideoView>(R.id.mItemVideoView)

        item ?: return
        // Content of any other type gives a null track, so the view is handed no track.
        val videoTrack: MediaStreamTrack? = when (iContent) {
            is Producer -> {
                iContent.track
            }
            is Consumer -> {
                iContent.track
            }
            else -> {
                null
            }
        }

        logger.debug("iContent = $iContent")
        logger.debug("track = $videoTrack")

        clVideoView?.setVideoTrack(videoTrack)
        clVideoView?.mirror = iContent?.mirror()!!
        clVideoView?.content = iContent
        clVideoView?.setZOrder(1)

        if (iContent is Consumer){
            // Asked again on every bind, including rebinds of the same consumer.
            iContent.setPreferredProfile("low")
        }

        val user = iContent?.user()
        helper?.setText(R.id.mItemNickName, user?.iNickname)
        helper?.addOnClickListener(R.id.mItemVideoView)

        // Resume the first items if they were paused locally
        val layoutPosition = helper?.layoutPosition
        // Only positions 0 to 4 qualify, so a locally paused item at position 4 is resumed with
        // its own contentAppData, while one at position 5 stays paused.
        if (layoutPosition != null && layoutPosition < 5){
            if (iContent?.localPaused() == true){
                iContent?.resume(iContent?.contentAppData)
            }
        }

    }

}
