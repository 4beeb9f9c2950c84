/*
 * Binds each conference participant into a list row that shows an initial, the nickname with a
 * local/role suffix, a share marker and icons for the user's video and audio streams. On each
 * bind, convert walks the user's peerAppData device lists. Index 0 of each list drives the fixed
 * ivVideo/ivSound icons from the default content. Every later device gets a new ImageView in
 * ll_extras_devs, tagged with its matching entry from extrasContents. dealwithViewStatus turns a
 * content's kind and paused state into an icon for both kinds of icon, and userItemClickListener
 * receives taps on the extra icons.
 */
package com.fenronix.khbuilib.ui.adapter

import com.fenronix.media.createLogger
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.utils.FirstLetterUtils
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger

class ConfUserListConsumerAdapter (datas:List<IUser>) : BaseQuickAdapter<IUser, BaseViewHolder>(R.layout.item_user_list_conf_user,datas) {
    private var nums = 2
    private val logger : Logger by lazy{
        createLogger()
    }
    override fun convert(helper: BaseViewHolder?, item: IUser?) {
        val ivHead = helper?.getView<TextView>(R.id.iv_head)
        val tvNickName = helper?.getView<TextView>(R.id.tv_nickname)
        val ivShare = helper?.getView<ImageView>(R.id.iv_share)
        val ivVideo = helper?.getView<ImageView>(R.id.iv_video)
        val ivSound = helper?.getView<ImageView>(R.id.iv_sound)
        val llExtrasDevs = helper?.getView<LinearLayout>(R.id.ll_extras_devs)
        // The position is read from the holder when the row is tapped, not at bind time, so the
        // toggle acts on whichever item sits there then; the value from uiIsOpened(null) chooses
        // the branch, and the opposite value is then passed back in while the panel is hidden or
        // shown to match.
        helper?.getView<View>(R.id.linearLayout)?.setOnClickListener {
            val position = helper?.adapterPosition!!
            Toast.makeText(mContext,position.toString(),Toast.LENGTH_SHORT).show()
            val cItem = getItem(position)
            if(cItem?.uiIsOpened(null)!!){
                llExtrasDevs?.visibility = View.GONE
                cItem?.uiIsOpened(false)
            }else{
                llExtrasDevs?.visibility = View.VISIBLE
                cItem?.uiIsOpened(true)
            }
        }

        // The extra device icons are rebuilt on each bind.
        llExtrasDevs?.removeAllViews()
        // Everything below, including the nickname, role and share state, is bound only when
        // peerAppData is non-null.
        item?.peerAppData?.let {peerAppData ->
            val videoList = peerAppData.videoList
            val audioList = peerAppData.audioList
            // The panel is forced open when any extra device exists; for example, two video
            // devices give one extra icon. Otherwise its visibility is left as it already was.
            if(videoList.size > 1 || audioList.size > 1){
                item.uiIsOpened(true)
                llExtrasDevs?.visibility = View.VISIBLE
            }
            //是否位非主流扩展流
            videoList.forEachIndexed videoForEach@{index, device ->
                //如果是主流
                if(index == 0){
                    // The main stream's icon comes from getDefaultVideoContent instead of a
                    // deviceId lookup, and return@videoForEach skips only this index, like
                    // continue.
                    val defaultVideoContent = item.getDefaultVideoContent()
                    if(defaultVideoContent == null){
                        ivVideo?.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                    }else{
                        dealwithViewStatus(ivVideo,defaultVideoContent)
                    }
                    return@videoForEach
                }
                // The first extra content whose app data has the same deviceId wins; the result is
                // null when extrasContents is null or nothing matches.
                val view = item.extrasContents?.firstOrNull {
                    it.getContentAppData()?.deviceId == device.deviceId
                }
                val imageView = ImageView(mContext)
                // An unmatched device still gets an icon, shown as disabled, and its null tag
                // makes its click do nothing.
                if(view == null){
                    imageView.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                }
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.RIGHT
                params.topMargin = dip2px(mContext,2f)
                params.bottomMargin = dip2px(mContext,2f)
                imageView.setBackgroundColor(0xFF0099)
                // The click handler reads the content back from the tag when tapped, so the icon
                // carries its own content and no index lookup is needed.
                imageView.tag = view
                imageView.setPadding(dip2px(mContext,10f),0,dip2px(mContext,10f),0)
                llExtrasDevs?.addView(imageView,params)
                //添加点击事件
                imageView.setOnClickListener{
                    it.tag?.let {
                        if(it is IContent){
                            // Only an IContent tag is forwarded, always with an empty string as
                            // the second argument.
                            userItemClickListener?.onClick(it, "")
                        }

                    }

                }
                // Matched devices skip the disabled image and get their icon from the content's
                // kind and paused state instead.
                if(view == null){
                    return@videoForEach
                }
                //处理状态
                dealwithViewStatus(imageView,view)
            }

            // Audio devices follow the same rules with mic icons, and their extra icons are
            // appended after all the video icons in the same container.
            audioList.forEachIndexed audioForEach@{index, device ->
                //如果是主流
                if(index == 0){
                    val defaultAudioContent = item.getDefaultAudioContent()
                    if(defaultAudioContent == null){
                        ivSound?.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
                    }else{
                        dealwithViewStatus(ivSound,defaultAudioContent)
                    }
                    return@audioForEach
                }
                val view = item.extrasContents?.firstOrNull {
                    it.getContentAppData()?.deviceId == device.deviceId
                }
                val imageView = ImageView(mContext)
                if(view == null){
                    imageView.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
                }
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.RIGHT
                params.topMargin = dip2px(mContext,2f)
                params.bottomMargin = dip2px(mContext,2f)
                imageView.setPadding(dip2px(mContext,10f),0,dip2px(mContext,10f),0)
                imageView.setBackgroundColor(0xFF0099)
                imageView.tag = view
                llExtrasDevs?.addView(imageView,params)
                //添加点击事件
                imageView.setOnClickListener{
                    it.tag?.let {
                        if(it is IContent){
                            userItemClickListener?.onClick(it, "")
                        }

                    }

                }
                if(view == null){
                    return@audioForEach
                }
                //处理状态
                dealwithViewStatus(imageView,view)
            }

            // With an empty list the loop never reaches index 0, so the main icon is set here
            // instead; an empty list and no default video content give the disabled icon.
            if(videoList.size == 0){
                val defaultVideoContent = item.getDefaultVideoContent()
                if(defaultVideoContent == null){
                    ivVideo?.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                }else{
                    dealwithViewStatus(ivVideo,defaultVideoContent)
                }
            }

            if(audioList.size == 0){
                val defaultAudioContent = item.getDefaultAudioContent()
                if(defaultAudioContent == null){
                    ivSound?.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
                }else{
                    dealwithViewStatus(ivSound,defaultAudioContent)
                }
            }

            //用户的角色信息显示
            var role = if(item.isHost!!){
                // Host and joint host both show the host string, and a null isHost or isJointHost
                // throws on !!.
                mContext.resources.getString(R.string.host)
            }else if(item.isJointHost!!){
                mContext.resources.getString(R.string.host)
            }else{
                ""
            }
            var localUserSufix = ""
            // The local user is found by comparing ids with the ConfRoom singleton; a local host
            // named nick shows as nick(local,host), a remote host as nick(host), and a plain
            // remote user with no suffix.
            if(item.id == ConfRoom.getInstance().localUser?.id){
                localUserSufix = if(role.isEmpty()){
                    "("+mContext.resources.getString(R.string.local)+ ")"
                }else{
                    "("+mContext.resources.getString(R.string.local)+","+role+")"
                }
            }else{
                localUserSufix = if(role.isEmpty()){
                    ""
                }else{
                    "("+role+")"
                }
            }

            ivHead?.text = getFirstLabel(item.iNickname)
            tvNickName?.text = "${item.iNickname}$localUserSufix"
            if(item.isShare){
                ivShare?.visibility = View.VISIBLE
            }else{
                ivShare?.visibility = View.GONE
            }
            // Taps on iv_video and iv_sound go through the base adapter's child-click callback,
            // not through userItemClickListener.
            helper?.addOnClickListener(R.id.iv_video,R.id.iv_sound)
        }

    }
    /**
     * Receives taps on the extra device icons only; while it is null those taps are ignored.
     */
    private var userItemClickListener : OnUserItemClickListener ?= null
    fun setOnUserItemClickListener(userItemClickListener : OnUserItemClickListener){
       this.userItemClickListener = userItemClickListener
    }
    /**
     * Null content or a kind other than "video" or "audio" leaves the image unchanged; otherwise
     * paused picks the closed icon and running picks the opened one.
     */
    public fun dealwithViewStatus(view:ImageView?,content:IContent?){
        if(content?.iKind == "video"){
            if(content.paused()){
                view?.setImageResource(R.mipmap.user_list_item_menu_video_closed)
            }else if(!content.paused()){
                view?.setImageResource(R.mipmap.user_list_item_menu_video_opened)
            }
        }else if(content?.iKind == "audio"){
            if(content.paused()){
                view?.setImageResource(R.mipmap.user_list_item_menu_mic_closed)
            }else if(!content.paused()){
                view?.setImageResource(R.mipmap.user_list_item_menu_mic_opened)
            }
        }
    }

    /**
     * A null str throws on !!, an empty one gives "", and otherwise the first character goes
     * through FirstLetterUtils, with "#" when that yields null.
     */
    private fun getFirstLabel(str:String ?):String{
        if(str?.isEmpty()!!)
            return ""
        val firstLetter = FirstLetterUtils.getFirstLetter(str[0])
        return firstLetter?.toString()?.toUpperCase() ?: "#"
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
     * 0.5 = 28px.
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }
}
