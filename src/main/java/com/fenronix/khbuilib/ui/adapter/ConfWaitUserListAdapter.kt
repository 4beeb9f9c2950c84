/*
 * Binds each IUser in a conference waiting list to a row that shows an initial-letter avatar, the
 * nickname and a role suffix in parentheses, and registers the allow and remove buttons as child
 * click targets. A separate helper fills a container with one row per peer video device. Each of
 * those rows carries an ItemPeerDevice tag, which a click forwards to the listener set through
 * setOnUserItemClickListener before the item is redrawn. Each device icon is chosen from its
 * matching content's kind, pause state and broadcast state. Pixel sizes come from dip2px, using
 * the context's display density.
 */
package com.fenronix.khbuilib.ui.adapter

import com.fenronix.media.createLogger
import android.content.Context
import android.graphics.Color
import android.view.View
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
import com.fenronix.media.Logger
import com.fenronix.media.PeerDevice

import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class ConfWaitUserListAdapter(datas: List<IUser>) :
    BaseQuickAdapter<IUser, BaseViewHolder>(R.layout.item_wait_user_list_conf, datas) {
    private val logger: Logger by lazy {
        createLogger()
    }

    /**
     * Set through setOnUserItemClickListener and null until then; while null, a device-row click
     * only redraws the item.
     */
    private var userItemClickListener: OnUserItemClickListener? = null

    /**
     * Matches only when the whole string is digits; because the pattern uses *, an empty string
     * also returns true.
     */
    fun isNumeric(str: String?): Boolean {
        val pattern = Pattern.compile("[0-9]*")
        val isNum: Matcher = pattern.matcher(str)
        return isNum.matches()
    }


    /**
     * Rebuilds llExtrasDevs from scratch on every call so repeated binds do not stack rows. A null
     * or empty list clears and hides the container; otherwise the user is marked opened and one
     * row is added per device.
     */
    private fun dealWithMoreDev(
        videoList: List<PeerDevice>?,
        item: IUser?,
        llExtrasDevs: LinearLayout?,
        helper: BaseViewHolder?
    ) {
        if (videoList.isNullOrEmpty()) {
            llExtrasDevs?.removeAllViews()
            llExtrasDevs?.visibility = View.GONE
        } else {
            item?.uiIsOpened(true)
            llExtrasDevs?.visibility = View.VISIBLE
            llExtrasDevs?.removeAllViews()
            videoList.forEachIndexed { index, device ->
                val imageView = ImageView(mContext)
                // A device is paired with the user's content through the deviceId in the content's
                // app data; with no match, content stays null.
                val content =
                    item?.contents?.find { device.deviceId == it.contentAppData?.deviceId }
                if (ConfRoom.getInstance().confIsFreeMode()) {
                    // Missing or remotely paused content gets the disabled video icon; active
                    // content gets its icon later from dealwithViewStatus.
                    if (content == null || content.remotePaused()) {
                        imageView.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                    }
                } else {
                    if (content == null || content.remotePaused()) {
                        imageView.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                    }
                }

                val deviceRLayout = RelativeLayout(mContext)
                val p = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val optionsParams =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                // The status icon is pinned to the right of the row, and the device name sits at
                // the left, vertically centred, in the same RelativeLayout.
                optionsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                optionsParams.topMargin = dip2px(mContext, 2.0f)
                optionsParams.bottomMargin = dip2px(mContext, 2.0f)
                imageView.setBackgroundColor(0xFF0099)
                imageView.setPadding(
                    dip2px(mContext, 10.0f),
                    dip2px(mContext, 5.0f),
                    dip2px(mContext, 10.0f),
                    dip2px(mContext, 5.0f),
                )
                val nameParams =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                nameParams.addRule(RelativeLayout.CENTER_VERTICAL)
                val nameView = TextView(mContext)
                nameView.text = device.deviceName
                nameView.setTextColor(Color.parseColor("#000000"))
                deviceRLayout.addView(nameView, nameParams)
                deviceRLayout.addView(imageView, optionsParams)
                llExtrasDevs?.addView(deviceRLayout, p)
                // The tag holds both the device and its owning user, so the click handler can
                // recover both from the clicked view alone.
                deviceRLayout.tag = ItemPeerDevice(device, item)
                deviceRLayout.setOnClickListener {
                    val tagObj = it.tag

                    if (tagObj is ItemPeerDevice) {
                        userItemClickListener?.onClick(tagObj, "")
                        // Redraws this row's adapter position after the listener runs, so the
                        // icons reflect any state it changed.
                        notifyItemChanged(helper!!.adapterPosition)
                    }
                }

                // Only content that exists and is not remotely paused gets a state-specific icon
                // here.
                if (content != null) {
                    if (!content.remotePaused()) {
                        dealwithViewStatus(imageView, content)
                    }
                }
            }
        }
    }

    /**
     * Picks the icon by content kind. For "video", broadcast takes precedence, then the local
     * pause state chooses closed or opened. For "audio", the local pause state chooses mic closed
     * or opened. Null content or any other kind leaves the view unchanged.
     */
    fun dealwithViewStatus(view: ImageView?, content: IContent?) {
        if (content != null && content.iKind.equals("video")) {
            if (content.broadcast()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_broadcast)
            } else if (content.localPaused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_video_closed)
            } else if (!content.localPaused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_video_opened)
            }
        } else if (content != null && content.iKind.equals("audio")) {
            if (content.localPaused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_mic_closed)
            } else if (!content.localPaused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_mic_opened)
            }
        }


    }

    /**
     * Builds the role suffix step by step: self and owner each append a word, the first of them
     * opening the parenthesis, and the host or joint-host word, or a bare ")", closes it. For
     * example, a self host gives "(<local> <host>)", and a user with no roles gives "()", which is
     * then cleared.
     */
    override fun convert(helper: BaseViewHolder?, item: IUser?) {

        val tv_head: TextView? = helper?.getView(R.id.iv_head)
        val tv_nickname: TextView? = helper?.getView(R.id.tv_nickname)
        val ivRemove: TextView? = helper?.getView(R.id.iv_remove)
        val ivAllow: TextView? = helper?.getView(R.id.iv_allow)
        tv_head?.text = getFirstLabel(item?.iNickname)
        tv_nickname?.text = item?.iNickname
        var text = ""

        text += if (ConfRoom.getInstance().isSelf(item?.id ?: "userList")) {
            if (text.isEmpty()) {
                "(" + mContext.resources.getString(R.string.local) + " "
            } else {
                mContext.resources.getString(R.string.local) + " "
            }
        } else {
            ""
        }

        text += if (item?.isOwner == true) {
            if (text.isEmpty()) {
                "(" + mContext.resources.getString(R.string.ow) + " "
            } else {
                mContext.resources.getString(R.string.ow) + " "
            }
        } else {
            ""
        }

        // Opens the parenthesis when neither self nor owner matched; an owner who is not host
        // gives "(<ow> )".
        if (text.isEmpty()) {
            text += "("
        }
        // Host is checked before joint host, so a user flagged as both shows only the host label.
        text += if (item?.isHost!!) {
            mContext.resources.getString(R.string.host) + ")"
        } else if (item?.isJointHost!!) {
            mContext.resources.getString(R.string.joint_host) + ")"
        } else {
            ")"
        }
        // A suffix with no role words is dropped, so the row shows just the nickname.
        if (text.contains("()")) {
            text = ""
        }
        tv_head?.text = getFirstLabel(item?.iNickname)
        tv_nickname?.text = item?.iNickname + "$text"
        // Registering these ids sends their clicks to the adapter's child-click listener instead
        // of the row click.
        helper?.addOnClickListener(R.id.iv_allow)
        helper?.addOnClickListener(R.id.iv_remove)
    }

    /**
     * Returns the uppercased first letter that FirstLetterUtils gives for the first character, "#"
     * when it gives null, and an empty string for an empty name.
     */
    private fun getFirstLabel(str: String?): String {

        var label = ""
        if (str!!.isEmpty()) {
            return ""
        }
        val labelObj = FirstLetterUtils.getFirstLetter(str[0])
        label = labelObj?.toString()?.uppercase(Locale.getDefault()) ?: "#"
        return label
    }

    /** 根据手机的分辨率从 dp 的单位 转成为 px(像素)  */
    fun dip2px(context: Context, dipValue: Float): Int {
        // Adding 0.5 rounds to the nearest pixel rather than truncating; at density 2.0, 10dp
        // gives 10*2+0.5 = 20.5, which becomes 20.
        val scale: Float = context.getResources().getDisplayMetrics().density
        return (dipValue * scale + 0.5f).toInt()
    }

    fun setOnUserItemClickListener(userItemClickListener: OnUserItemClickListener) {
        this.userItemClickListener = userItemClickListener
    }
}
