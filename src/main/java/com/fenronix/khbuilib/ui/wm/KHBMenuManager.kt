/*
 * Builds an in-call menu bar from two ViewStubs, one landscape and one vertical, and shows only
 * the one that matches the current orientation. The layouts are inflated lazily, both on the first
 * initView call. Matching TabItems in the two layouts are bound to each other, and every item
 * shares one click listener. That listener sends the item's tag string to the registered IKHBMenu
 * and flips the item's status when the callback returns true. Callers drive visibility, default
 * states and the unread badge through mCurrentView and mOrientation.
 */
package com.fenronix.khbuilib.ui.wm

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.chat.ChatData
import com.fenronix.khbuilib.ui.view.TabItem
import com.fenronix.khbuilib.ui.widget.MenuText
import com.fenronix.khbuilib.utils.DisplayUtils

class KHBMenuManager(
        context: Context, horizontalViewStub: ViewStub, verticalViewStub: ViewStub, orientation: Int
) {

    companion object {

        /**
         * Compared by value. initView treats any orientation other than HORIZONTAL as vertical.
         */
        const val VERTICAL = 1

        const val HORIZONTAL = 0
    }
    /**
     * Last orientation passed to the constructor or to switchOrientation. updateChatUnreadNum
     * reads it to pick which layout's badge to update.
     */
    private var mOrientation = VERTICAL

    /**
     * The layout that is currently shown. The init block sets it through initView, so
     * menuVisibility's non-null assertion holds after construction.
     */
    private var mCurrentView: View? = null

    private var iKHBMenu: IKHBMenu? = null


    /**
     * Runs once from init and again on every switchOrientation. Both layouts are touched each
     * time, so both stubs are inflated the first time whatever the orientation. Later calls only
     * set the same tags, bindings and listeners again.
     */
    private fun initView(orientation: Int) {

        mCurrentView = if (orientation == HORIZONTAL) {
            vView.visibility = View.GONE
            hView.visibility = View.VISIBLE
            hView
        } else {
            hView.visibility = View.GONE
            vView.visibility = View.VISIBLE
            vView
        }

        // sound
        hView.findViewById<TabItem>(R.id.mTISound).tag = "sound"
        vView.findViewById<TabItem>(R.id.mTISound).tag = "sound"
        // Each TabItem is bound to its twin in the other layout, in both directions.
        hView.findViewById<TabItem>(R.id.mTISound).bindView(vView.findViewById<TabItem>(R.id.mTISound))
        vView.findViewById<TabItem>(R.id.mTISound).bindView(hView.findViewById<TabItem>(R.id.mTISound))
        hView.findViewById<TabItem>(R.id.mTISound).setOnClickListener(viewClickListener)
        vView.findViewById<TabItem>(R.id.mTISound).setOnClickListener(viewClickListener)

        //speak
        hView.findViewById<TabItem>(R.id.mTISpeak).tag = "speak"
        vView.findViewById<TabItem>(R.id.mTISpeak).tag = "speak"
        hView.findViewById<TabItem>(R.id.mTISpeak).bindView(vView.findViewById<TabItem>(R.id.mTISpeak))
        vView.findViewById<TabItem>(R.id.mTISpeak).bindView(hView.findViewById<TabItem>(R.id.mTISpeak))
        vView.findViewById<TabItem>(R.id.mTISpeak).setOnClickListener(viewClickListener)
        hView.findViewById<TabItem>(R.id.mTISpeak).setOnClickListener(viewClickListener)

        // switch camera
        hView.findViewById<TabItem>(R.id.mTISCamera).tag = "switch_camera"
        vView.findViewById<TabItem>(R.id.mTISCamera).tag = "switch_camera"
        hView.findViewById<TabItem>(R.id.mTISCamera).bindView(vView.findViewById<TabItem>(R.id.mTISCamera))
        vView.findViewById<TabItem>(R.id.mTISCamera).bindView(hView.findViewById<TabItem>(R.id.mTISCamera))
        hView.findViewById<TabItem>(R.id.mTISCamera).setOnClickListener(viewClickListener)
        vView.findViewById<TabItem>(R.id.mTISCamera).setOnClickListener(viewClickListener)

        // view mode
        hView.findViewById<TabItem>(R.id.mTIViewMode).tag = "video_mode"
        vView.findViewById<TabItem>(R.id.mTIViewMode).tag = "video_mode"
        hView.findViewById<TabItem>(R.id.mTIViewMode).bindView(vView.findViewById<TabItem>(R.id.mTIViewMode))
        vView.findViewById<TabItem>(R.id.mTIViewMode).bindView(hView.findViewById<TabItem>(R.id.mTIViewMode))
        hView.findViewById<TabItem>(R.id.mTIViewMode).setOnClickListener(viewClickListener)
        vView.findViewById<TabItem>(R.id.mTIViewMode).setOnClickListener(viewClickListener)

        // video
        hView.findViewById<TabItem>(R.id.mTIVideo).tag = "video"
        vView.findViewById<TabItem>(R.id.mTIVideo).tag = "video"
        hView.findViewById<TabItem>(R.id.mTIVideo).bindView(vView.findViewById<TabItem>(R.id.mTIVideo))
        vView.findViewById<TabItem>(R.id.mTIVideo).bindView(hView.findViewById<TabItem>(R.id.mTIVideo))
        hView.findViewById<TabItem>(R.id.mTIVideo).setOnClickListener(viewClickListener)
        vView.findViewById<TabItem>(R.id.mTIVideo).setOnClickListener(viewClickListener)

        // share
        hView.findViewById<TabItem>(R.id.mTIShare).tag = "share"
        vView.findViewById<TabItem>(R.id.mTIShare).tag = "share"
        hView.findViewById<TabItem>(R.id.mTIShare).bindView(vView.findViewById<TabItem>(R.id.mTIShare))
        vView.findViewById<TabItem>(R.id.mTIShare).bindView(hView.findViewById<TabItem>(R.id.mTIShare))
        hView.findViewById<TabItem>(R.id.mTIShare).setOnClickListener(viewClickListener)
        vView.findViewById<TabItem>(R.id.mTIShare).setOnClickListener(viewClickListener)

        // user
        hView.findViewById<TabItem>(R.id.mTIUser).tag = "user"
        vView.findViewById<TabItem>(R.id.mTIUser).tag = "user"
        hView.findViewById<TabItem>(R.id.mTIUser).setOnClickListener(viewClickListener)
        vView.findViewById<TabItem>(R.id.mTIUser).setOnClickListener(viewClickListener)

        //more
        hView.findViewById<TabItem>(R.id.mTIMore).tag = "more"
        vView.findViewById<TabItem>(R.id.mTIMore).tag = "more"
        hView.findViewById<TabItem>(R.id.mTIMore).setOnClickListener(viewClickListener)
        vView.findViewById<TabItem>(R.id.mTIMore).setOnClickListener(viewClickListener)

        // end and name
        vView.findViewById<MenuText>(R.id.mEndConf).tag = "end"
        vView.findViewById<MenuText>(R.id.roomName).tag = "roomname"
        vView.findViewById<MenuText>(R.id.mEndConf).setOnClickListener(viewClickListener)
        vView.findViewById<MenuText>(R.id.roomName).setOnClickListener(viewClickListener)

    }

    fun setMenuActionListener(ikhbMenu: IKHBMenu) {
        this.iKHBMenu = ikhbMenu
    }

    fun roomName(roomName: String) {
        // Sets only the vertical layout's room name, after passing the string through
        // DisplayUtils.wrapRoomID.
        vView.findViewById<MenuText>(R.id.roomName).text = DisplayUtils.wrapRoomID(roomName)
    }


    /**
     * Sets the default status on the matching item in both layouts. The key "mic" targets the
     * speak item, whose click tag is "speak". Strings with no branch, such as "user" or "more",
     * are ignored.
     */
    fun munuDefault(menu: String, isDefault: Boolean) {

        when (menu) {
            "sound" -> {
                hView.findViewById<TabItem>(R.id.mTISound).setDefaultStatus(isDefault)
                vView.findViewById<TabItem>(R.id.mTISound).setDefaultStatus(isDefault)
            }
            "mic" -> {
                hView.findViewById<TabItem>(R.id.mTISpeak).setDefaultStatus(isDefault)
                vView.findViewById<TabItem>(R.id.mTISpeak).setDefaultStatus(isDefault)
            }
            "switch_camera" -> {
                hView.findViewById<TabItem>(R.id.mTISCamera).setDefaultStatus(isDefault)
                vView.findViewById<TabItem>(R.id.mTISCamera).setDefaultStatus(isDefault)
            }
            "video_mode" -> {
                hView.findViewById<TabItem>(R.id.mTIViewMode).setDefaultStatus(isDefault)
                vView.findViewById<TabItem>(R.id.mTIViewMode).setDefaultStatus(isDefault)

            }
            "video" -> {
                hView.findViewById<TabItem>(R.id.mTIVideo).setDefaultStatus(isDefault)
                vView.findViewById<TabItem>(R.id.mTIVideo).setDefaultStatus(isDefault)

            }
            "share" -> {
                hView.findViewById<TabItem>(R.id.mTIShare).setDefaultStatus(isDefault)
                vView.findViewById<TabItem>(R.id.mTIShare).setDefaultStatus(isDefault)
            }
        }

    }

    /**
     * Shows the badge whenever ChatData.unReadNum is not exactly 0 and hides it at 0. Only the
     * layout chosen by mOrientation is changed.
     */
    fun updateChatUnreadNum() {
        if (mOrientation == VERTICAL) {
            if (ChatData.unReadNum == 0) {
                vView.findViewById<TextView>(R.id.mTvChatUnread).visibility = View.GONE
            } else {
                vView.findViewById<TextView>(R.id.mTvChatUnread).visibility = View.VISIBLE
            }
        } else {
            if (ChatData.unReadNum == 0) {
                hView.findViewById<TextView>(R.id.mTvChatUnread).visibility = View.GONE
            } else {
                hView.findViewById<TextView>(R.id.mTvChatUnread).visibility = View.VISIBLE
            }
        }
    }

    /**
     * mOrientation is stored before initView so that a later updateChatUnreadNum targets the newly
     * shown layout.
     */
    fun switchOrientation(orientation: Int) {
        mOrientation = orientation
        initView(orientation)
    }

    fun showMenu() {
        // Refreshes the unread badge right after showing the menu, so a count that changed while
        // it was hidden is picked up.
        mCurrentView?.visibility = View.VISIBLE
        updateChatUnreadNum()
    }

    fun menuVisibility(): Int {
        // Returns a View visibility constant such as View.VISIBLE or View.GONE for the current
        // layout only.
        return mCurrentView!!.visibility
    }


    fun hintMenu() {
        // Hides only the current layout. The other one stays GONE because initView hid it.
        mCurrentView?.visibility = View.GONE
    }

    /**
     * Changes only the vertical layout's speak item. When joining audio, the status and default
     * images are the same resource, so toggling does not change the icon.
     */
    fun setAudioImgRes(isJoinAudio: Boolean) {

        if (isJoinAudio) {

            vView.findViewById<TabItem>(R.id.mTISpeak).setStatusImage(R.mipmap.cl_tarbar_join_audio)
            vView.findViewById<TabItem>(R.id.mTISpeak).setDefaultImage(R.mipmap.cl_tarbar_join_audio)

        } else {

            vView.findViewById<TabItem>(R.id.mTISpeak).setDefaultImage(R.mipmap.cl_tarbar_unmute)
            vView.findViewById<TabItem>(R.id.mTISpeak).setStatusImage(R.mipmap.cl_tarbar_mute)

        }
    }


    /**
     * Lazy, so it is created on the first initView call inside init. Because it is declared above
     * init, its delegate exists by then.
     */
    private val viewClickListener by lazy {
        View.OnClickListener {
            val tag = it.tag

            // Views without a String tag are ignored. With no IKHBMenu set, b is null and nothing
            // toggles.
            if (tag is String) {
                val b = iKHBMenu?.onMenuAction(it, tag, "ACTION_CLICK")
                when (it) {
                    is TabItem -> {
                        // toggle only when the listener accepted the action
                        if (b == true) {
                            // Flips the current default flag. For example, a TabItem with
                            // mIsDefault true receives autoChangeStatus(false).
                            it.autoChangeStatus(!it.mIsDefault)
                        }
                    }
                }
            }

        }
    }


    /**
     * ViewStub.inflate may be called only once. The lazy delegate makes later reads return the
     * view that was already inflated.
     */
    private val hView by lazy {
        isInflateH = true
        horizontalViewStub.setLayoutResource(R.layout.menu_khb_landscape)
        horizontalViewStub.inflatedId = R.id.menu_khb_landscape
        horizontalViewStub.inflate()
    }

    private var isInflateH = false

    private var isInflateV = false


    private val vView by lazy {
        isInflateV = true
        verticalViewStub.setLayoutResource(R.layout.menu_khb_vertical)
        verticalViewStub.inflatedId = R.id.menu_khb_vertical
        verticalViewStub.inflate()
    }

    /**
     * Must stay after the lazy properties and the flag initializers. initView reads those
     * delegates, and a flag initialized later would overwrite the true that its lazy block sets.
     */
    init {
        mOrientation = orientation
        initView(orientation)
    }

}
