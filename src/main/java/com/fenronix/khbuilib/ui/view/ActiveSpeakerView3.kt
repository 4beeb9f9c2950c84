/*
 * Drives a two-pane conference video layout: a large focus pane, a small draggable pane, a
 * document/whiteboard share overlay and a live-stream player, all inside one inflated root view.
 * Conference callbacks such as switch, dealWithContent, onActiveSpeaker, focusVideo and userLeave
 * update the user map and the open-content list. They pick a pane with getPos, then route through
 * setFocusUser or setBottomUser, which store a user/content pair and bind it through
 * setLargeViewContent or setSmallVideoContent into setContentVideoView; requestLayoutView then
 * shows or hides the small pane. openShare snapshots both pairs with backupsForShare before
 * setting mIsShare, after which focus targets land in the small slot, and closeShare clears
 * mIsShare before restoreAfterSharing rebuilds the panes. Many branches also read the ConfRoom
 * singleton's focus and select video info, so the same call can give different layouts depending
 * on that shared state.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.gestureviewbinder.GestureViewBinder
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.wm.KHBVideoView
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.LPeer
import com.fenronix.media.Logger
import com.fenronix.media.Peer
import com.fenronix.media.Producer
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import com.fenronix.media.handlers.webRtc.CLVideoView11
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.LiveControlView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.L

import org.webrtc.VideoTrack

/**
 * The init block sits after most property declarations but before startX, startY, startX1, startY1
 * and mOnStateChangeListener, so those are still unset while initView runs; initView only
 * registers listeners that read them later, which keeps this order working.
 */
class ActiveSpeakerView3(isBack: Boolean, context: Context) : KHBVideoView {

    /**
     * Open users keyed by getID(); userJoin overwrites an entry with the same id, and switch
     * replaces the whole map.
     */
    private val mUsers: HashMap<String, IUser> by lazy { HashMap() }
    /**
     * Open contents in arrival order; order matters because switch takes the first Consumer or
     * Producer, while findNextContent and findEffectiveContent fall back to the last element.
     */
    private val mVideos: ArrayList<IContent> by lazy { ArrayList() }

    //只自己显示
    private var mIsShareSelf: Boolean = false

    /**
     * Set to true by every branch of openShare and cleared by closeShare; while true, getPos
     * always answers POS_BOTTOM and setFocusUser writes into the small-pane slot instead of the
     * large one.
     */
    private var mIsShare: Boolean = false
    /**
     * Share type string recorded by openShare and reset to an empty string by closeShare; the
     * whiteboard callback compares it with the two document types.
     */
    private var mCurrentShareType = ""

    private val logger: Logger by lazy { Logger() }

    /**
     * Toggled by swappedFeeds on each tap of the small pane and reset to false by switch; getPos
     * reads it to send remote users to the small pane instead of the focus pane.
     */
    private var isSwappedFeeds: Boolean = false
    private val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(mContext) }
    /**
     * Assigned in init before initView first touches mRootView, so the lazy inflater, which reads
     * this field on first use, never sees null on that path.
     */
    private var mContext: Context? = null
    private var isBack: Boolean = false

    /**
     * mFocusUser with mLargeContent describes the large pane, and mBottomUser with mSmallContent
     * the small pane; each pair is written together by setFocusUser, setBottomUser, swappedFeeds
     * and selectVideoInActive.
     */
    private var mFocusUser: IUser? = null
    private var mBottomUser: IUser? = null

    private var mCurrentLargeContent: IContent? = null
    private var mLargeContent: IContent? = null
    private var mSmallContent: IContent? = null

    // 缓存需要恢复的参会者与内容
    private var mBackupsFocusUser: IUser? = null
    private var mBackupsBottomUser: IUser? = null
    /**
     * Besides backupsForShare, focusVideo overwrites the focus backups during a share, so the
     * focus video picked mid-share is what restoreAfterSharing places in the large pane.
     */
    private var mBackupsFocusContent: IContent? = null
    private var mBackupsBottomContent: IContent? = null

    /**
     * Inflated once, on first access, without a parent; every findViewById in this class goes
     * through it, and view() hands it to the caller to attach.
     */
    private val mRootView: View by lazy {
        mLayoutInflater.inflate(R.layout.item_video_mode_pips, null, false)
    }

    /**
     * Receives the focus view's click (with the clicked View) and whiteboard events (with 2, 3 or
     * null); stays null until setOnLocalClickListener is called.
     */
    private var mLocalClickListener: LocalClickListener? = null

    /**
     * Maps whiteboard clicks to listener codes: type 1 is ignored, type 3 becomes 3 for
     * "local-doc" or "cloud-doc" shares and 2 for any other share type, and every other type
     * becomes null. Example: a "whiteboard" share with type 3 gives onClick(2).
     */
    private val mWhiteboardClickListener: WhiteboardClickListener by lazy {
        object : WhiteboardClickListener {
            override fun onWhiteboardClick(type: Int, data: String) {
                when (type) {
                    1 -> {
                    }
                    3 -> {
                        if (mCurrentShareType == "local-doc" || mCurrentShareType == "cloud-doc") {
                            mLocalClickListener?.onClick(3)
                        } else {
                            mLocalClickListener?.onClick(2)
                        }
                    }
                    else -> {
                        mLocalClickListener?.onClick(null)
                    }
                }
            }

            override fun onWhiteboardLoaded() {

            }

        }
    }
    /**
     * Gesture binder over the root and the focus view, created in initView; its scale callback
     * only acts while a share is open.
     */
    var bind: GestureViewBinder? = null

    /**
     * Only registers the user; the panes and the layout are not touched until content for that
     * user arrives.
     */
    override fun userJoin(user: IUser?) {
        if (user == null) {
            return
        }
        mUsers[user.getID()] = user
    }

    /**
     * Removes the user and, when it owns the large pane, clears that pane before re-running the
     * small-pane visibility rules.
     */
    override fun userLeave(user: IUser?) {
        if (user == null) {
            return
        }
        mUsers.remove(user.getID())
        // setFocusUser(null, …) first moves the departing focus pair into the small pane when that
        // pane is empty, so the leaver can remain visible there.
        if (user.getID() == mFocusUser?.getID()) {
            setFocusUser(null, null, true)

        }
        requestLayoutView()
    }

    /**
     * Makes the given content the focus video after resuming it; the bookkeeping differs depending
     * on whether a share is open.
     */
    override fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?) {
        logger.debug("focusVideo")
        video?.resume(video.contentAppData)
        // During a share the large pane shows the share, so the video is stored as the focus
        // backup for restoreAfterSharing and the small pane is emptied before setFocusUser
        // redirects the video into it.
        if (mIsShare) {
            // 当前正在屏幕共享，则备份焦点视频人
            mBackupsFocusUser = video?.user()
            mBackupsFocusContent = video
            // 不牵扯小视频讨论
            setBottomUser(null, null, true)
        } else {
            // 进入讨论模式
            val oldUser = mFocusUser
            val oldContent = mLargeContent
            // A local focus user is pushed down to the small pane instead of being dropped,
            // without pausing its content.
            if (mFocusUser is LPeer) {
                setBottomUser(oldUser, oldContent, false)
            }
            // After the step above the small pane holds the local user only if it was moved there
            // or already held one; any remote small-pane user is cleared and its content paused.
            if (mBottomUser !is LPeer) {
                setBottomUser(null, null, true)
            }
        }
        // The focus is replaced with pausing disabled, so the previous large content keeps running
        // unless a step above paused it.
        setFocusUser(video?.user(), video, false)
        requestLayoutView()
    }

    override fun delFocusVideo() {

    }

    override fun focusUser(activeSpeaker: IUser?) {

    }

    /**
     * GONE rather than INVISIBLE, so the bottom tool container also stops taking layout space.
     */
    override fun setToolMenuState(isShow: Boolean) {
        if (isShow) {
            mRootView.findViewById<View>(R.id.bottomView).visibility = View.VISIBLE
        } else {
            mRootView.findViewById<View>(R.id.bottomView).visibility = View.GONE
        }
    }

    /**
     * Returns the last speaker accepted by onActiveSpeaker; clear() resets it to null.
     */
    override fun getActiveSpeaker(): IUser? {
        return currentActiveSpeaker
    }

    private var currentActiveSpeaker: IUser? = null

    /**
     * Ignored while sharing one's own screen. Otherwise the speaker's effective content is resumed
     * and placed in the pane chosen by getPos; a null speaker maps to POS_NOT_OPT, so only the
     * stored speaker changes before the relayout.
     */
    override fun onActiveSpeaker(activeSpeaker: IUser?) {
        if (mIsShareSelf) {
            return
        }

        // While a focus or selected video exists, a toast is shown and the method returns before
        // currentActiveSpeaker is updated, so getActiveSpeaker keeps the older value.
        if (ConfRoom.getInstance().getSelectVideoInfo() != null || ConfRoom.getInstance().getFocusVideoInfo() != null) {
            Toast.makeText(mContext?.applicationContext, "目前正处在焦点视频，或者选定视频，不显示演讲者", Toast.LENGTH_LONG)
                .show()
            return
        }
        currentActiveSpeaker = activeSpeaker
        logger.debug("onActiveSpeaker $activeSpeaker")
        val pos = getPos(activeSpeaker, false)
        // Null when none of the speaker's contents is in mVideos; the pane then gets the speaker
        // with no content, which clears that view's video track.
        val content = findEffectiveContentByUser(activeSpeaker, null)
        content?.resume(content.contentAppData)
        // Switching pane replaces the old content with pausing enabled; setBottomUser skips the
        // pause when the old content is a Producer.
        when (pos) {
            POS_FOCUS -> {
                setFocusUser(activeSpeaker, content, true)
            }
            POS_BOTTOM -> {
                setBottomUser(activeSpeaker, content, true)
            }
        }
        requestLayoutView()
    }

    /**
     * Rebuilds all state from a full snapshot: both video views become visible, mUsers and mVideos
     * are replaced, and isSwappedFeeds is reset. The large pane gets the first Consumer, or the
     * first Producer if there is none; the small pane gets the first Producer only when the focus
     * is not itself a Producer. Example: [Producer P, Consumer C] gives large C and small P; [P]
     * alone gives large P and an empty small pane.
     */
    override fun switch(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {

        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.VISIBLE
        if (mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility == View.INVISIBLE) {
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.VISIBLE
        }
        logger.debug("switch")
        // Reset here because the panes are re-chosen from scratch below in the unswapped order.
        isSwappedFeeds = false
        mUsers.clear()
        users.values.forEach {
            mUsers[it.getID()] = it
        }
        mVideos.clear()
        // Running contents are only logged in this loop; nothing is paused.
        datas.forEach {
            mVideos.add(it)
            if (!it.paused()) {
                if (it is Consumer) {
                    logger.debug("pause() AS4")
                }
            }
        }

        // An empty list leaves focusContent null, which is not a Producer, so the Producer lookup
        // below also finds nothing and the small pane is cleared.
        var focusContent = mVideos.firstOrNull { it is Consumer }
        if (focusContent == null) {
            focusContent = mVideos.firstOrNull { it is Producer }
        }
        setFocusUser(focusContent?.user(), focusContent, true)
        var bottomContent: IContent? = null
        if (focusContent !is Producer) {
            bottomContent = mVideos.firstOrNull { it is Producer }
            setBottomUser(bottomContent?.user(), bottomContent, true)
        } else {
            setBottomUser(null, null, true)
        }

        focusContent?.resume(focusContent.contentAppData)
        bottomContent?.resume(bottomContent.contentAppData)

    }

    /**
     * Hides the focus view, and the small view if it is visible, and forgets the active speaker;
     * the pane pairs end with the values they had on entry, and switch makes the views visible
     * again.
     */
    override fun clear() {
        val oldFocusPeer = mFocusUser
        val oldBottomPeer = mBottomUser
        currentActiveSpeaker = null
        mFocusUser = oldFocusPeer
        mBottomUser = oldBottomPeer

        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.INVISIBLE
        if (mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility == View.VISIBLE) {
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.INVISIBLE
        }
    }

    /**
     * Synchronized on this instance, the same lock used by backupsForShare and getVideoContent. On
     * open, the content is added to mVideos and, if isSetVideo allows, resumed and placed by
     * getPos. On close, it is removed and paused, and a replacement is chosen with findNextContent
     * and resumed.
     */
    @Synchronized
    override fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean) {
        Log.v("dealwithcontent99", "1")

        // 为空返回
        if (content == null || content.iKind == "screen"){
            return
        }

        // The whole call is skipped while a focus video exists, so neither pane changes.
        if (ConfRoom.getInstance().getFocusVideoInfo() != null){
            return
        }

        logger.debug("dealWithContent  isOpen = $isOpen isJoin = $isJoin content peerId = ${content.user()?.getID()}   nickName =  ${content.user()?.getINickname()}   cid =  ${content.getID()}  kind = ${content.iKind} pause = ${content.paused()}   lpause =  ${content.localPaused()}   rpause = ${content.remotePaused()} isClose = ${content.closed()}")

        var needResumeContent: IContent? = null
        var needFireUser: IUser?

        if (isOpen) {

            Log.v("dealwithcontent99", "2")

            // The contains check keeps mVideos free of duplicates when the same content is opened
            // twice.
            if (!mVideos.contains(content)) {

                mVideos.add(content)
            }

            if (ConfRoom.getInstance().getFocusVideoInfo() != null) {
                if (isJoin || isFocusVideo(content)) {
                    content?.resume(content.contentAppData)

                } else {
                    if (!mIsShare){
                        content?.resume(content.contentAppData)
                        setBottomUser(content.user(), content, true)
                    }else{
                        Log.v("dealWithContent","存在焦点视频不做处理")
                    }

                }
                return
            }

            // isSetVideo is false only when every clause holds. Because the first clause is
            // isJoin, a non-join open always proceeds. On join the layout is still updated when
            // there is no focus user and no share, when a local focus user has no small-pane
            // partner, when the owner holds a pane whose content slot is empty, or when sharing
            // with an empty or local small pane. Example: join with mFocusUser null and mIsShare
            // false makes the second clause false, so isSetVideo is true.
            val isSetVideo =
                !(isJoin                                    // 入会时
                        && (!isJoin || mFocusUser != null || mIsShare)
                        && (!isJoin || mFocusUser !is LPeer || mBottomUser != null)
                        && (mBottomUser != content.user() || (!mIsShare && !isSwappedFeeds) || mSmallContent != null)
                        && (mFocusUser != content.user() || mIsShare || mLargeContent != null || isSwappedFeeds)  //  焦点是当前传来的时候
                        && (!mIsShare || !isJoin
                                || (mBottomUser != null && mBottomUser !is LPeer)))
            logger.debug("dealWithContent isJoin = $isJoin isSetVideo = $isSetVideo")
            // Returning here also skips the resume, so the content is left in whatever paused
            // state it arrived with.
            if (!isSetVideo) {
                // 不需要对现有的画面或者流做修改
                return
            }
            // For an open, needResumeContent is always the content itself, so the fallback below
            // only runs on the close path.
            if (content != null) {
                content.resume(content.contentAppData)
                needResumeContent = content
            }

        } else {
            Log.v("dealwithcontent99", "3")
            if (ConfRoom.getInstance().getFocusVideoInfo() != null && isFocusVideo(content)) {
                logger.debug("pause()3")
                content.pause(content.contentAppData)
                return
            }
            if (!mVideos.contains(content)) {
                Log.v("dealwithcontent99", "5")
                logger.debug("pause()1")

                content.pause(content.contentAppData)

                return
            }
            Log.v("dealwithcontent99", "4")
            // Removal happens before findNextContent, so the closed content can never be chosen as
            // its own replacement.
            mVideos.remove(content)
            logger.debug("pause()2")
            // While self-sharing, the replacement is only remembered for closeShare, and the
            // closed content is removed without being paused.
            if (mIsShareSelf) {
                mBackupsFindBottomContent = findNextContent(content)
                return
            }
            // The closed content is paused and the replacement resumed before any pane changes.
            content?.apply {
                content!!.pause(content.contentAppData)
                needResumeContent = findNextContent(content)
                needResumeContent?.apply {
                    needResumeContent!!.resume(needResumeContent!!.contentAppData)
                }
            }
        }
        // With no replacement, the closed content stands in only so getPos can use its owner, and
        // it is reset to null before the pane is set. Example: closing the last open content gives
        // null from findNextContent, so the owner's pane keeps the owner but loses its content.
        var isFindDefaultContent = false
        if (needResumeContent == null) {
            Log.v("dealwithcontent99", "6")
            isFindDefaultContent = true
            needResumeContent = content
        }
        needFireUser = needResumeContent?.user()
        // The isJoin argument is passed through, but getPos decides on pane state only.
        val pos = getPos(needFireUser, isJoin)
        Log.v("dealwithcontent99", "7")

        needFireUser = needResumeContent?.user()
        if (isFindDefaultContent) {
            needResumeContent = null
        }
        logger.debug("dealWithContent pos = $pos user = $needFireUser needContent = $needResumeContent")
        when (pos) {
            POS_FOCUS -> {
                Log.v("focusvideo999","setfocus设置POS_FOCUS")
                setFocusUser(needFireUser, needResumeContent, true)
            }
            POS_BOTTOM -> {
                setBottomUser(needFireUser, needResumeContent, true)
            }
        }
        requestLayoutView()
        // If the closed content still sits in a pane that was not just reassigned, that pane keeps
        // its owner but drops the content. Example: closing mSmallContent when its replacement
        // went to POS_FOCUS leaves the small pane as (owner, null).
        if (!isOpen) {
            if (content == mSmallContent && pos != POS_BOTTOM) {
                setBottomUser(content?.user(), null, true)
            }
            if (content == mLargeContent && pos != POS_FOCUS) {
                Log.v("focusvideo999","setfocus设置Large==")
                setFocusUser(content?.user(), null, true)
            }
        }
    }

    /**
     * Compares the content's id, and for a Consumer also its producerId, with the producerId and
     * consumerId of ConfRoom's focus video info; a match on any of them counts. With no focus info
     * both ids are null, so any content with non-null ids returns false.
     */
    private fun isFocusVideo(content: IContent?): Boolean {
        var producerId = ConfRoom.getInstance().getFocusVideoInfo()?.producerId
        var consumerId = ConfRoom.getInstance().getFocusVideoInfo()?.consumerId
        if (content is Consumer) {
            val codeId = content.getID()
            if (codeId != consumerId && codeId != producerId) {
                val codnid = content.producerId
                if (codnid != consumerId && codnid != producerId) {
                    return false
                }
            }
        } else {
            val codeId = content?.getID();
            if (codeId != consumerId && codeId != producerId) {
                return false
            }
        }
        return true
    }

    /**
     * Called after each pane change. The small pane is hidden when only one content is open, when
     * it has no user or content, while self-sharing, or while a focus video exists; otherwise it
     * is shown. A view whose content is missing or paused is also cleared, except the large view
     * during a share.
     */
    private fun requestLayoutView() {

        if (mVideos.size == 1 || mBottomUser == null || mSmallContent == null || mIsShareSelf || ConfRoom.getInstance()
                .getFocusVideoInfo() != null
        ) {
            mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).visibility =
                View.GONE
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility =
                View.GONE
        } else {
            mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).visibility =
                View.VISIBLE
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility =
                View.VISIBLE
        }
        // The large view is left alone during a share because it may carry the shared screen
        // instead of mLargeContent.
        if ((mLargeContent == null || mLargeContent?.paused() == true) && !mIsShare) {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).cleanSurfaceViewRenderer()
        }
        if ((mSmallContent == null || mSmallContent!!.paused())) {
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).cleanSurfaceViewRenderer()
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: null user → POS_NOT_OPT; share open →
     * bottom; no focus → focus; local focus → focus unless swapped and the user is remote; user
     * already focused → focus; user already in the small pane → focus if only one content is open,
     * else bottom; empty small pane → bottom for a local user, otherwise by swap state; else by
     * swap state. Example: remote A focused, local L below, remote B arriving unswapped →
     * POS_FOCUS, replacing A.
     */
    private fun getPos(user: IUser?, jion: Boolean): Int {
        if (user == null) {
            return POS_NOT_OPT
        }
        // While sharing, the large pane belongs to the share, so every user goes to the small
        // pane.
        if (mIsShare) {
            return POS_BOTTOM
        }
        if (mFocusUser == null) {
            return POS_FOCUS
        }
        // A local focus user only yields the focus to a remote user when the feeds are not
        // swapped, so by default the large pane is kept for the first remote arrival.
        if (mFocusUser is LPeer) {
            return if (!isSwappedFeeds || user is LPeer) {
                POS_FOCUS
            } else {
                POS_BOTTOM
            }
        }
        if (mFocusUser == user) {
            return POS_FOCUS
        }
        // With only one open content there is no second stream, so that content is moved up to the
        // focus pane.
        if (mBottomUser == user) {
            return if (mVideos.size == 1) {
                POS_FOCUS
            } else {
                POS_BOTTOM
            }
        }
        // An empty small pane takes a local user first, so the local preview does not take the
        // large pane from remote users.
        if (mBottomUser == null) {
            return if (user is LPeer)
                POS_BOTTOM
            else
                if (isSwappedFeeds) {
                    POS_BOTTOM
                } else {
                    POS_FOCUS
                }
        }
        return if (isSwappedFeeds) {
            POS_BOTTOM
        } else {
            POS_FOCUS
        }
    }

    /**
     * Picks what to show after a content closes. If the closed content has no owner or is already
     * closed, the last open content is used. In broadcast or main mode the owner of the last open
     * content is preferred; otherwise the owner of the closed one. findEffectiveContent then finds
     * that owner's content, falling back to the last open content.
     */
    private fun findNextContent(closeContent: IContent?): IContent? {
        var defaultUser: IUser? = null
        if (closeContent?.user() == null || closeContent.closed() == true) {
            return if (mVideos.isNotEmpty()) {
                mVideos[mVideos.lastIndex]
            } else {
                null
            }
        }
        // In these modes an empty list returns null right away instead of trying the closed
        // content's owner.
        if (ConfRoom.getInstance().confIsBroadcastMode() || ConfRoom.getInstance().confIsMainMode()) {
            defaultUser = if (mVideos.isEmpty()) {
                return null
            } else {
                val content = mVideos[mVideos.lastIndex]
                content.user() ?: closeContent.user()
            }
        } else {
            defaultUser = closeContent.user()
        }
        return findEffectiveContent(defaultUser, closeContent)
    }

    /**
     * Returns the user's effective content, or the last open content when the user has none; null
     * only when mVideos is empty.
     */
    private fun findEffectiveContent(cUser: IUser?, closeContent: IContent?): IContent? {
        return findEffectiveContentByUser(cUser, closeContent) ?: let {
            if (mVideos.isNotEmpty()) {
                mVideos[mVideos.lastIndex]
            } else {
                null
            }
        }
    }

    /**
     * Prefers the user's default video content when it is open and is not the one closing;
     * otherwise the first of the user's contents still in mVideos. A null user gives null.
     */
    private fun findEffectiveContentByUser(user: IUser?, closeContent: IContent?): IContent? {
        val defaultContent = user?.getDefaultVideoContent()
        return when {
            // Example: a default camera that is closing or no longer open is skipped in favour of
            // the user's next open content, such as a second device.
            defaultContent == closeContent || defaultContent == null || !mVideos.contains(defaultContent) -> {
                user?.getContents()?.firstOrNull {
                    mVideos.contains(it)
                }
            }
            else -> {
                defaultContent
            }
        }
    }

    /**
     * Sets the focus pair, or the small pair while sharing, and binds it to its view. The
     * isNeedPauseOldContent argument does not change the result here; the old large content is not
     * paused by this method.
     */
    private fun setFocusUser(
        user: IUser?,
        content: IContent?,
        isNeedPauseOldContent: Boolean
    ) {
        var mCacheContent = content
        if (isNeedPauseOldContent && !mIsShare) {
        }
        // An unchanged pair returns before any side effects, so calling this again with the
        // current focus does not rebind the view.
        if (mFocusUser == user && mLargeContent == mCacheContent) {
            return
        }
        val oldFocusPeer = mFocusUser
        val oldLargeContent = mLargeContent

        // An empty small pane receives the outgoing focus pair, so replacing the focus keeps the
        // old speaker visible in the small pane.
        if (mBottomUser == null && oldFocusPeer != null) {   // 避免出错情况
            setBottomUser(oldFocusPeer, oldLargeContent, true)
        } else {
            logger.debug("pause() AS3")
        }
        // A local user taking focus empties the small pane, unless a focus video exists, in which
        // case the previous focus moves there instead.
        if (user is LPeer) {
            if (mBottomUser != null) {
                Log.v("focusvideo999", "setfocus设置底部==" + user?.nickName)
                //在有焦点视频期间 设置最前面焦点用户为下视图(弹出别人屏幕,当前在共享期间)
                if (ConfRoom.getInstance().getFocusVideoInfo() != null) {
                    setBottomUser(mFocusUser, oldLargeContent, true)
                } else {
                    setBottomUser(null, null, true)
                }
            }
        }

        // This redirection during a share is why focusVideo and getPos target the small pane while
        // mIsShare is true.
        if (mIsShare) {
            mBottomUser = user
            mSmallContent = mCacheContent
            setSmallVideoContent(mBottomUser, mCacheContent)
        } else {
            mFocusUser = user
            mLargeContent = mCacheContent
            Log.v("focusvideo999", "设置焦点视频获取大视频==" + mLargeContent)
            setLargeViewContent(mFocusUser, mLargeContent)
        }
    }

    /**
     * Set by dealWithContent while self-sharing, cleared by setSelfShare, and read by closeShare
     * to refill the small pane.
     */
    private var mBackupsFindBottomContent: IContent? = null

    /**
     * Does nothing while sharing. It rebuilds constraints from the layout, pins the small pane to
     * the parent's right edge with a 10 px margin and sets its size: height 219 and width 387 when
     * origure is 2, the reverse otherwise. It then rebinds whichever view shows a Peer-owned
     * content if that is no longer the owner's effective content.
     */
    override fun refreshUI(origure: Int) {
        if (mIsShare) return
       Log.v("onjoinsucceed","refreshUI")
        logger.debug("refreshUI")
        ConstraintLayout.LayoutParams(129, 73)
        // Cloning from the layout resource resets the constraints each call, so earlier drags or
        // resizes of the small pane are replaced.
        val set = ConstraintSet()
        set.clone(mContext, R.layout.item_video_mode_pips)
        val viewId: Int = mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).id;
        // 小视频的右边框和parent的右边框对齐，做到居右对齐
        val parentID: Int = 0
        set.connect(viewId, ConstraintSet.RIGHT, parentID, ConstraintSet.RIGHT, 10)
        if (origure==2){
            // 小视频适应窗口
            set.constrainHeight(
                mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).id,
                219
            )
            set.constrainWidth(
                mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).id,
                387
            )
        }else{
            // 小视频适应窗口
            set.constrainHeight(
                mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).id,
                387
            )
            set.constrainWidth(
                mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).id,
                219
            )
        }

        set.applyTo(mRootView.findViewById<ConstraintLayout>(R.id.rootConstraintLayout))
        var localUser: CLVideoView11? = null
        // The focus view is checked first, so when both views show Peer-owned contents only the
        // focus view is re-examined.
        if (mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getContent()?.user() is Peer) {
            localUser = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
        } else if (mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).getContent()?.user() is Peer) {
            localUser = mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView)
        }
        if (localUser != null) {
            val localFocusPeer = localUser.getContent()?.user()
            val localFocusContent = findEffectiveContentByUser(localFocusPeer, null)
            // The old content is paused and the effective one resumed, then bound to the same
            // view; mLargeContent and mSmallContent are not updated here.
            if (localFocusContent != localUser.getContent()) {
                logger.debug("pause() AS1")
                localUser.getContent()?.pause(localUser.getContent()?.contentAppData)
                localFocusContent?.resume(localFocusContent.contentAppData)
                        if (localUser == mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)) {
                            setLargeViewContent(localFocusContent?.user(), localFocusContent)
                        } else {
                            setSmallVideoContent(localFocusContent?.user(), localFocusContent)
                        }
            }
        }
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setScalingType(CLVideoView11.SCALING_FIT)
        requestLayoutView()
    }

    /**
     * The type argument is ignored; rebinding the current focus re-reads ConfRoom.isHighProfile in
     * setLargeViewContent and requests the matching profile.
     */
    override fun setHighProfile(type: String) {
        setLargeViewContent(mFocusUser, mLargeContent)
    }

    /**
     * Mirroring targets the focus view when it shows a Producer (the local stream); otherwise it
     * goes to the small view.
     */
    override fun isBack(isBack: Boolean) {
        var content = getVideoContent(mRootView.findViewById<CLVideoView11>(R.id.focusVideoView));
        if (content is Producer) {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setMirror(isBack)
        } else {
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setMirror(isBack)
        }
    }

    /**
     * -1 is MATCH_PARENT. In the non-full case the height uses integer math on the screen height,
     * e.g. 2400 px gives 1800 px, and the width stays matched to the parent.
     */
    fun updateFocusVideoLayout(isfull: Boolean) {
        if (isfull) {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).layoutParams.height = -1
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).layoutParams.width = -1
        } else {
            val dpi: DisplayMetrics = mRootView.getResources().getDisplayMetrics()
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).layoutParams.height =
                dpi.heightPixels * 3 / 4
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).layoutParams.width = -1
        }
    }

    /**
     * Snapshots both panes before a share and leaves at most one content in the small pane. It
     * runs from openShare before mIsShare is set, so setFocusUser here clears the large slot
     * instead of being redirected.
     */
    @Synchronized
    private fun backupsForShare() {
        // The flag makes repeated openShare calls keep the first snapshot until
        // restoreAfterSharing clears it.
        if (isBackupsForShare) {
            return
        }
        isBackupsForShare = true
        mBackupsFocusUser = mFocusUser
        mBackupsBottomUser = mBottomUser
        mBackupsFocusContent = mLargeContent
        mBackupsBottomContent = mSmallContent
        // Priority is large Consumer, then small Consumer, then large Producer; a small Producer
        // is never chosen. Example: large Consumer C with small Producer P picks C.
        val needResumeContent = if (mLargeContent is Consumer) {
            mLargeContent
        } else if (mSmallContent is Consumer) {
            mSmallContent
        } else if (mLargeContent is Producer) {
            mLargeContent
        } else if (mLargeContent is Producer) {
            mLargeContent
        } else {
            null
        }


        // If the small pane is empty, this first moves the current focus pair into it before
        // clearing the large slot.
        setFocusUser(null, null, false)
        // A Producer choice leaves the small pane as setFocusUser left it; otherwise the chosen
        // content replaces it without pausing the previous one.
        if (needResumeContent !is Producer) {
            setBottomUser(needResumeContent?.user(), needResumeContent, false)
        }
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
            .setScalingType(CLVideoView11.SCALING_FIT)
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setMirror(false)
        requestLayoutView()
    }

    /**
     * Volatile so the guard written inside the synchronized backupsForShare is seen by
     * restoreAfterSharing, which is not synchronized.
     */
    @Volatile
    private var isBackupsForShare = false

    /**
     * Called by closeShare after mIsShare is cleared, so every setFocusUser here writes the large
     * slot. The branch is chosen by focus-video state, then by which backed-up user was local; the
     * flag is released at the end so the next share can take a new snapshot.
     */
    private fun restoreAfterSharing() {
        // Clearing first moves the current focus into an empty small pane, and the branches below
        // read the small pane afterwards.
        setFocusUser(null, null, true)
        // With a focus video, the backed-up focus returns to the large pane and the first open
        // Producer goes to the small pane.
        if (ConfRoom.getInstance().getFocusVideoInfo() != null) {
            var producer = mVideos.firstOrNull { it is Producer }
            setFocusUser(mBackupsFocusUser, mBackupsFocusContent, false)
            setBottomUser(producer?.user(), producer, false)
        } else {
            // The local user returns to the large pane; the current small pair stays as its
            // partner, resumed, unless it is that same local user, in which case the small pane is
            // cleared.
            if (mBackupsFocusUser is LPeer) {
                var needFindFocusPeerUser: IUser? = if (mBackupsFocusUser == mBottomUser) {
                    null
                } else {
                    mBottomUser
                }
                var needFindBottomContent: IContent? = if (needFindFocusPeerUser != null) {
                    mSmallContent
                } else {
                    null
                }

                setFocusUser(mBackupsFocusUser, mBackupsFocusContent, true)
                needFindBottomContent?.resume(needFindBottomContent?.contentAppData)
                setBottomUser(needFindFocusPeerUser, needFindBottomContent, false)

            } else {
                // With a local small-pane user in the backup: if the small pane is now empty, the
                // local user returns to the large pane with its old content; otherwise the current
                // small pair goes large and the local pair goes small. The same user on both sides
                // empties the small pane.
                if (mBackupsBottomUser is LPeer) {
                    // 此时大视频为本地视频参会者时，要么回到本地视频可能
                    var needFindFocusPeerContent: IContent? = null
                    var needFindFocusPeerUser: IUser? = mBackupsBottomUser
                    var needFindBottomUser: IUser? = null
                    var needFindBottomContent: IContent? = null
                    if (mBottomUser == null) {
                        needFindFocusPeerContent = mBackupsBottomContent
                    } else {
                        needFindFocusPeerUser = mBottomUser
                        needFindFocusPeerContent = mSmallContent
                    }
                    if (mBottomUser != null) {
                        needFindBottomContent = mBackupsBottomContent
                        needFindBottomUser = mBackupsBottomUser
                    }
                    if (needFindFocusPeerUser == needFindBottomUser) {
                        needFindBottomContent = null
                        needFindBottomUser = null
                    }
                    setFocusUser(
                        user = needFindFocusPeerUser,
                        content = needFindFocusPeerContent,
                        isNeedPauseOldContent = true
                    )
                    setBottomUser(
                        user = needFindBottomUser,
                        content = needFindBottomContent,
                        isNeedPauseOldContent = false
                    )
                } else {
                    // With no local user in the backup, the first non-Producer goes large and the
                    // first Producer goes small. Example: [Producer P, Consumer C] gives large C
                    // and small P; with only P it goes large and the small pane is not changed.
                    val nonProducerContent = mVideos.firstOrNull { it !is Producer }
                    val producerContent = mVideos.firstOrNull { it is Producer }
                    // 优先让非本地推流的内容做焦点
                    val pair: Pair<IContent?, IContent?> = if (nonProducerContent == null) {
                        Pair(producerContent, nonProducerContent)
                    } else {
                        Pair(nonProducerContent, producerContent)
                    }
                    if (pair.first != null) {
                        pair.first?.resume(pair.first?.contentAppData)
                        setFocusUser(
                            user = pair.first?.user(),
                            content = pair.first,
                            isNeedPauseOldContent = true
                        )
                    }
                    if (pair.second != null) {
                        pair.second?.resume(pair.second?.contentAppData)
                        setBottomUser(
                            user = pair.second?.user(),
                            content = pair.second,
                            isNeedPauseOldContent = false
                        )
                    }
                }
            }
        }
        // The flag is released only after the panes are rebuilt, so a backupsForShare arriving
        // earlier still returns without overwriting the snapshot.
        requestLayoutView()
        isBackupsForShare = false
    }

    /**
     * Sets the small pair and binds it. bottomLayout visibility follows focus-video state on every
     * call, even when the pair is unchanged and the method returns early.
     */
    private fun setBottomUser(
        user: IUser?,
        content: IContent?,
        isNeedPauseOldContent: Boolean
    ) {
        if (ConfRoom.getInstance().getFocusVideoInfo() != null) {
            mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).visibility =
                View.GONE
        } else {
            mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).visibility =
                View.VISIBLE
        }
        val oldBottomUser = mBottomUser
        val oldSmallContent = mSmallContent
        // Matching pairs return before any pause, so re-setting the current pair never pauses its
        // content.
        if (oldBottomUser == user && oldSmallContent == content) {
            return
        }
        logger.debug("pause() AS2")
        // Producers are never paused here, so a local send keeps running when it leaves the small
        // pane.
        if (oldSmallContent !is Producer && isNeedPauseOldContent) {
            oldSmallContent?.pause(oldSmallContent.contentAppData)
        }
        mBottomUser = user
        mSmallContent = content
        // The label uses the content's own owner, so a (user, null) pair shows just "-" with no
        // nickname.
        setSmallVideoContent(content?.user(), content)
    }

    /**
     * 隐藏小视频
     * isShow --> 是否显示小视频
     */
    fun SmallContentVisible(isShow: Boolean) {
        // Showing still respects a focus video, which hides the small pane either way.
        if (isShow) {
            if (ConfRoom.getInstance().getFocusVideoInfo() != null) {
                mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).visibility =
                    View.GONE
                mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility =
                    View.GONE
            } else {
                mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).visibility =
                    View.VISIBLE
                mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility =
                    View.VISIBLE
            }
        } else {
            mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).visibility =
                View.GONE
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility =
                View.GONE
        }
    }

    /**
     * Mirroring always targets the focus view through setMirror2, whatever content it shows.
     */
    fun setMirror(isBack: Boolean) {
        var cLVideoView =
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
        val getcont = getVideoContent(cLVideoView)
        cLVideoView.setMirror2(isBack)
    }

    fun isOrta(isBack: Int) {
        var cLVideoView =
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
        val getcont = getVideoContent(cLVideoView)
    }

    /**
     * Synchronized on the same instance lock as dealWithContent, so it waits while a content
     * change is running.
     */
    @Synchronized
    fun getVideoContent(view: CLVideoView11): IContent? {
        return view.getContent()
    }

    /**
     * Only logs; mVideos and the panes are not changed.
     */
    override fun removeContent(content: IContent?) {
        logger.debug("removeContent")
    }

    /**
     * Puts the selected content in the large pane directly, bypassing setFocusUser and its share
     * and local-user rules. If the small pane has content and the selection differs from the
     * current large content, the current large pair moves down without being paused. Example:
     * large A, small B, select C gives large C and small A.
     */
    override fun selectVideoInActive(content: IContent?) {
        if (mSmallContent != null && mLargeContent != content) {
            val smallContent = mLargeContent
            mSmallContent = smallContent
            mBottomUser = mFocusUser
            setSmallVideoContent(mBottomUser, smallContent)
        }
        mLargeContent = content
        mFocusUser = content?.user()
        setLargeViewContent(mFocusUser, mLargeContent)
    }

    /**
     * Always snapshots the panes first and sets mIsShare to true at the end, whatever the type.
     * Document and whiteboard types replace the focus video with the whiteboard WebView; web page
     * and application types show a screen content taken from extras when extras is an IUser.
     */
    fun openShare(isSelf: Boolean, shareType: String, extras: Any?) {
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility =
            View.GONE
        backupsForShare()
        mCurrentShareType = shareType

        when (mCurrentShareType) {
            SHARE_TYPE_LOCAL_DOCUMENT, SHARE_TYPE_CLOUD_DOCUMENT, SHARE_TYPE_WHITEBOARD, SHARE_TYPE_DOCUMENT -> {
                mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.GONE
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView).visibility = View.VISIBLE
                // Records whether the small video view was visible when the share opened.
                preVisible =
                    mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility == View.VISIBLE

                mRootView.findViewById<TextView>(R.id.bottomNickName).visibility = View.GONE
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView)
                    .setWhiteboardClickListener(mWhiteboardClickListener)
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView)
                    .openShare(isSelf, shareType)
                if (extras is IUser) {
                    mRootView.findViewById<TextView>(R.id.mLargeNickname)
                        .setText(extras.getINickname())
                }
                mIsShare = true
            }
            // A remote screen is bound to the large view; a local screen (Producer) is set on the
            // view, which is then hidden and replaced by the share background.
            SHARE_TYPE_WEB_PAGE, SHARE_TYPE_APPLICATION -> {
                mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.VISIBLE
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView).visibility = View.GONE
                if (extras is IUser) {
                    val content = extras.getScreen()
                    logger.debug("openShare contents id = ${content?.getID()} trackId = ${content?.mediaTrack?.id()}")
                    val mediaTrack = content?.mediaTrack
                    if (content != null && mediaTrack is VideoTrack) {
                        if (content.paused()) {
                            content.resume(content.contentAppData)
                        }
                        logger.debug("openShare mt state = ${mediaTrack.state()} enable = ${mediaTrack.enabled()} content lpaused = ${content.localPaused()}  rpaused = ${content.remotePaused()}")
                        // Binding happens only when the view does not already hold this content,
                        // so repeated opens do not rebind it.
                        if (content !is Producer) {
                            if (content != mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getContent()) {
                                content.resume(content.contentAppData)
                                setLargeViewContent(content.user(), content)
                            }
                        } else {
                            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
                                .setContent(content)
                            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility =
                                View.GONE
                            mRootView.findViewById<View>(R.id.mShareBackgroundView).visibility =
                                View.VISIBLE
                        }
                    }
                }

                // Set after the binding so setLargeViewContent above writes the view for the share
                // content.
                mIsShare = true
            }
            else -> {
                mIsShare = true
            }
        }
    }

    private var preVisible: Boolean = false

    override fun view(): View? {
        return mRootView
    }

    /**
     * Enters self-share mode: the small pane is hidden and cleared, the pending small content is
     * reset, and the flag makes onActiveSpeaker return early, requestLayoutView hide the small
     * pane and dealWithContent only record replacements on close.
     */
    fun setSelfShare() {
        mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).visibility = View.GONE
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).cleanSurfaceViewRenderer()
        mBackupsFindBottomContent = null
        mIsShareSelf = true
    }


    /**
     * Order matters: the pending small content is restored first, mIsShare is cleared before
     * restoreAfterSharing so setFocusUser targets the large slot again, and any local screen
     * producers are closed before the panes are rebuilt.
     */
    fun closeShare() {
        mIsShareSelf = false
        mBackupsFindBottomContent?.let {
            setBottomUser(it.user(), mBackupsFindBottomContent, true)
        }
        logger.debug("closeShare ${Thread.currentThread().name}")
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.GONE
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility =
            View.GONE
        // Must be false before restoreAfterSharing, or its setFocusUser calls would be redirected
        // into the small pane.
        mIsShare = false
        mRootView.findViewById<View>(R.id.mShareBackgroundView).visibility = View.GONE
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.VISIBLE
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView).visibility = View.GONE
        val focusContent = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getContent()
        focusContent.let {
            // Only a local Producer whose source is "screen" starts the cleanup; all of that
            // user's producers with source "screen" or "smic" are then closed.
            if (focusContent is Producer) {
                val sharingContent = focusContent
                val appData = sharingContent.appData
                if (appData?.source == "screen") {
                    val user = sharingContent.user()
                    if (user is LPeer) {
                        val sendVideo = user.producers()
                        val screens = mutableListOf<Producer>()
                        sendVideo.forEach {
                            val appData = it.appData
                            if (appData?.source == "screen" || appData?.source == "smic") {
                                logger.debug("closeShare contents id = ${it.getID()} trackId = ${it.getMediaTrack()?.id()} kind = ${it.kind()} source = ${it.appData?.source}")

                                screens.add(it)
                            }
                        }
                        screens.forEach {
                            it.close(it.appData)
                        }
                        screens.clear()
                    }
                }
            }
        }
        restoreAfterSharing()
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView).release()
        mCurrentShareType = ""
    }

    fun clearLocalShare() {
        (mRootView.findViewById<WhiteboardWebView>(R.id.shareView))?.clearHistoryData()
    }

    /**
     * Binds the small view with a "nickname-deviceName" label, missing parts becoming empty, and
     * asks a remote Consumer for the "low" profile; during a share it also hides the
     * incompatibility notice.
     */
    private fun setSmallVideoContent(user: IUser?, showContent: IContent?) {
        if (mIsShare) {
            mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility =
                View.GONE
        }
        logger.debug("setSmallVideoContent userID = ${user?.getID()} userNickname = ${user?.getINickname()}")
        mRootView.findViewById<TextView>(R.id.bottomNickName)
            .text = (user?.getINickname() ?: "") + "-" + (showContent?.contentAppData?.deviceName
            ?: "")


        // Only Consumers get a profile request; a local Producer is shown as produced.
        if (showContent is Consumer) {
            showContent.setPreferredProfile("low")
        }
        var descView =
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView)
        setContentVideoView(descView, showContent)
    }

    /**
     * Binds the large view with a "nickname-deviceName" label and fit scaling, and asks a remote
     * Consumer for a profile chosen from ConfRoom.isHighProfile.
     */
    private fun setLargeViewContent(user: IUser?, showContent: IContent?) {
        logger.debug("setLargeViewContent userID = ${user?.getID()} userNickname = ${user?.getINickname()}")
        mRootView.findViewById<TextView>(R.id.mLargeNickname)
            .text = (user?.getINickname() ?: "") + "-" + (showContent?.contentAppData?.deviceName
            ?: "")

        // 2 requests "high", 1 "medium" and 0 "default"; any other value leaves the Consumer's
        // profile unchanged.
        if (showContent is Consumer) {
            if (ConfRoom.getInstance().isHighProfile() == 2) {
                logger.debug("setLargeViewContent userID =1")
                showContent.setPreferredProfile("high");
            } else if (ConfRoom.getInstance().isHighProfile() == 1) {
                logger.debug("setLargeViewContent userID =2")
                showContent.setPreferredProfile("medium");
            } else if (ConfRoom.getInstance().isHighProfile() == 0) {
               logger.debug("setLargeViewContent userID =2")
                showContent.setPreferredProfile("default");
            }
        }
        // Both branches set the same fit scaling, so Producers and Consumers are scaled alike.
        if (showContent is Producer) {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
                .setScalingType(CLVideoView11.SCALING_FIT)
        } else {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
                .setScalingType(CLVideoView11.SCALING_FIT)
        }
        var descView =
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
        setContentVideoView(descView, showContent)
    }


    /**
     * A null content binds a null track and mirror false, which is how panes are emptied.
     */
    private fun setContentVideoView(descView: CLVideoView11, showContent: IContent?) {
        descView.setContent(showContent)
        descView.setMirror(showContent?.mirror() ?: false)
        descView.setVideoTrack(showContent?.mediaTrack)
    }

    /**
     * The POS values are returned by getPos; the share type strings are matched against
     * openShare's shareType.
     */
    companion object {

        /**
         * POS_NOT_OPT is returned only for a null user, and callers then change neither pane.
         */
        public const val POS_FOCUS = 0 //大视频区域
        public const val POS_BOTTOM = 1  //小视频区域
        public const val POS_NOT_OPT = -1


        //Webpage表示网页、application表示应用、document表示文档、whiteboard表示白板，cloud-doc表示云文档、local-doc表示本地文档、none表示无类型
        const val SHARE_TYPE_WEB_PAGE = "webpage"
        const val SHARE_TYPE_APPLICATION = "application"
        const val SHARE_TYPE_DOCUMENT = "document"
        const val SHARE_TYPE_WHITEBOARD = "whiteboard"
        const val SHARE_TYPE_CLOUD_DOCUMENT = "cloud-doc"
        const val SHARE_TYPE_LOCAL_DOCUMENT = "local-doc"
        const val SHARE_TYPE_NONE = "none"
    }

    /**
     * Assigns the context before initView, since the lazy mRootView needs it through the inflater.
     */
    init {
        mContext = context
        this.isBack = isBack
        initView()
    }

    /**
     * Wires the views once: focus click to the listener, the live-close button, dragging and
     * tapping of the small pane, scaling and z-order settings, and the gesture binder on the focus
     * view.
     */
    private fun initView() {
        val borderLayout = GradientDrawable()
        borderLayout.setStroke(1, -0x1)
        (mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView)).focusLandscape = true
        // Passes the clicked View itself, unlike the whiteboard path, which passes numeric codes.
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setOnClickListener { v ->
            if (mLocalClickListener != null) {
                mLocalClickListener?.onClick(v)
            }
        }
        // Closing the live overlay releases the player; only a host also sends stopLive to the
        // server side.
        mRootView.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            mRootView.findViewById<RelativeLayout>(R.id.rl_play).visibility = View.GONE
            mRootView.findViewById<VideoView>(R.id.player).release()
            if (ConfRoom.getInstance().isHost()) {
                MsgSendTransferStation.getInstance().stopLive()
            }
        }
        // ACTION_DOWN records both the drag anchor and the tap origin; ACTION_MOVE shifts
        // bottomLayout by the delta since the last event by calling layout() directly; ACTION_UP
        // tells a tap from a drag.
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView)
            .setOnTouchListener(OnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.rawX.toInt();
                        startY = event.rawY.toInt();
                        startX1 = event.rawX.toInt();
                        startY1 = event.rawY.toInt();
                    }
                    // startX and startY are advanced on each move, so each layout() call adds only
                    // the newest delta instead of the total from the press.
                    MotionEvent.ACTION_MOVE -> {
                        var newX = event.rawX.toInt();
                        var newY = event.rawY.toInt();
                        var dx = newX - startX;
                        var dy = newY - startY;
//                l: left:控件左边缘的x轴坐标,top:控件上边缘的y轴坐标,right:控件右边缘的x轴坐标,bottom:控件下边缘的y轴坐标
                        var l = mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).left + dx;
                        var t = mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).top + dy;
                        var r = mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).width + l;
                        var b = mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).height + t;
//                传递数据，layout方法中的参数，顾名思义，传递的是动态控件在手机屏幕中的具体位置
                        mRootView.findViewById<RelativeLayout>(R.id.bottomLayout)
                            .layout(l, t, r, b);
                        Log.v(
                            "bottomlayout888",
                            "left==" + l + "***" + "${t}***${r}***${b}"
                        );
//                记录的位置，必须更新
                        startX = newX;
                        startY = newY;
                    }
                    // Distance is measured from the press point. Example: down at (100,200), up at
                    // (109,212) gives sqrt(81+144) = 15, which is not below 15, so it counts as a
                    // drag and nothing swaps.
                    MotionEvent.ACTION_UP -> {
                        // 按下与抬起的距离很小时视为点击，互换大小视频
                        var xy = Math.sqrt(
                            (Math.abs(startX1 - event.rawX.toInt()) * Math.abs(startX1 - event.rawX.toInt())
                                    + Math.abs(startY1 - event.rawY.toInt()) * Math.abs(startY1 - event.rawY.toInt())).toDouble()
                        )

                        Log.v("bottomlayout888999", xy.toString())
                        // A tap swaps the panes unless a share is open; either way false is
                        // returned for the tap.
                        if (xy < 15.0) {
                            if (mIsShare) return@OnTouchListener false
                            swappedFeeds()
                            return@OnTouchListener false
                        }
                    }
                }
                // Returning true on ACTION_DOWN is what keeps MOVE and UP events coming to this
                // listener.
                return@OnTouchListener true
            })
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
            .setScalingType(CLVideoView11.SCALING_FIT)
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setEnableHardwareScaler(false)
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setZOrder(1)
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView)
            .setScalingType(CLVideoView11.SCALING_FIT)
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setEnableHardwareScaler(true)
        // The binder may be null; the listener below only reacts during a share, with scale above
        // 1 calling changeLayout, below 1 changeOldLayout, and exactly 1 setTouch(false).
        bind = GestureViewBinder.bind(
            mContext,
            mRootView as ViewGroup,
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
        )
        bind?.setFullGroup(true)
        bind?.setOnScaleListener(object : GestureViewBinder.OnScaleListener {
            override fun onScale(scale: Float) {
                if (!mIsShare) return

                    if (scale>1.0f){
//触摸中 剪切
                        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).changeLayout()
                    }
                    if(scale<1.0f){
                        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).changeOldLayout()
                    }
                    if(scale==1.0f){
                        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setTouch(false)

                    }
            }
        })
    }

    /**
     * 焦点视图和下方小视图互换
     */
    private fun swappedFeeds() {
        // Only runs without a focus or selected video. It toggles isSwappedFeeds and swaps both
        // user/content pairs, then rebinds both views without pausing anything; otherwise it shows
        // a toast.
        if(ConfRoom.getInstance().getFocusVideoInfo()==null&&ConfRoom.getInstance().getSelectVideoInfo()==null){
            isSwappedFeeds = !isSwappedFeeds
            val temUser = mFocusUser
            mFocusUser = mBottomUser
            mBottomUser = temUser
            val temContent = mLargeContent
            mLargeContent = mSmallContent
            mSmallContent = temContent
            setLargeViewContent(mFocusUser, mLargeContent)
            setSmallVideoContent(mBottomUser, mSmallContent)
        }else{
            Toast.makeText(mContext?.applicationContext,"目前正处在焦点视频，不能切换",Toast.LENGTH_LONG).show();
        }
    }

    //拖动时上一次的坐标值
    var startX = 0
    var startY = 0

    //按下时的坐标值，用于判断是否为点击
    var startX1 = 0
    var startY1 = 0


    /**
     * Initializes the player only when its container is hidden, so repeated calls while playing
     * are ignored.
     */
    fun startLive(vrurl: String) {
        if (mRootView.findViewById<RelativeLayout>(R.id.rl_play).visibility != View.VISIBLE) {
            mRootView.findViewById<RelativeLayout>(R.id.rl_play).visibility = View.VISIBLE
            initPlay(vrurl);
        }
    }

    fun stopLive() {
        mRootView.findViewById<RelativeLayout>(R.id.rl_play).visibility = View.GONE
        mRootView.findViewById<VideoView>(R.id.player).release()
    }

    /**
     * Builds a controller with prepare, complete, error, title, live and gesture components and
     * seeking disabled, then sets the URL and state listener and starts playback; mContext!!
     * throws if the context is null.
     */
    protected fun initPlay(vrurl: String) {
        val controller = StandardVideoController(mContext!!)
        controller.setEnableOrientation(true)
        val prepareView = PrepareView(mContext!!) //准备播放界面
        val thumb = prepareView.findViewById(R.id.thumb) as ImageView //封面图

        controller.addControlComponent(prepareView)
        controller.addControlComponent(CompleteView(mContext!!)) //自动完成播放界面
        controller.addControlComponent(ErrorView(mContext!!)) //错误界面
        val titleView = TitleView(mContext!!) //标题栏
        controller.addControlComponent(titleView)
        controller.addControlComponent(LiveControlView(mContext!!)) //直播控制界面

        val gestureControlView = GestureView(mContext!!)
        controller.addControlComponent(gestureControlView) //滑动控制视图
        // The second setEnableOrientation call, with false, overrides the earlier true.
        controller.setCanChangePosition(false) //不能拖动进度
        titleView.setTitle("直播")
        controller.setEnableOrientation(false)
        mRootView.findViewById<VideoView>(R.id.player).setVideoController(controller) //设置控制器
        mRootView.findViewById<VideoView>(R.id.player).setUrl(vrurl) //设置视频地址
        mRootView.findViewById<VideoView>(R.id.player).addOnStateChangeListener(
            mOnStateChangeListener
        )
        mRootView.findViewById<VideoView>(R.id.player).start() //开始播放，不调用则不自动播放

    }
    /**
     * Initialized after the init block, but only read in initPlay, so it is set before use.
     */
    private val mOnStateChangeListener: BaseVideoView.OnStateChangeListener =
        object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayerStateChanged(playerState: Int) {

            }

            override fun onPlayStateChanged(playState: Int) {
                // On play state 3 the player's video width and height are read and logged.
                if (playState == 3) {
                val size: IntArray = mRootView.findViewById<VideoView>(R.id.player).getVideoSize()
                //获取到视频的宽和高
                L.d("视频宽：" + size[0])
                L.d("视频高：" + size[1])
                }
            }
        }

    /**
     * When the stored "openResotion" int is 1, shows the focus view's frame size as
     * "width*height", e.g. "1280*720"; otherwise the label is hidden.
     */
    public fun updateParentView() {
        if (mContext != null && SPUtils.getInt(mContext!!, "openResotion", 0) == 1){
          mRootView.findViewById<TextView>(R.id.tv_resolution).setVisibility(View.VISIBLE)
            mRootView.findViewById<TextView>(R.id.tv_resolution).setText(mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getFrameWidth().toString() + "*"
                    + mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getFrameHeight())
        }else{
            mRootView.findViewById<TextView>(R.id.tv_resolution).setVisibility(View.GONE)
        }
    }
    /**
     * Forwards the chooser to the share WebView; it applies to document and whiteboard shares
     * shown there.
     */
    fun setWhiteboardFileChooser(whiteboardFileChooser: WhiteboardFileChooser) {
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView).setWhiteboardFileChooser(
            whiteboardFileChooser
        )
    }

    override fun setOnLocalClickListener(localClickListener: LocalClickListener?) {
        mLocalClickListener = localClickListener
    }

    /**
     * Called with no argument it hides the notice; openShare and closeShare also hide it.
     */
    fun systemIncompatibility(isShow: Boolean = false) {
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility =
            if (isShow) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Only refreshes the toolbar while a share is open.
     */
    fun updateWhiteboardToolBarStatus() {
        if (mIsShare) {
            mRootView.findViewById<WhiteboardWebView>(R.id.shareView).updateToolBarStatus()
        }
    }
}
