/*
 * Binds each conference participant (IUser) to a list row showing an initial-letter avatar, the
 * nickname with a role suffix, mic and camera icons, and recording, raised-hand and sharing
 * markers, plus a background colour for focused or selected video. Peer items also get one extra
 * clickable row per non-main video device, built by dealWithMoreDev into ll_extras_devs.
 * dealwithViewStatus chooses the icon for both the main audio/video icons and each device row. The
 * ConfRoom singleton is read on every bind, so changes there show only once a row is rebound, for
 * example through notifyItemChanged after a device click.
 */
package com.fenronix.khbuilib.ui.adapter

import com.fenronix.media.createLogger
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.utils.FirstLetterUtils
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.ItemPeerDevice
import com.fenronix.media.LPeer
import com.fenronix.media.Logger
import com.fenronix.media.Peer
import com.fenronix.media.PeerDevice

import java.util.Locale
import java.util.regex.Pattern

class ConfUserListAdapter2 : BaseQuickAdapter<IUser, BaseViewHolder> {
    /**
     * Created lazily, so no logger exists until getLogger is first called.
     */
    private val logger = lazy { createLogger() }

    private fun getLogger(): Logger {
        return logger.value
    }

    /**
     * Rows are inflated from item_user_list_conf_user, and datas becomes the adapter's backing
     * list.
     */
    constructor(datas: List<IUser>) : super(R.layout.item_user_list_conf_user, datas) {

    }

    /**
     * Called by BaseQuickAdapter for every bound row. View lookups tolerate a null helper, but
     * item must be non-null, since the role-suffix code below dereferences it with !!.
     */
    override fun convert(helper: BaseViewHolder?, item: IUser?) {
        val ivHead = helper?.getView<TextView>(R.id.iv_head)
        val tvName = helper?.getView<TextView>(R.id.tv_nickname)
        val ivVideo = helper?.getView<ImageView>(R.id.iv_video)
        val ivSound = helper?.getView<ImageView>(R.id.iv_sound)
        val ivHandState = helper?.getView<ImageView>(R.id.ivHandState)
        val ivVideoRecord = helper?.getView<ImageView>(R.id.ivVideoRecord)
        val llExtrasDevs = helper?.getView<LinearLayout>(R.id.ll_extras_devs)
        val ivShare = helper?.getView<ImageView>(R.id.iv_share)
        val lay_item = helper?.getView<View>(R.id.linearLayout)

        val audioContent = item?.getDefaultAudioContent()
        val videoContent = item?.getDefaultVideoContent()

        ivHead?.setText(getFirstLabel(item?.iNickname))
        tvName?.setText(item?.iNickname)

        getLogger().debug("audio paused = ${audioContent?.paused()}   video paused = ${videoContent?.paused()}")

        // In either mode, missing or remotely paused content shows the disabled icon. Otherwise
        // dealwithViewStatus picks the icon from the broadcast and local-pause state.
        if (com.fenronix.khbuilib.ui.ConfRoom.getInstance().confIsFreeMode()) {
            if (audioContent != null && !audioContent.remotePaused()) {
                dealwithViewStatus(ivSound, audioContent)
            } else {
                ivSound?.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
            }

            if (videoContent != null && !videoContent.remotePaused()) {
                dealwithViewStatus(ivVideo, videoContent)
            } else {
                ivVideo?.setImageResource(R.mipmap.user_list_item_menu_video_disable)
            }
        } else {
            if (audioContent != null && !audioContent.remotePaused()) {
                dealwithViewStatus(ivSound, audioContent)
            } else {
                ivSound?.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
            }

            if (videoContent != null && !videoContent.remotePaused()) {
                dealwithViewStatus(ivVideo, videoContent)
            } else {
                ivVideo?.setImageResource(R.mipmap.user_list_item_menu_video_disable)
            }
        }



        // isisVideoRecording is compared with false, so a missing appData (null) shows the
        // recording icon. A focused video takes priority over a selected one when both match this
        // peer's id, and any other row is reset to white.
        if (item is LPeer){
            val localPeer = item
            if (localPeer.appData?.isisVideoRecording == false) {
                ivVideoRecord?.visibility =View.GONE
            } else {
                ivVideoRecord?.visibility =View.VISIBLE
            }

            //焦点视频
            if (ConfRoom.getInstance().focusVideoInfo?.peerId == localPeer.id){
                lay_item?.setBackgroundColor(mContext.resources.getColor(R.color.focus_video_color))
            }else if(ConfRoom.getInstance().selectVideoInfo?.peerId == localPeer.id){
                lay_item?.setBackgroundColor(mContext.resources.getColor(R.color.dialog_title_color))
            }else{
                lay_item?.setBackgroundColor(Color.WHITE)
            }
        }


        // Hidden first on every bind so a recycled row never keeps an old hand icon, because only
        // Peer items can show it again.
        ivHandState?.visibility = View.GONE
        if (item is Peer) {
            val videoDevList = java.util.ArrayList<PeerDevice>()
            val list = item.getPeerAppData()?.videoList
            // Extra device rows appear only for two or more video devices. For example, three
            // devices including "Main Device" give two rows, while a single device gives none, and
            // the empty list makes dealWithMoreDev hide the container.
            if (!list.isNullOrEmpty() && list.size != 1) {
                videoDevList.addAll(list.filter { device -> device.deviceName != "Main Device" })
            }

            dealWithMoreDev(videoDevList, item, llExtrasDevs, helper)
            if (item.appData?.isisVideoRecording == false) {
                ivVideoRecord?.visibility =View.GONE
            } else {
                ivVideoRecord?.visibility =View.VISIBLE
            }

            // As with recording, a null raiseHandState shows the hand icon and only an explicit
            // false hides it.
            if (item.appData?.raiseHandState == false) {
                ivHandState?.visibility =View.GONE
            } else {
                ivHandState?.visibility =View.VISIBLE
            }
            //焦点视频
            if (ConfRoom.getInstance().focusVideoInfo?.peerId == item.id){
                lay_item?.setBackgroundColor(mContext.resources.getColor(R.color.focus_video_color))
            }else if(ConfRoom.getInstance().selectVideoInfo?.peerId == item.id){
                lay_item?.setBackgroundColor(mContext.resources.getColor(R.color.dialog_title_color))
            }else{
                lay_item?.setBackgroundColor(Color.WHITE)
            }
        }

        // Builds the role suffix. Self, owner and host gives "(local ow host)", owner only gives
        // "(ow )", host only gives "(host)", and a user with no role ends as "()", which is
        // blanked below. These words stand for the local, ow, host and joint_host string
        // resources.
        var sTitle = ""
        sTitle += if (com.fenronix.khbuilib.ui.ConfRoom.getInstance().isSelf(item?.id ?: "userList")) "(" + mContext.resources.getString(R.string.local) + " " else ""
        sTitle += if (item?.isOwner() == true) {
            if (sTitle.isNullOrEmpty()) {
                "(" + mContext.resources.getString(R.string.ow) + " "
            } else {
                mContext.resources.getString(R.string.ow) + " "
            }
        } else {
            ""
        }
        if (sTitle.isNullOrEmpty()) {
            sTitle += "("
        }
        sTitle += if (item!!.isHost) {
            mContext.resources.getString(R.string.host) + ")"
        } else {
            if (item.isJointHost) {
                mContext.resources.getString(R.string.joint_host) + ")"
            } else {
                ")"
            }
        }

        // "()" appears only when no part was added, so users without a role show just their
        // nickname.
        sTitle = if (sTitle.contains("()")) {
            ""
        } else {
            sTitle
        }
        ivHead?.setText(getFirstLabel(item?.iNickname))
        tvName?.setText("${item?.iNickname}$sTitle")
        val isShare = item!!.isShare
        if(isShare){//共享
            ivShare?.visibility = View.VISIBLE
        }else{
            ivShare?.visibility = View.GONE
        }


        // Registers the row as a child-click target, so taps reach the adapter's item-child click
        // listener, not userItemClickListener.
        helper?.addOnClickListener(R.id.linearLayout)
    }

    /**
     * The pattern allows zero digits, so an empty string counts as numeric.
     */
    fun isNumeric(str: String?): Boolean {
        val pattern = Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(str)
        return isNum.matches()
    }

    /**
     * Stays null until setOnUserItemClickListener is called. Device-row taps then only refresh the
     * row.
     */
    private var userItemClickListener: OnUserItemClickListener? = null
    /**
     * Clears and rebuilds the device rows on every bind, so recycled rows never pile up old views.
     * A non-empty list also marks the user as opened through uiIsOpened(true).
     */
    private fun dealWithMoreDev(videoList: List<PeerDevice>?, item: IUser?, llExtrasDevs: LinearLayout?, helper: BaseViewHolder?) {
        if (!videoList.isNullOrEmpty()) {
            item?.uiIsOpened(true)

            llExtrasDevs?.visibility = View.VISIBLE

            llExtrasDevs?.removeAllViews()

            // Each device is matched to the first of the user's contents whose app-data deviceId
            // equals its own. No match leaves itemDevContent null and shows the disabled icon.
            videoList.forEachIndexed { devIndex, device ->
                val itemDevContent = item?.getContents()?.firstOrNull { content -> device.deviceId == content.getContentAppData()?.deviceId }

                val ivStateDev = ImageView(mContext)

                // Only the disabled state is set here. Live content gets its icon from
                // dealwithViewStatus at the end of this loop.
                if (com.fenronix.khbuilib.ui.ConfRoom.getInstance().confIsFreeMode()) {
                    if (itemDevContent == null || itemDevContent.remotePaused()) {
                        ivStateDev.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                    }
                } else {
                    if (itemDevContent == null || itemDevContent.remotePaused()) {
                        ivStateDev.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                    }
                }

                val itemView = RelativeLayout(mContext)
                val devItemLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val ivStateLp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                ivStateLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

                // dp values are converted to pixels. At density 2.0, 2dp becomes 4px and the 10dp
                // horizontal padding becomes 20px.
                ivStateLp.topMargin = dip2px(mContext, 2.0f)
                ivStateLp.bottomMargin = dip2px(mContext, 2.0f)
                ivStateDev.setBackgroundColor(0xFF0099)
                ivStateDev.setPadding(dip2px(mContext, 10.0f), dip2px(mContext, 5.0f), dip2px(mContext, 10.0f), dip2px(mContext, 5.0f))


                val tvNameLp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                tvNameLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                tvNameLp.addRule(RelativeLayout.CENTER_VERTICAL)
                val tvName = TextView(mContext)
                tvName.text = device.deviceName
                tvName.setTextColor(Color.parseColor("#000000"))

                itemView.addView(tvName, tvNameLp)
                itemView.addView(ivStateDev, ivStateLp)
                llExtrasDevs?.addView(itemView, devItemLp)
                // The tag carries both the device and its owner, so the click handler reads them
                // back from the view. The listener gets an empty string as its second argument,
                // and notifyItemChanged then rebinds the whole row, rebuilding these device views.
                itemView.tag = ItemPeerDevice(device, item)
                itemView.setOnClickListener { view ->
                    val tag = view.tag
                    if (tag is ItemPeerDevice) {
                        userItemClickListener?.onClick(tag, "")
                        notifyItemChanged(helper!!.adapterPosition)
                    }

                }

                if (itemDevContent != null && !itemDevContent.remotePaused()) {
                    dealwithViewStatus(ivStateDev, itemDevContent)
                }

            }


        } else {
            llExtrasDevs?.removeAllViews()
            llExtrasDevs?.visibility = View.GONE
        }

    }

    /**
     * Leaves the view unchanged for null content or any kind other than "video" or "audio". For
     * video, broadcast wins over the local-pause state.
     */
    fun dealwithViewStatus(view: ImageView?, content: IContent?) {
        if (content == null)
            return
        if (content.iKind == "video") {
            if (content.broadcast()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_broadcast)
            } else {
                if (content.localPaused()) {
                    view?.setImageResource(R.mipmap.user_list_item_menu_video_closed)
                } else if (!content.localPaused()) {
                    view?.setImageResource(R.mipmap.user_list_item_menu_video_opened)
                }
            }
        } else if (content.iKind == "audio") {
            if (content.localPaused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_mic_closed)
            } else if (!content.localPaused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_mic_opened)
            }
        }
    }


    /**
     * Expects a non-null string. An empty string gives an empty label, otherwise the first
     * character is mapped by FirstLetterUtils and upper-cased in the default locale. A null letter
     * becomes "#".
     */
    private fun getFirstLabel(str: String?): String {

        if (str?.isEmpty()!!) {
            return ""
        }

        val code = str[0]
        val letter = FirstLetterUtils.getFirstLetter(code)
        val result = letter?.toString()?.uppercase(Locale.getDefault()) ?: "#"

        return result
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 1.5dp at density 1.5
     * gives 2.25 + 0.5 = 2.75, which becomes 2.
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Only the extra device rows built in dealWithMoreDev call this listener.
     */
    fun setOnUserItemClickListener(userItemClickListener: OnUserItemClickListener) {
        this.userItemClickListener = userItemClickListener
    }


}
