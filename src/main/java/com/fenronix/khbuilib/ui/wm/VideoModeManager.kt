/*
 * Manages a two-page ViewPager of video layouts: page 0 is the active-speaker view (MODE_PIP) and
 * page 1 the gallery view (MODE_GALLERY). It keeps a map of users and a shared content list, and
 * sends join, leave and content events to whichever page view is current. When the pager settles
 * on a new page, the outgoing view is cleared and the incoming one is rebuilt from those users and
 * contents, then the focus video and click listener are applied again. While a share is open, the
 * pager is held on page 0 and cannot scroll until closeShare, which then restores any lock set
 * through lockLayout.
 */
package com.fenronix.khbuilib.ui.wm

import com.fenronix.media.createLogger
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.KHBActivity
import com.fenronix.khbuilib.ui.view.ActiveSpeakerView3
import com.fenronix.khbuilib.ui.view.JGLandscapeGalleryView
import com.fenronix.khbuilib.ui.view.WhiteboardClickListener
import com.fenronix.khbuilib.ui.view.WhiteboardFileChooser
import com.fenronix.khbuilib.ui.view.WhiteboardWebView
import com.fenronix.media.Consumer
import com.fenronix.media.DefaultContent
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import kotlinx.android.synthetic.main.view_show_video.view.*

class VideoModeManager(private val context: Context, viewStub: ViewStub) {

    // Set by onPageSelected; lastPagerPosition is the page whose view is mCurrentView, and a
    // difference between them when scrolling stops triggers the view swap.
    private var currentPagerPosition = 0
    private var lastPagerPosition = 0

    private val logger: Logger by lazy {
        return@lazy createLogger()
    }

    companion object {

        const val MODE_GALLERY = "gallery"

        const val MODE_ACTIVE_SPEAKER = "active"

        const val MODE_PIP = "thumbnail"

        /**
         * Held in the companion object, so one list is shared by every instance in the process and
         * outlives any single manager; clear() empties it for all of them.
         */
        val mIContents by lazy {
            val iContents = ArrayList<IContent>()
            return@lazy iContents
        }
    }

    // 当前模式
    var currentMode: String = MODE_PIP

    // Both lazy views are created during init while this is still false, so later changes reach
    // only the active-speaker view, through setIsBack.
    private var isBack = false

    // Kept so that closeShare can restore the scroll lock that openShare overrode.
    private var isLockLayout = false

    private var mCurrentActiveSpeaker: IUser? = null

    // Last content passed to focusVideo, used again when the page view is swapped.
    private var mCurrentFocusVideo: IContent? = null

    private val mGalleryView by lazy {
        val view = JGLandscapeGalleryView(isBack, context)
        view
    }

    private val mActiveSpeakerView by lazy {
        val view = ActiveSpeakerView3(isBack, context)
        return@lazy view
    }

    // List order is the pager order: index 0 is the active-speaker view and index 1 is the gallery
    // view added by addOtherView. The idle handler relies on page index equalling list index.
    private val mModeViewDatas by lazy {
        return@lazy arrayListOf<KHBVideoView>(mActiveSpeakerView)
    }

    private val mVideoViewAdapter by lazy {
        return@lazy VideoViewAdapter(mModeViewDatas)
    }

    private val mUsers by lazy {
        return@lazy HashMap<String, IUser>()
    }

    private var listener: LocalClickListener? = null

    private var mRootView: View? = null

    private var mCurrentView: KHBVideoView? = null

    private var isOpenShare = false

    // The adapter is attached before addOtherView, so its notifyDataSetChanged reaches the pager
    // and the page count goes from 1 to 2.
    init {
        viewStub.layoutResource = R.layout.view_show_video
        mRootView = viewStub.inflate()
        mCurrentView = mModeViewDatas[0]
        mRootView?.vsvViewPager?.adapter = mVideoViewAdapter
        addOtherView()

        mRootView?.vsvViewPager?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // State 0 is ViewPager's idle state, so the swap runs only once scrolling has
                // settled. A drag that ends on the same page leaves the positions equal and
                // changes nothing.
                if (state == 0) {
                    if (lastPagerPosition != currentPagerPosition) {
                        lastPagerPosition = currentPagerPosition
                        currentMode = when (currentPagerPosition) {
                            0 -> {
                                // Only a host or joint host in main mode sends the layout change
                                // to the other participants.
                                if ((ConfRoom.getInstance().seltIsHost() ||
                                                ConfRoom.getInstance().seltIsJointHost())
                                        && ConfRoom.getInstance().confIsMainMode()
                                ) {
                                    MsgSendTransferStation.getInstance().changeLayout(MODE_PIP)
                                }
                                if (context is KHBActivity) {
                                    (context as KHBActivity).khbMenuManager.munuDefault("video_mode", true)
                                }
                                MODE_PIP
                            }
                            1 -> {
                                if ((ConfRoom.getInstance().seltIsHost() ||
                                                ConfRoom.getInstance().seltIsJointHost())
                                        && ConfRoom.getInstance().confIsMainMode()
                                ) {
                                    MsgSendTransferStation.getInstance().changeLayout(MODE_GALLERY)
                                }
                                if (context is KHBActivity) {
                                    (context as KHBActivity).khbMenuManager.munuDefault("video_mode", false)
                                }
                                MODE_GALLERY
                            }
                            else -> {
                                MODE_PIP
                            }
                        }
                        // Saved from the outgoing view before clear() resets it.
                        mCurrentActiveSpeaker = mCurrentView?.getActiveSpeaker()
                        mCurrentView?.clear()
                        mCurrentView = mModeViewDatas[currentPagerPosition]
                        // The incoming view was cleared when it was last left, so it is rebuilt
                        // from the full user map and content list.
                        mCurrentView?.switch(mUsers, mIContents)
                        if (ConfRoom.getInstance().getFocusVideoInfo() != null) {
                            focusVideo(ConfRoom.getInstance().getFocusVideoInfo(), mCurrentFocusVideo)
                        }
                        mCurrentView?.setOnLocalClickListener(listener)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentPagerPosition = position
            }

        })
        // Root clicks go to the listener; with no listener set they are ignored.
        mRootView?.setOnClickListener {
            listener?.onClick(it)
        }
    }

    fun SmallContentVisible(isShow: Boolean) {
        mActiveSpeakerView.SmallContentVisible(isShow)
    }

    fun stopLive() {
        mActiveSpeakerView.stopLive()
    }

    fun startLive(vrurl: String) {
        mActiveSpeakerView.startLive(vrurl)
    }

    // The size check stops a repeat call from adding the gallery page twice.
    fun addOtherView() {
        if (mModeViewDatas.size == 1) {
            mModeViewDatas.add(mGalleryView)
            mVideoViewAdapter.notifyDataSetChanged()
        }
    }

    fun userJoin(user: IUser?) {
        if (user == null) {
            return
        }
        // Keyed by user ID, so a second join with the same ID replaces the earlier entry.
        mUsers[user.getID()] = user
        mCurrentView?.userJoin(user)
    }

    fun userLeave(user: IUser?) {
        if (user == null) {
            return
        }
        mUsers.remove(user.getID())
        mCurrentView?.userLeave(user)
    }

    // A Consumer also matches when its producerId equals either ID in the focus info; other
    // content matches only by its own ID.
    private fun isFocusVideo(content: IContent): Boolean {
        val focusVideoInfo = ConfRoom.getInstance().getFocusVideoInfo()

        val producerId = focusVideoInfo?.producerId
        val consumerId = ConfRoom.getInstance().getFocusVideoInfo()?.consumerId

        return if (content is Consumer) {
            (content.getID() == consumerId || content.getID() == producerId ||
                    content.producerId == consumerId || content.producerId == producerId)
        } else {
            (content.getID() == consumerId || content.getID() == producerId)
        }
    }

    // Screen-source content is ignored. Video content is added to or removed from the shared list
    // and always passed to the current view. Audio content is only resumed or paused and never
    // listed. Any other kind is ignored.
    fun dealWithContent(isOpen: Boolean, content: IContent?, isJoin: Boolean) {
        logger.debug("dealWithContent ")
        if (content == null) return

        if (content.getContentAppData()?.source == "screen") {
            return
        }
        val user = content.user()

        logger.debug(
                "dealWithContent isOpen = $isOpen nickName = ${user?.getINickname()} content id = ${content.getID()} kind = ${content.getIKind()} source = ${content.getContentAppData()?.source}"
        )

        when (content.getIKind()) {
            "video" -> {
                // Closed content is removed even when isOpen is true.
                if (content.closed()) {
                    mIContents.remove(content)
                } else {
                    if (isOpen) {
                        addIContents(content)
                    } else {
                        mIContents.remove(content)
                    }
                }
                mCurrentView?.dealWithContent(content, isOpen, isJoin)
            }
            "audio" -> {
                if (isOpen) {
                    if (content.paused()) {
                        content.resume(content.getContentAppData())
                    }
                } else {
                    if (!content.closed()) {
                        content.pause(content.getContentAppData())
                    }
                }
            }
        }
    }

    fun updateParentView() {
        mActiveSpeakerView.updateParentView()
    }

    fun updateFocusVideoLayout(isfull:Boolean) {
        mActiveSpeakerView.updateFocusVideoLayout(isfull)
    }

    fun activeSpeaker(userId: String) {
    }

    // Example: if the list holds a DefaultContent whose user has ID u1, new content for u1
    // replaces it at the same index. Otherwise the new content is appended unless an equal entry
    // is already present.
    fun addIContents(newContent: IContent) {
        var contain = false
        for ((index, iContent) in mIContents.withIndex()) {
            val userId = newContent.user()?.getID() ?: ""
            if (iContent is DefaultContent) {
                if (iContent.user.getID() == userId) {
                    mIContents[index] = newContent
                    return
                }
            }
            contain = iContent == newContent
            if (contain) break
        }
        if (!contain) {
            mIContents.add(newContent)
        }
    }

    fun setOnLocalClickListener(listener: LocalClickListener) {
        this.listener = listener
        mCurrentView?.setOnLocalClickListener(listener)
    }

    fun setIsBack(isBack: Boolean) {
        this.isBack = isBack
        mActiveSpeakerView.isBack(isBack)
    }

    fun setMirror(isBack: Boolean) {
        mActiveSpeakerView.setMirror(isBack)
    }

    fun isOrta(isBack: Int) {
        mActiveSpeakerView.isOrta(isBack)
    }

    // newConfig must be non-null whenever a current view exists, because of the !! below.
    fun onConfigurationChanged(newConfig: Configuration?) {
        if (mCurrentView != null) {
            mCurrentView?.refreshUI(newConfig!!.orientation)
        }
    }

    //type document whiteboard application webpage
    fun openShare(isLocal: Boolean, shareType: String, extras: Any?) {
        // Document and whiteboard shares need API 24 and their feature switch, application and
        // webpage shares need API 21, and any other type is unsupported. Example: "whiteboard" on
        // API 23 gives false, so systemIncompatibility(true) is shown and nothing opens.
        var shareSupport = false
        when (shareType) {
            "document" -> {
                shareSupport = Build.VERSION.SDK_INT >= 24 && ConfRoom.getInstance().functionSwitch("documentShare")
            }
            "whiteboard" -> {
                shareSupport = Build.VERSION.SDK_INT >= 24 && ConfRoom.getInstance().functionSwitch("whiteboardShare")
            }
            "application", "webpage" -> {
                shareSupport = Build.VERSION.SDK_INT >= 21
            }
        }
        // switchMode runs before isOpenShare is set, because switchMode returns early once a share
        // is open. A second call while a share is open does nothing; refreshShare updates an open
        // share.
        if (!isOpenShare && shareSupport) {
            switchMode(MODE_PIP)
            mRootView?.vsvViewPager?.setNoScroll(true)
            isOpenShare = true
            mActiveSpeakerView.openShare(isLocal, shareType, extras)

        }
        if (!shareSupport) {
            mActiveSpeakerView.systemIncompatibility(true)
        }
    }

    fun setSelfShare() {
        mActiveSpeakerView.setSelfShare()
    }

    fun openUploadDoc(isLocal: Boolean, whiteboardFileChooser: WhiteboardFileChooser) {
        mRootView?.flShareGroup?.visibility = View.VISIBLE
        // A whiteboard click of type 3 closes the upload panel.
        mRootView?.flShareGroup?.findViewById<WhiteboardWebView>(R.id.shareView)?.setWhiteboardClickListener(object : WhiteboardClickListener {
            override fun onWhiteboardClick(type: Int, data: String) {
                if (type == 3) {
                    closeUpload()
                }
            }

            override fun onWhiteboardLoaded() {
            }
        })
        mRootView?.flShareGroup?.findViewById<WhiteboardWebView>(R.id.shareView)?.setWhiteboardFileChooser(whiteboardFileChooser)
        if (isLocal) {
            mRootView?.flShareGroup?.findViewById<WhiteboardWebView>(R.id.shareView)?.openShare(isLocal, "local-doc")
        } else {
            // Non-local uploads open "cloud-doc" but still pass true as the local flag.
            mRootView?.flShareGroup?.findViewById<WhiteboardWebView>(R.id.shareView)?.openShare(true, "cloud-doc")
        }
    }

    fun closeUpload() {
        // Work is posted to the UI thread and happens only when the context is an
        // AppCompatActivity; otherwise the panel stays as it is.
        if (context is AppCompatActivity) {
            context.runOnUiThread {
                mRootView?.flShareGroup?.findViewById<WhiteboardWebView>(R.id.shareView)?.release()
                mRootView?.flShareGroup?.visibility = View.GONE
            }
        }
    }

    // True while the upload panel set visible by openUploadDoc is shown.
    fun isUpload(): Boolean {
        return mRootView?.flShareGroup?.visibility == View.VISIBLE
    }

    fun refreshShare(isLocal: Boolean, shareType: String, extras: Any?) {
        if (isOpenShare) {
            mActiveSpeakerView.openShare(isLocal, shareType, extras)
        }
    }

    /**
     * 关闭分享
     */
    @Synchronized
    fun closeShare(isFocus: Boolean = false) {
        // The incompatibility notice is always cleared. isFocus forces the close steps even when
        // no share was opened through openShare.
        mActiveSpeakerView.systemIncompatibility(false)
        if (isOpenShare || isFocus) {
            isOpenShare = false
            // Called after isOpenShare is reset, because lockLayout skips the pager while a share
            // is open. This restores the lock stored during the share.
            lockLayout(isLockLayout)
            mActiveSpeakerView.closeShare()
        }
    }

    fun clearShareData() {
        mActiveSpeakerView.clearLocalShare()
    }

    fun selectVideoInActive(content: IContent?) {
        if (content != null) {
            // A non-null content requires a current view. A null content always goes to the
            // gallery view, whichever page is current.
            mCurrentView!!.selectVideoInActive(content)
        } else {
            mGalleryView.selectVideoInActive(null)
        }
    }

    fun refresh(type: String) {
        Log.v("onjoinsucceed", "切换视图")
        mCurrentView?.setHighProfile(type)
    }

    // Ignored while a share is open. setCurrentItem only starts the scroll, and the view swap
    // happens later in the page listener. Modes other than gallery and PIP set currentMode without
    // moving the pager.
    fun switchMode(mode: String) {
        if (isOpenShare) {
            return
        }
        currentMode = mode
        mRootView?.vsvViewPager?.visibility = View.VISIBLE
        if (mode == MODE_GALLERY) {
            mRootView?.vsvViewPager?.setCurrentItem(1, true)
        } else if (mode == MODE_PIP) {
            mRootView?.vsvViewPager?.setCurrentItem(0, true)
        }
        mCurrentView?.setOnLocalClickListener(listener)
    }

    fun lockLayout(isLock: Boolean) {
        // The lock is stored even while a share is open, so closeShare can apply it later.
        isLockLayout = isLock
        if (isOpenShare) return
        mRootView?.vsvViewPager?.setNoScroll(isLock)
    }

    fun clear() {
        // The share is closed first, then the shared list is emptied, which affects every holder
        // of mIContents.
        closeShare()
        mIContents.clear()
        mCurrentView?.clear()
    }

    // Has an effect only while the active-speaker page is current.
    fun updateWhiteboardToolBarStatus() {
        (mCurrentView as? ActiveSpeakerView3)?.updateWhiteboardToolBarStatus()
    }

    fun activeSpeaker(user: IUser?) {
        mCurrentActiveSpeaker = user
        logger.debug("activeSpeaker userNickName = ${user?.getINickname()}")
        mCurrentView?.onActiveSpeaker(user)
    }

    fun setToolMenuState(isShow: Boolean) {
        mCurrentView?.setToolMenuState(isShow)
    }

    fun refreshView(origure: Int) {
        mCurrentView?.refreshUI(origure)
    }

    // Has an effect only while the active-speaker page is current.
    fun setWhiteboardFileChooser(whiteboardFileChooser: WhiteboardFileChooser) {
        (mCurrentView as? ActiveSpeakerView3)?.setWhiteboardFileChooser(whiteboardFileChooser)
    }

    fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?) {
        // Stored so the page listener can reapply it to the next view after a swap.
        mCurrentFocusVideo = video
        mCurrentView?.focusVideo(focusVideoInfo, video)
    }
}
