/*
 * Binds each conference user to a list row showing an initial, a nickname with role labels, mic
 * and camera icons, a share marker and one extra row per additional device. convert sets the main
 * icons and text, then dealWithMoreDev rebuilds the extra-device rows inside the same holder.
 * dealwithViewStatus maps a content's kind and pause flags to an icon and is shared by both paths.
 * A click on an extra-device row is passed to the listener registered through
 * setOnUserItemClickListener, and that row is then redrawn.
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
import com.fenronix.media.Logger

class ConfUserListAdapter(datas: List<IUser>) : BaseQuickAdapter<IUser, BaseViewHolder>(R.layout.item_user_list_conf_user, datas) {

    /**
     * Created on first use, so a logger exists only once a row has been bound.
     */
    private val logger: Logger by lazy {
        createLogger()
    }

    /**
     * Stays null until setOnUserItemClickListener runs; device-row clicks before that only redraw
     * the row.
     */
    private var userItemClickListener: OnUserItemClickListener? = null


    /**
     * Holders are recycled, so every view state is set on each call rather than only when it
     * changes.
     */
    override fun convert(helper: BaseViewHolder?, item: IUser?) {

        val iHead = helper?.getView<TextView>(R.id.iv_head)
        val nickName = helper?.getView<TextView>(R.id.tv_nickname)
        val ivVideo = helper?.getView<ImageView>(R.id.iv_video)
        val ivSound = helper?.getView<ImageView>(R.id.iv_sound)
        val llExtrasDevs = helper?.getView<LinearLayout>(R.id.ll_extras_devs)
        val ivShare = helper?.getView<ImageView>(R.id.iv_share)
        val linearLayout = helper?.getView<View>(R.id.linearLayout)

        val audioContent = item?.getDefaultAudioContent()
        val videoContent = item?.getDefaultVideoContent()
        iHead?.text = getFirstLabel(item?.iNickname)
        nickName?.text = item?.iNickname
        logger.debug("audio paused = ${audioContent?.paused()}   video paused = ${videoContent?.paused()}")
        // In both modes, a missing or remotely paused content shows the disabled icon, and
        // otherwise the icon comes from the local state in dealwithViewStatus.
        if (ConfRoom.getInstance().confIsFreeMode()) {
            if (audioContent == null || audioContent.remotePaused()) {
                ivSound?.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
            } else {
                dealwithViewStatus(ivSound,audioContent)
            }
            if (videoContent == null || videoContent.remotePaused()) {
                ivVideo?.setImageResource(R.mipmap.user_list_item_menu_video_disable)
            } else {
                dealwithViewStatus(ivVideo,videoContent)
            }
        } else {
            if (audioContent == null || audioContent.remotePaused()) {
                ivSound?.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
            } else {
                dealwithViewStatus(ivSound,audioContent)
            }
            if (videoContent == null || videoContent.remotePaused()) {
                ivVideo?.setImageResource(R.mipmap.user_list_item_menu_video_disable)
            } else {
                dealwithViewStatus(ivVideo,videoContent)
            }
        }
        dealWithMoreDev(item?.extrasContents, item, llExtrasDevs, helper)

        // Builds a suffix from the labels L (self), O (owner) and H (host) or J (joint host):
        // self, owner and host gives "(L O H)", and owner alone gives "(O )".
        var role = ""
        var nickName1=item?.id?:"userList"
        if (ConfRoom.getInstance().isSelf(nickName1)) {
            role = "(${mContext.resources.getString(R.string.local)} "
        }
        // The opening bracket is added by whichever label comes first, so a row that is both self
        // and owner gets only one "(".
        role = role + if (item?.isOwner() == true) {
            if (role.isEmpty()) {
                "(${mContext.resources.getString(R.string.ow)} "
            } else {
                "${mContext.resources.getString(R.string.ow)} "
            }
        } else ""

        // With no self or owner label, the bracket is opened here, so the host part can always
        // close it.
        role = if (role.isEmpty()) {
            "$role("
        } else {
            role
        }
        role = role + if (item?.isHost()!!) {
            "${mContext.resources.getString(R.string.host)})"
        } else {
            if (item?.isJointHost()!!) {
                "${mContext.resources.getString(R.string.joint_host)})"
            } else {
                ")"
            }
        }

        // A user with no role ends up as "()", which is blanked so the nickname shows without a
        // suffix.
        if (role.contains("()")) {
            role = ""
        }

        iHead?.text = getFirstLabel(item?.iNickname)
        nickName?.text = item?.iNickname.toString() + role

        //是否共享
        if (item?.isShare == true) {
            ivShare?.visibility = View.VISIBLE
        } else {
            ivShare?.visibility = View.GONE
        }

        // Lets the adapter's child-click callback fire for the main row area, apart from the
        // device-row clicks wired in dealWithMoreDev.
        helper?.addOnClickListener(R.id.linearLayout)


    }


    /**
     * Rebuilds the device rows from scratch on every bind, so a recycled holder never keeps rows
     * from a different user.
     */
    private fun dealWithMoreDev(videoList: List<IContent>?, item: IUser?, llExtrasDevs: LinearLayout?, helper:BaseViewHolder?) {
        // A null or empty list takes the else branch, which clears and hides the container.
        if (videoList?.isNotEmpty() == true) {
            // Marks the user as opened whenever extra devices are shown.
            item?.uiIsOpened(true)
            llExtrasDevs?.visibility = View.VISIBLE
            llExtrasDevs?.removeAllViews()
            videoList?.forEachIndexed { index, content ->
                val newIvVideo = ImageView(mContext)

                if (ConfRoom.getInstance().confIsFreeMode()) {
                    if (content == null || content.remotePaused()) {
                        newIvVideo.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                    }
                } else {
                    if (content == null || content.remotePaused()) {
                        newIvVideo.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                    }
                }

                val relativeLayout = RelativeLayout(mContext)
                val lparamRelativeLayout = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val lparamIvVideo = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lparamIvVideo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                // Margins and padding go through dip2px, so spacing scales with screen density.
                lparamIvVideo.topMargin = dip2px(mContext, 2f)
                lparamIvVideo.bottomMargin = dip2px(mContext, 2f)
                newIvVideo.setBackgroundColor(0x00FF0099)
                newIvVideo.setPadding(
                        dip2px(mContext, 10f),
                        dip2px(mContext, 5f),
                        dip2px(mContext, 10f),
                        dip2px(mContext, 5f)
                )

                val lparamDevName = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lparamDevName.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                lparamDevName.addRule(RelativeLayout.CENTER_VERTICAL)
                val tvDevName = TextView(mContext)
                // A device without app data or a name gets an empty label, but its row is still
                // added.
                var devName = content.contentAppData?.deviceName ?: ""
                tvDevName.text = devName
                tvDevName.setTextColor(Color.parseColor("#000000"))

                relativeLayout.addView(tvDevName, lparamDevName)
                relativeLayout.addView(newIvVideo, lparamIvVideo)

                llExtrasDevs?.addView(
                        relativeLayout,
                        lparamRelativeLayout
                )

                // The content is stored in the tag so the click handler can get it back without
                // capturing the loop variable.
                relativeLayout.tag = content
                relativeLayout.setOnClickListener {
                    val tag = it.tag
                    if (tag is IContent) {
                        userItemClickListener?.onClick(tag, "")
                        // Redraws only this user's row after the listener has acted, so the icons
                        // reflect any change it made.
                        val position=helper?.adapterPosition!!
                        notifyItemChanged(position)
                    }
                }


                // Sets the live icon only for contents that are not remotely paused; paused ones
                // keep the disabled icon set above.
                if (content != null && !content.remotePaused()) {
                    dealwithViewStatus(newIvVideo, content)
                }
            }
        } else {
            llExtrasDevs?.removeAllViews()
            llExtrasDevs?.visibility = View.GONE
        }
    }




    /**
     * Video with broadcast on shows the broadcast icon, and otherwise closed or opened follows
     * localPaused; audio shows mic closed or opened. A null content or any other kind leaves the
     * view unchanged.
     */
    fun dealwithViewStatus(view:ImageView?,content:IContent?){
        if (content != null && content.iKind=="video"){
            if (content.broadcast()){
                view?.setImageResource(R.mipmap.user_list_item_menu_broadcast)
            }else{
                if (content.localPaused()){
                    view?.setImageResource(R.mipmap.user_list_item_menu_video_closed)
                }else if (!content.localPaused()){
                    view?.setImageResource(R.mipmap.user_list_item_menu_video_opened)
                }
            }
        }else if (content != null && content.iKind=="audio"){
            if (content.localPaused()){
                view?.setImageResource(R.mipmap.user_list_item_menu_mic_closed)
            }else if (!content.localPaused()){
                view?.setImageResource(R.mipmap.user_list_item_menu_mic_opened)
            }
        }
    }

    /**
     * 获取首字母
     */
    private fun getFirstLabel(str: String?): String {
        // For a non-empty name, the first character goes through FirstLetterUtils and is
        // upper-cased, and a null result falls back to "#".
        if (str?.isEmpty()!!) {
            return ""
        } else {
            val firstLetter = FirstLetterUtils.getFirstLetter(str!![0])
            return firstLetter?.toString()?.toUpperCase() ?: "#"
        }
    }


    /**
     * Converts dp to pixels and rounds to nearest: at density 2.0, 10dp gives 20.5, which becomes
     * 20; at 1.5, 5dp gives 8.0, which becomes 8.
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Replaces any previous listener; only one receives device-row clicks.
     */
    fun setOnUserItemClickListener(userItemClickListener: OnUserItemClickListener){
        this.userItemClickListener=userItemClickListener
    }






}
