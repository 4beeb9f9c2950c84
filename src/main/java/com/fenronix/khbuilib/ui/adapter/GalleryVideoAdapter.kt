/*
 * Binds VideoItem entries to grid cells that render the item content's media track in a
 * CLVideoView11, with a caption made of the nickname and device name. A placeholder image covers
 * the cell while the content is absent or paused. Cell size is recomputed from the item count and
 * screen orientation on every bind. Refreshes go through notifyItemChange, where -99 means the
 * whole grid.
 */
package com.fenronix.khbuilib.ui.adapter

import com.fenronix.media.createLogger
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.bean.VideoItem
import com.fenronix.media.Consumer
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.handlers.webRtc.CLVideoView11

import org.webrtc.MediaStreamTrack

class GalleryVideoAdapter(datas: ArrayList<VideoItem>) :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_gallery_video, datas) {

    override fun convert(helper: BaseViewHolder?, item: VideoItem?) {
        logger.debug("convert datass size = ${data.size}")
        val iContent = item?.iContent
        val videoView =
            helper?.getView<CLVideoView11>(R.id.mItemGridVideoView)
        val rootView = helper?.getView<View>(R.id.igvRootView)
        val defaultImage = helper?.getView<View>(R.id.itemDefaultImage)

        // Each bind gives the cell a fresh white border one pixel wide.
        val border = GradientDrawable()
        border.setStroke(1, Color.WHITE)

        rootView?.setBackgroundDrawable(border)
        //设置宽高
        val layoutParams = rootView?.getLayoutParams()
        // The size is applied before the null-item return, so even an empty cell gets the grid
        // size.
        val itemSizePair = getItemHeight()
        layoutParams?.width = itemSizePair.first
        layoutParams?.height = itemSizePair.second
        rootView?.setLayoutParams(layoutParams)

        if (item == null) {
            return
        }
        // Only Producer and Consumer supply a track; any other content binds a null track.
        val track: MediaStreamTrack? = if (iContent is Producer) {
            iContent.track
        } else if (iContent is Consumer) {
            iContent.track
        } else null
        logger.debug("iContent = $iContent")
        logger.debug("track = $track")
        videoView?.setMirror(iContent?.mirror() ?: false)
        videoView?.setContent(iContent)
        videoView?.setVideoTrack(track)
        videoView?.setZOrder(1)
        // Remote consumers shown in the grid ask for the "low" profile.
        if (iContent is Consumer) {
            (iContent as Consumer).setPreferredProfile("low")
        }
        val iUser = iContent?.user()
        var nickName = iUser?.iNickname
        // Falls back to the item's own user nickname when the content, its user or that user's
        // nickname is missing.
        if (iContent == null || iUser == null || nickName == null) {
            nickName = item.user?.iNickname
        }
        helper?.setText(
            R.id.mItemNickName,
            "$nickName-${iContent?.contentAppData?.deviceName}"
        )
        //添加item中的按钮的点击事件
        helper?.addOnClickListener(R.id.mItemVideoView, R.id.igvRootView)
        logger.debug("convert item position = ${helper?.adapterPosition} localPause = ${iContent?.localPaused()} remotePause = ${iContent?.remotePaused()}")
        // The placeholder is hidden only while content exists and is not paused.
        if (iContent != null && !iContent.paused()) { //视频正在收发
            defaultImage!!.visibility = View.GONE
        } else {
            defaultImage!!.visibility = View.VISIBLE
        }
    }

    /**
     * Returns a width and height pair, where -1 equals MATCH_PARENT. One item fills the screen.
     * Two items split the height in portrait or the width in landscape. Any other count, including
     * zero, gives half-screen-height rows; for example, a 1920px-tall screen gives 960px rows.
     */
    fun getItemHeight(): Pair<Int, Int> {
        Log.i("GalleryVideoAdapter", " getItemHeight =  ")
        val screenWidth = mContext.resources.displayMetrics.widthPixels
        val screenHeight = mContext.resources.displayMetrics.heightPixels
        val orientation = mContext.resources.configuration.orientation

        return when (itemCount) {
            1 -> {
                Pair(-1, -1)
            }
            2 -> {
                if (orientation == ORIENTATION_PORTRAIT) {
                    Pair(-1, screenHeight / 2)
                } else {
                    Pair(screenWidth / 2, -1)
                }
            }
            else -> {
                Pair(-1, screenHeight / 2)
            }
        }
    }

    private val logger: Logger by lazy {
        createLogger()
    }

    /**
     * 手动刷新Grid
     */
    fun notifyDataSetChange() {
        // Passes -99, which notifyItemChange treats as a full refresh.
        notifyItemChange(-99)
    }

    /**
     * 手动刷新grid
     * @param index 通知刷新的ITEM位置 -99:全部
     */
    @Synchronized
    fun notifyItemChange(index: Int) {
        // -99 refreshes every item; any other value refreshes only that position. @Synchronized
        // serialises concurrent callers on this adapter.
        if (index == -99) {
            notifyDataSetChanged()
        } else {
            notifyItemChanged(index)
        }
    }

}
