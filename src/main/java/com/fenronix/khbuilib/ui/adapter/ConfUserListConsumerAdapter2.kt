/*
 * Binds conference users to rows that show a first-letter badge, a nickname and microphone and
 * camera icons. onBindViewHolder reads each user's peer app data. The first video and first audio
 * entries set the row's fixed icons from the user's default contents. Each further entry adds a
 * new ImageView to the extras container, matched to an extras content by deviceId.
 * dealwithViewStatus picks each icon from the content's kind and paused state, and a row click
 * toggles the extras container and stores the open flag on the user.
 */
package com.fenronix.khbuilib.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.utils.FirstLetterUtils
import com.fenronix.media.IContent
import com.fenronix.media.IUser

import java.util.Locale

/**
 * Holds the list by reference. Because datas is a var, assigning a new list needs a RecyclerView
 * notify call before rows change.
 */
class ConfUserListConsumerAdapter2(datas: List<IUser?>, context: Context) : RecyclerView.Adapter<VH>() {
    var datas: List<IUser?> = datas //view内容显示
    /**
     * Nullable, but it is dereferenced with !! whenever an extra icon is built, so it must be set
     * while binding.
     */
    var mContext: Context? = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val v = layoutInflater.inflate(R.layout.item_user_list_conf_user, parent, false)
        return VH(v)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {

        val user = datas[position]

        holder.linearLayout?.apply {
            setOnClickListener {
                // The position is captured when the row is bound, so the toast and the datas
                // lookup use that value.
                Toast.makeText(holder.linearLayout?.context, "${position}", Toast.LENGTH_SHORT).show()
                //点击展开或收起额外设备
                val clickedUser = datas[position]
                // Called with null, the result is read as the current open state. The later calls
                // with false or true set the new state, and their return value is ignored.
                if (clickedUser?.uiIsOpened(null)!!){
                    holder.llExtrasDevs?.visibility = View.GONE
                    clickedUser?.uiIsOpened(false)
                }else{
                    holder.llExtrasDevs?.visibility = View.VISIBLE
                    clickedUser?.uiIsOpened(true)
                }
            }
        }

        holder.headTextView?.apply { text = getFirstLabel(user?.getINickname()) }

        holder.userName?.apply { text = user?.getINickname() }

        // The extra device icons are rebuilt on each bind.
        holder.llExtrasDevs?.apply { removeAllViews() }
        // Without the removeAllViews above, a recycled holder would keep the extra icons of the
        // user it showed before.
        val appData = user?.getPeerAppData()
        appData?.apply {
            val videos = videoList
            val audios = audioList
            // Index 0 uses the fixed video icon. A videoList of three entries gives that icon plus
            // two extra icons.
            for ((index, video) in videos.withIndex()) {
                if (index == 0) { //显示第一个视频，其他视频显示在下面
                    val videoContent = user?.getDefaultVideoContent()
                    // A user with video entries but no default video content still shows the
                    // disabled icon.
                    if (videoContent == null) {

                        holder.videoImageView?.apply { setImageResource(R.mipmap.user_list_item_menu_video_disable) }


                    } else {
                        dealwithViewStatus(holder.videoImageView, videoContent)
                    }
                } else {
                    var content: IContent? = null

                    //根据deviceId寻找video content
                    val extrasContents = user?.getExtrasContents()
                    if (extrasContents != null) {
                        for (iContent in extrasContents) {
                            // Linear search where the first content with a matching deviceId wins.
                            if (iContent.getContentAppData()?.deviceId == video.deviceId) { //video IContents
                                content = iContent
                                break
                            }
                        }
                    }

                    val extraImageView: ImageView = ImageView(mContext!!)
                    // With no matching content the icon stays disabled, its tag is null and
                    // dealwithViewStatus is skipped.
                    if (content == null) { //设备不够用
                        extraImageView.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                    }

                    //设置布局大小，四个方向边距等参数
                    val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    layoutParams.gravity = Gravity.RIGHT
                    layoutParams.topMargin = dip2px(mContext!!, 2f)
                    layoutParams.bottomMargin = dip2px(mContext!!, 2f)
                    extraImageView.setBackgroundColor(0x00ff0099)
                    // The tag keeps the matched content next to the view for the click listener's
                    // type check.
                    extraImageView.tag = content
                    val paddingLRdpi = dip2px(mContext!!, 10f)
                    extraImageView.setPadding(paddingLRdpi, 0, dip2px(mContext!!, 10f), 0)
                    holder.llExtrasDevs?.apply { addView(extraImageView, layoutParams) }

                    //点击事件
                    extraImageView.setOnClickListener { v -> if (v.tag is IContent) {} }

                    if (content != null) {
                        // 处理多设备显示
                        dealwithViewStatus(extraImageView, content)
                    }
                }
            }

            // Mirrors the video loop. Audio extras are appended after the video extras in the same
            // container.
            for ((index, audio) in audios.withIndex()) {
                if (index == 0) { // audio item
                    val audioContent = user?.getDefaultAudioContent()
                    if (audioContent == null) {
                        holder.audioImageView?.apply { setImageResource(R.mipmap.user_list_item_menu_mic_disable) }
                    } else {
                        dealwithViewStatus(holder.audioImageView, audioContent)
                    }
                } else {
                    var content: IContent? = null
                    val extrasContents = user?.getExtrasContents()
                    if (extrasContents != null) {
                        for (iContent in extrasContents) {
                            if (iContent.getContentAppData()?.deviceId == audio.deviceId) {
                                content = iContent
                                break
                            }
                        }
                    }

                    val extraImageView: ImageView
                    // Each audio extra makes the container visible no matter what open state is
                    // stored on the user. The video loop does not do this.
                    holder.llExtrasDevs?.visibility = View.VISIBLE
                    extraImageView = ImageView(mContext!!)
                    if (content == null) {
                        extraImageView.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
                    }
                    val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    layoutParams.gravity = Gravity.RIGHT
                    layoutParams.topMargin = dip2px(mContext!!, 2f)
                    layoutParams.bottomMargin = dip2px(mContext!!, 2f)
                    val paddingLRdpi = dip2px(mContext!!, 10f)
                    extraImageView.setPadding(paddingLRdpi, 0, dip2px(mContext!!, 10f), 0)
                    extraImageView.setBackgroundColor(0x00ff0099)
                    extraImageView.tag = content
                    holder.llExtrasDevs?.apply { addView(extraImageView, layoutParams) }
                    extraImageView.setOnClickListener { v -> if (v.tag is IContent) {} }
                    if (content != null) {
                        // 处理多设备显示，动态更改图片
                        dealwithViewStatus(extraImageView, content)
                    }
                }
            }
        }
    }

    /**
     * A null content, or a kind other than "video" or "audio", leaves the view's image unchanged.
     * A paused video content gets the closed camera icon, and an unpaused one gets the opened
     * icon.
     */
    fun dealwithViewStatus( view: ImageView?, content : IContent?) {
        if (content != null && content.getIKind() == "video") {
            if (content.paused()) { // video closed
                view?.apply { setImageResource(R.mipmap.user_list_item_menu_video_closed) }
            } else if (!content.paused()) {
                // video opened
                view?.apply { setImageResource(R.mipmap.user_list_item_menu_video_opened) }
            }
        } else if (content != null && content.getIKind() == "audio") {
            if (content.paused()) {
                view?.apply { setImageResource(R.mipmap.user_list_item_menu_mic_closed) }
            } else if (!content.paused()) {
                view?.apply { setImageResource(R.mipmap.user_list_item_menu_mic_opened) }
            }
        }
    }

    /**
     * Returns "" only for an empty nickname, so callers must pass a non-null one before str!! is
     * reached.
     */
    private fun getFirstLabel(str: String?) : String {
        var result = ""
        if (str?.length == 0) {
            return result
        }

        val char = FirstLetterUtils.getFirstLetter(str!![0])
        // If the helper returns null, the badge shows "#". If it returns 'a', the badge shows "A",
        // uppercased with the default locale.
        result = if (char != null) char.toString().uppercase(Locale.getDefault()) else "#"
        return result
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. At density 2.0,
     * 10dp gives 20.5, which becomes 20. At density 1.5, 2dp gives 3.5, which becomes 3.
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }


}
