/*
 * Shows each VideoDisplayItem as a video tile in a RecyclerView and tracks three selection states
 * per tile, all taken from ConfRoom. onBindViewHolder recomputes an item's locked (mSuoDing),
 * temporarily clicked (mClick) and active (mIsActive) flags on every bind by matching the item's
 * user id against ConfRoom's select, temp-select and focus video infos. It then draws a matching
 * border. A tap on a tile writes the new selection back into ConfRoom and calls notifyItemChanged,
 * so the rebind reads the updated state. Tapping a plain tile marks it green, tapping it again
 * locks it red, and tapping the locked tile unlocks it.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.adapter

import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import com.fenronix.media.handlers.webRtc.CLVideoView11

import org.webrtc.RendererCommon

/**
 * The list is read by position on every bind. Its elements are changed in place by binding and by
 * clicks.
 */
class MyAdapter2  (
    var mDatas: List<VideoDisplayItem>
) : RecyclerView.Adapter<MyAdapter2.MyViewHolder>() {

    private var mLocalClickListener: View.OnClickListener? = null

    private var mOnItemClickVideo: OnItemClickVideo? = null

    /**
     * When true, each bound video view gets setZOrder(2) and then setZOrder(1).
     */
    var onTop = false
    /**
     * Used as the tile width, and the height is derived from it at 16:9. For example, 320 gives a
     * 320 by 180 tile.
     */
    var itemHeight = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recycler_video, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val item = mDatas[position]
        // Integer math: 320*9/16 = 2880/16 = 180.
        holder.rootView.layoutParams.width = itemHeight
        holder.rootView.layoutParams.height = itemHeight*9/16

        holder.mTextName.setText(item?.mUser?.iNickname)
        holder.mCLVideo.setContent(item?.mIContent)
        // This runs only when onTop is set. It is skipped otherwise, so the view keeps whatever
        // z-order it already had.
        if (onTop){
            holder.mCLVideo.setZOrder(2)
            holder.mCLVideo.setZOrder(1)
        }
        //根据当前的选中、临时选中和焦点视频同步条目状态
        if (ConfRoom.getInstance().selectVideoInfo != null) {
            // A match locks this tile. A mismatch or a missing selection clears the flag, so no
            // value carries over from an earlier bind of a recycled holder.
            if (ConfRoom.getInstance().selectVideoInfo!!.peerId == item.mUser!!.id) {
                item.mSuoDing = true
            } else {
                item.mSuoDing = false
            }
        } else {
            item.mSuoDing = false
        }
        Log.v("jglandscape99", "进入6" + item.mClick)
        if (ConfRoom.getInstance().tempSelecVideoInfo != null) {
            Log.v("selectVideoInActive", "进入tempSelecVideoInfo")
            // A match with ConfRoom's temporary selection marks the tile as clicked. This shows as
            // the green border further down.
            if (ConfRoom.getInstance().tempSelecVideoInfo!!.peerId == item.mUser!!.id) {
                item.mClick = true
            } else {
                item.mClick = false
            }
        } else {
            item.mClick = false
        }
        if (ConfRoom.getInstance().focusVideoInfo != null) {
            Log.v("selectVideoInActive", "focusVideoInfo" + ConfRoom.getInstance().focusVideoInfo!!.peerId + "********" + item.mUser!!.id)
            // A match with ConfRoom's focus video marks the tile active. While any tile is active,
            // the click handler ignores taps.
            if (ConfRoom.getInstance().focusVideoInfo!!.peerId == item.mUser!!.id) {
                item.mIsActive = true
            } else {
                item.mIsActive = false
            }
        } else {
            item.mIsActive = false
        }
        Log.v("selectVideoInActive", "focusVideoInfo******" + item.mIsActive)
        Log.v("jglandscape99", "进入5" + item.mClick)

        holder.mCLVideo.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        // The item's media track is attached to the view, and the content is resumed with its own
        // app data. Both are skipped when mIContent is null.
        holder.mCLVideo.setVideoTrack(item?.mIContent?.mediaTrack)
        item?.mIContent?.resume(item.mIContent?.contentAppData)

        // The listener is set again on each bind and captures this bind's item and position.
        holder.mCLVideo.setOnClickListener {
            //有激活的视频时不响应点击
            var anyActive = false
            var anyLocked = false
            // This scan reads the flags set during binding, across the whole list.
            mDatas?.forEach {
                if (it.mIsActive){
                    anyActive= true
                }
                if (it.mSuoDing){
                    anyLocked= true
                }
            }
            if (!anyActive){
                run {

                    // The loop updates the tapped item and every other item in one pass.
                    for (displayItem in mDatas) {

                        if (displayItem == item) {
                            // While some tile is locked, only a tap on that same tile does
                            // anything: it clears both ConfRoom selections and the flags. Taps on
                            // other tiles change no state.
                            if (anyLocked){
                                if (displayItem.mSuoDing) {
                                    displayItem.mClick = false
                                    ConfRoom.getInstance().setTempSelecVideoInfo(null)
                                    displayItem.mSuoDing = false
                                    ConfRoom.getInstance()
                                        .setSelectVideoInfo(null)
                                }
                            }else{
                                // A second tap on a temp-selected tile promotes it to locked and
                                // stores its user id as ConfRoom's select video info.
                                if (displayItem.mClick) {
                                    displayItem.mClick = false
                                    displayItem.mSuoDing = true
                                    ConfRoom.getInstance()
                                        .setSelectVideoInfo(
                                            FocusVideoInfo(
                                                displayItem.mUser!!.id,
                                                displayItem.mUser!!.id,
                                                displayItem.mUser!!.id,
                                                displayItem.mUser!!.id
                                            )
                                        )
                                } else {
                                    if (displayItem.mSuoDing) {
                                        displayItem.mClick = false
                                        displayItem.mSuoDing = false
                                        ConfRoom.getInstance()
                                            .setSelectVideoInfo(null)
                                    } else {
                                        // A first tap marks the tile as clicked, records it as
                                        // ConfRoom's temporary selection, and clears any lock
                                        // selection.
                                        displayItem.mClick = true
                                        ConfRoom.getInstance()
                                            .setTempSelecVideoInfo(
                                                FocusVideoInfo(
                                                    displayItem.mUser!!.id,
                                                    displayItem.mUser!!.id,
                                                    displayItem.mUser!!.id,
                                                    displayItem.mUser!!.id
                                                )
                                            )
                                        displayItem.mSuoDing = false
                                        ConfRoom.getInstance()
                                            .setSelectVideoInfo(null)
                                    }
                                }
                            }
                            // The rebind recomputes the flags from ConfRoom, which was updated
                            // just above, and redraws the border.
                            notifyItemChanged(mDatas.indexOf(displayItem))
                        } else {
                            // With nothing locked, any other clicked tile loses its mark. Only
                            // tiles that actually changed are refreshed.
                            if (!anyLocked){
                                if (displayItem.mClick) {
                                    displayItem.mClick = false
                                    displayItem.mSuoDing = false
                                    notifyItemChanged(mDatas.indexOf(displayItem))
                                }
                            }
                        }
                    }
                    // The listener is told only when no tile was active. It receives the position
                    // captured at bind time.
                    mOnItemClickVideo?.onItemClickVideo(position, item)

                }
            }
        }

        // The placeholder image is shown only when the item has no content to render.
        if (item?.mIContent == null){
            holder.itemDefaultImage.visibility = View.VISIBLE
        }else{
            holder.itemDefaultImage.visibility = View.GONE
        }

        // View.foreground is available only from API 23. Below that level, no border is drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Borders follow a fixed priority: active is yellow, then locked is red, then clicked
            // is green, and otherwise the default border is used.
            if (item != null && item.mIsActive) {
                holder.rootView?.foreground = holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_yellow_bg)
            } else if (item != null && item.mSuoDing) {
                holder.rootView?.foreground = holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_red_bg)
            }else if (item != null && item.mClick) {
                holder.rootView?.foreground = holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_green_bg)
            }
            else {
                holder.rootView?.foreground = holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_bg)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Looks up the four views of item_recycler_video once, when the holder is created.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var rootView: View = itemView.findViewById(R.id.rootView)
        var mTextName: TextView = itemView.findViewById(R.id.mItemNickName)
        var mCLVideo: CLVideoView11 = itemView.findViewById(R.id.mCLVideo)
        var itemDefaultImage:ImageView = itemView.findViewById(R.id.itemDefaultImage)
    }

    /**
     * This callback is invoked after a tap has updated the selection state, with the tapped
     * position and item.
     */
    interface OnItemClickVideo {
        fun onItemClickVideo(pos: Int,videoDisplayItem: VideoDisplayItem)
    }

    fun setItemClickListener(localClickListener: View.OnClickListener) {
        mLocalClickListener = localClickListener
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    fun setItemClickVideo(onItemClickVideo: OnItemClickVideo) {
        mOnItemClickVideo = onItemClickVideo
    }

}
