/*
 * Binds a list of VideoDisplayItem objects into fixed-width RecyclerView cells. Each cell shows
 * the user's nickname and a CLVideoView11 fed the item's content and media track, and resumes that
 * content. A placeholder image shows when there is no content, and a green or plain border marks
 * whether the item is active. Clicks on the video view go either to a local click listener or to
 * the OnItemClickVideo callback, chosen by one timestamp that all items share.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenronix.khbuilib.R
import com.fenronix.media.handlers.webRtc.CLVideoView11

class MyAdapter(var mDatas:List<VideoDisplayItem> ):RecyclerView.Adapter<MyAdapter.MyViewHolder>() {

    /**
     * Used as each cell's width when the view holder is created, so it must be set before views
     * are inflated. The default -1 equals LayoutParams.MATCH_PARENT, so an unset adapter makes
     * every cell as wide as the list.
     */
    var itemHeight = -1

    /**
     * Time of the last video click, shared across all items. A click on one item followed by a
     * click on another within two seconds still counts as a repeat.
     */
    var oldTime:Long = 0

    private var mLocalClickListener: View.OnClickListener? = null
    private var mOnItemClickVideo: OnItemClickVideo? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_recycler_video,parent,false)
        itemView.layoutParams.width = itemHeight
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
         val videoDisplayItem = mDatas.get(position)
         val content = videoDisplayItem?.mIContent
        holder.mTextName.text = videoDisplayItem?.mUser?.iNickname
        holder.mCLVideo.setContent(videoDisplayItem?.mIContent)
        //将当前数据转换后，通过渲染控件进行输出
        holder.mCLVideo.setVideoTrack(videoDisplayItem?.mIContent?.mediaTrack)
        // Runs on every bind, including rebinds of a recycled holder, so resume must tolerate
        // repeated calls.
        videoDisplayItem?.mIContent?.resume(videoDisplayItem?.mIContent?.contentAppData)

        //两秒内再次点击视为点击视频，否则交给本地点击监听
        holder.mCLVideo.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if ( oldTime == 0L){
                oldTime = nowTime
                mLocalClickListener?.onClick(it)
            }else{
                // Example: first click at t=0 goes to the local listener; a click at t=1500 fires
                // onItemClickVideo; a click at t=4000 is 2500 ms after the last one and goes local
                // again.
                if (nowTime-oldTime<2000) {
                    // position and videoDisplayItem are captured when the cell is bound, not read
                    // when it is clicked.
                    mOnItemClickVideo?.onItemClickVideo(position,videoDisplayItem)
                }else{
                    mLocalClickListener?.onClick(it)
                }
                oldTime = nowTime
            }
        }


        if(content == null){
            holder.itemDefaultImage.visibility = View.VISIBLE
        }else{
            holder.itemDefaultImage.visibility = View.GONE
        }

        // View.setForeground exists only from API 23, so older devices get no border.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (videoDisplayItem?.mIsActive == true) {
                holder.rootView?.foreground =
                        holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_green_bg)
            } else {
                holder.rootView?.foreground = holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_bg)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    inner class MyViewHolder : RecyclerView.ViewHolder {
        var rootView:View
        var mTextName: TextView
        var mCLVideo: CLVideoView11
        var itemDefaultImage:ImageView

        constructor(itemView: View) : super(itemView) {
            rootView = itemView.findViewById(R.id.rootView)
            mTextName = itemView.findViewById(R.id.mItemNickName)
            mCLVideo = itemView.findViewById(R.id.mCLVideo)
            itemDefaultImage = itemView.findViewById(R.id.itemDefaultImage)
        }
    }

    fun setItemClickListener(listener: View.OnClickListener) {
        mLocalClickListener = listener
    }

    fun setItemClickVideo(itemClickVideo:OnItemClickVideo ){
        mOnItemClickVideo = itemClickVideo
    }

    interface OnItemClickVideo{
        fun onItemClickVideo(pos:Int,videoDisplayItem: VideoDisplayItem)
    }
}
