/*
 * Shows a conference screen as a strip of per-user video tiles (a RecyclerView over mVideoDatas
 * through MyAdapter2) with one large focus video view and a whiteboard web view for document
 * shares. Content, user and speaker events change mVideoDatas, tell the adapter, then pick what
 * the focus view shows through setContentVideoView. They defer to the focus, select and
 * temp-select info held on the ConfRoom singleton. mIsShare blocks most updates while a share is
 * open. backContent records which content the focus view returns to when closeShare calls
 * restoreAfterSharing.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.view.recyclerview.adapter.MyAdapter2
import com.fenronix.khbuilib.ui.view.recyclerview.adapter.VideoDisplayItem
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.MyGridLayoutManager
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.MyRecyclerView
import com.fenronix.khbuilib.ui.wm.KHBVideoView
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.LPeer
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import com.fenronix.media.handlers.webRtc.CLVideoView11

import java.util.ArrayList
import java.util.HashMap

import org.webrtc.VideoTrack

/**
 * isBack is only stored; context must be set before initView runs, because the lazy inflater reads
 * mContext.
 */
internal class JGLandscapeGalleryView(isBack: Boolean, context: Context) : KHBVideoView {
    /**
     * Content the focus view should show again after a share ends. It is set by addContentToList,
     * switch, tile clicks, focusUser and dealWihtLargeContent, and read by restoreAfterSharing.
     */
    private var backContent: IContent? = null
    private var mContext: Context
    /**
     * Turns whiteboard click codes into local click codes: 1 is dropped, 3 becomes onClick(3) for
     * "local-doc"/"cloud-doc" shares and onClick(2) for any other share type, and every other code
     * becomes onClick(null). For example, code 3 during a "whiteboard" share sends 2.
     */
    private val mWhiteboardClickListener: WhiteboardClickListener by lazy {
        object : WhiteboardClickListener {
            override fun onWhiteboardClick(type: Int, data: String) {
                when (type) {
                    1 -> {
                        return
                    }
                    3 -> {
                        if (mCurrentShareType == "local-doc" || mCurrentShareType == "cloud-doc") {
                            mLocalClickListener?.onClick(3)
                        }else {
                            mLocalClickListener?.onClick(2)
                        }
                        return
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
     * Ignored while sharing. Sets mClick on the tile whose user ID matches the speaker, clears
     * mClick on any other tile that had it, and redraws both rows. A null speaker matches tiles
     * whose user or ID is null. If several tiles match, only the last one is remembered and
     * redrawn.
     */
    override fun onActiveSpeaker(activeSpeaker: IUser?) {
        if (mIsShare){
            return
        }
        Log.v("onActiveSpeaker","收到1")
        currentActiveSpeaker = activeSpeaker
        var mOldItem: VideoDisplayItem? = null
        var mNewItem: VideoDisplayItem? = null
        for (videoDisplayItem in mVideoDatas) {
            if (videoDisplayItem.mUser?.getID() == activeSpeaker?.getID()) {
                Log.v("onActiveSpeaker","收到2")
                videoDisplayItem?.mClick = true
                mNewItem = videoDisplayItem
            } else if (videoDisplayItem.mClick) {
                Log.v("onActiveSpeaker","收到3")
                videoDisplayItem?.mClick = false
                mOldItem = videoDisplayItem
            }
        }
        val posOldItem = mVideoDatas.indexOf(mOldItem)
        val posNewItem = mVideoDatas.indexOf(mNewItem)
        Log.v("onActiveSpeaker","收到***${posNewItem}**********${posOldItem}")
        mVideoAdapter?.notifyItemChanged(posNewItem)
        mVideoAdapter?.notifyItemChanged(posOldItem)

        Log.v("jglandscape99","进入9999999999993")
        if (mNewItem!=null) {
            // The speaker takes the focus view only when neither a focus nor a select video is
            // pinned; a temp-select does not block it here.
            if (ConfRoom.getInstance().getFocusVideoInfo() ==null && ConfRoom.getInstance().getSelectVideoInfo() ==null) {
                var videoView: CLVideoView11 = mRootView.findViewById(R.id.focusVideoView)
                setContentVideoView(videoView, mNewItem?.mIContent)
            }
        }
    }

    override fun getActiveSpeaker(): IUser? {
        return currentActiveSpeaker
    }

    /**
     * Ignored while sharing. dealWihtLargeContent decides the focus view first, so it sees the
     * event before the tile list changes. A closing content that is not yet closed is paused. Only
     * "video" kind changes the strip; "audio" and other kinds change nothing further.
     */
    override fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean) {
        if (mIsShare) {
            return
        }
        dealWihtLargeContent(content, isOpen, isJoin)
        if (content == null) return
        logger.debug("dealWithContent content = ${content?.id} " + "  user = ${content?.user()}")
        if (!isOpen && !content!!.closed()) {
            content?.pause(content?.contentAppData)
        }

        when (content?.iKind) {
            "audio" -> {
            }

            "video" -> {
                if (!isOpen) {
                    removeContent(content)
                } else {

                    addContentToList(content)
                }
            }

            else -> {

            }
        }
    }

    /**
     * Receives clicks from fullView, from touch-downs on the tile list, and the mapped whiteboard
     * codes; null means no one is told.
     */
    internal var mLocalClickListener: LocalClickListener? = null

    /**
     * Keeps one tile per user ID. A new user gets a tile appended at the end. An existing tile
     * gets the new content swapped in and that content becomes backContent. It also takes the
     * focus view unless sharing or any of the three ConfRoom infos is set. Both paths end in a
     * full adapter refresh.
     */
    private fun addContentToList(content: IContent?) {
        var item = mVideoDatas.find { it.mUser?.getID() == (content?.user()?.getID()) }
        if (item == null) {
            mVideoDatas.add(VideoDisplayItem(content?.user(), content))
            mVideoAdapter.notifyItemInserted(mVideoDatas.size - 1)
        } else {
            val index = mVideoDatas.indexOf(item)
            item.mIContent = content
            backContent = content
            mVideoAdapter?.notifyItemChanged(index)

            if (mIsShare || ConfRoom.getInstance().getFocusVideoInfo() != null || ConfRoom.getInstance().getSelectVideoInfo() != null || ConfRoom.getInstance().getTempSelecVideoInfo() != null) {
                return
            }
            Log.v("jglandscape99","进入9999999999991")
            var videoView: CLVideoView11 = mRootView.findViewById(R.id.focusVideoView)
            setContentVideoView(videoView, content)
        }
        mVideoAdapter.notifyDataSetChanged()

    }

    override fun removeContent(content: IContent?) {
        // The lookup is by content, while currentPeerIdList counts every tile of that content's
        // user to decide whether the tile can go.
        var item = mVideoDatas.find { it.mIContent == content }
        val pos = mVideoDatas.indexOf(item)
        val currentPeerIdList = mVideoDatas.filter { it.mUser?.getID() == content?.user()?.getID() }
        // The content is paused before deciding anything, so it stops whether its tile is dropped
        // or kept.
        item?.mIContent?.pause(item!!.mIContent?.contentAppData)
        // When the user has more than one tile, the tile is removed. pos is -1 when the content
        // had no tile, which falls back to a full refresh.
        if (currentPeerIdList.size > 1) {
            if (pos != null && pos != -1) {
                mVideoAdapter?.notifyItemRemoved(pos)
            } else {
                mVideoAdapter?.notifyDataSetChanged()
            }
            item?.let {
                mVideoDatas.remove(item!!)
            }
        } else {
            // With only one tile left, the tile stays so the user keeps a place in the strip; only
            // its content is set to null.
            if (pos != null) {
                mVideoAdapter?.notifyItemChanged(pos)
            }
            item?.mIContent = null
            // If the emptied tile carried a mark, the matching ConfRoom info is cleared: mSuoDing
            // clears select, mClick clears temp-select, mIsActive clears focus. The focus view
            // then moves to the first tile's content, which may be null, for example when the
            // first tile is the one just emptied.
            item?.run {
                if (mSuoDing || mClick || mIsActive) {

                    if (mSuoDing) {
                        ConfRoom.getInstance().setSelectVideoInfo(null)
                    }
                    if (mClick) {
                        ConfRoom.getInstance().setTempSelecVideoInfo(null)
                    }
                    if (mIsActive) {
                        ConfRoom.getInstance().setFocusVideoInfo(null)
                    }
                    if (mVideoDatas.size > 0) {
                        Log.v("removecontent","重新获得显示信息")
                        var videoView: CLVideoView11 = mRootView.findViewById(R.id.focusVideoView)
                        setContentVideoView(videoView, mVideoDatas[0].mIContent)
                    }
                }
            }
            if (!mIsShare&&ConfRoom.getInstance().getFocusVideoInfo() ==null && ConfRoom.getInstance().getSelectVideoInfo() ==null&& ConfRoom.getInstance().getTempSelecVideoInfo() !=null) {
            }
        }
    }

    override fun setOnLocalClickListener(listener: LocalClickListener?) {
        mLocalClickListener = listener
    }

    /**
     * Empties the tile list and redraws; the focus view keeps whatever it showed.
     */
    override fun clear() {
        mVideoDatas.clear()
        mVideoAdapter.notifyDataSetChanged()
    }

    /**
     * Appends one tile per content in datas order without clearing existing tiles. The ConfRoom
     * infos are checked in the order focus, select, temp-select. Only the first one set is used,
     * and a content whose user ID equals its peerId gets mIsActive, mSuoDing or mClick.
     * content.user() must be non-null whenever one of these infos is set. For example, with focus
     * peerId "A" and contents from A and B, A's tile is marked active and A's content becomes
     * backContent.
     */
    override fun switch(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {
        backContent = null
        for (content in datas) {
            if (ConfRoom.getInstance().getFocusVideoInfo() != null) {
                if (content.user()!!.getID() == ConfRoom.getInstance().getFocusVideoInfo()!!.peerId) {
                    backContent = content
                    Log.v("jglandscape99","进入focusVideoInfo")
                    val videoDisplayItem = VideoDisplayItem(content.user(), content)
                    videoDisplayItem.mIsActive = true
                    mVideoDatas.add(videoDisplayItem)
                } else {
                    mVideoDatas.add(VideoDisplayItem(content.user(), content))
                }
            } else if (ConfRoom.getInstance().getSelectVideoInfo() != null) {
                if (content.user()!!.getID() == ConfRoom.getInstance().getSelectVideoInfo()!!.peerId) {
                    backContent = content
                    Log.v("jglandscape99","进入selectvideoinfo")
                    val videoDisplayItem = VideoDisplayItem(content.user(), content)
                    videoDisplayItem.mSuoDing = true
                    mVideoDatas.add(videoDisplayItem)
                } else {
                    mVideoDatas.add(VideoDisplayItem(content.user(), content))
                }
            } else if (ConfRoom.getInstance().getTempSelecVideoInfo() != null) {
                Log.v("jglandscape99","进入1")
                if (content.user()!!.getID() == ConfRoom.getInstance().getTempSelecVideoInfo()!!.peerId) {
                    Log.v("jglandscape99","进入tempSelecVideoInfo$backContent")
                    backContent = content
                    Log.v("jglandscape99","进入tempSelecVideoInfo2$backContent")
                    val videoDisplayItem = VideoDisplayItem(content.user(), content)
                    videoDisplayItem.mClick = true
                    mVideoDatas.add(videoDisplayItem)
                } else {
                    mVideoDatas.add(VideoDisplayItem(content.user(), content))
                }
            } else {
                mVideoDatas.add(VideoDisplayItem(content.user(), content))
            }
        }
        // users without any content still get an empty tile
        for (user in users.values) {
            // A user gets an empty tile only if no content in datas belongs to them.
            val userContent = datas.find { it?.user()?.getID() == user?.getID() }
            if (userContent == null) {
                mVideoDatas.add(VideoDisplayItem(user, null))
            }
        }
        mVideoAdapter.notifyDataSetChanged()
        // A matched content wins the focus view. Otherwise the first tile's content is shown and
        // kept as backContent, which can be null when that tile is empty.
        if (mVideoDatas.size > 0) {
            if (backContent != null) {
                Log.v("jglandscape99","进入tempSelecVideoInfo3$backContent")
                var videoView: CLVideoView11 = mRootView.findViewById(R.id.focusVideoView)
                setContentVideoView(videoView, backContent)
            } else {
                backContent = mVideoDatas[0].mIContent
                Log.v("jglandscape99","进入9999999999999")
                var videoView: CLVideoView11 = mRootView.findViewById(R.id.focusVideoView)
                setContentVideoView(videoView, mVideoDatas[0].mIContent)
            }
        }
    }

    /**
     * Read only in dealWihtLargeContent's isSetVideo check.
     */
    private var mFocusUser: IUser? = null
    /**
     * Set by onActiveSpeaker when not sharing and returned by getActiveSpeaker.
     */
    private var currentActiveSpeaker: IUser? = null
    private var isBack = false

    private val logger: Logger by lazy {
        Logger("JGLandscapeGalleryView")
    }
    /**
     * Inflated with no parent, so the root's layout_ attributes take effect only once a container
     * adds the view returned by view(). The first access happens in initView.
     */
    private val mRootView: View by lazy {
        mLayoutInflater.inflate(R.layout.item_video_mode_v, null, false)
    }

    /**
     * Set true by openShare for every share type and false by closeShare. While true,
     * onActiveSpeaker and dealWithContent return at once, and several focus view changes are
     * skipped.
     */
    private var mIsShare = false
    /**
     * Read by the whiteboard listener to choose click code 3 or 2; reset to empty by closeShare.
     */
    private var mCurrentShareType: String = ""


    private val mLayoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(mContext)
    }

    /**
     * List handed to MyAdapter2. Every change here is followed by a notify call so the strip
     * matches it.
     */
    private val mVideoDatas = ArrayList<VideoDisplayItem>()

    /**
     * Only read in dealWihtLargeContent's isSetVideo check.
     */
    private var mLargeContent: IContent? = null

    private val mVideoAdapter: MyAdapter2 by lazy {
        MyAdapter2(mVideoDatas)
    }


    /**
     * Accessing the lazy mVideoAdapter and mRootView here creates both during construction.
     */
    private fun initView() {

        /**
         * 视频列表
         */
        mVideoAdapter.itemHeight = mContext.resources?.displayMetrics?.widthPixels?.div(4) ?: 0
        val mLinearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.layoutManager = mLinearLayoutManager
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.adapter = mVideoAdapter
        mRootView.findViewById<View>(R.id.fullView)?.setOnClickListener {
            mLocalClickListener?.onClick(it)
        }

        mVideoAdapter?.setItemClickVideo(object : MyAdapter2.OnItemClickVideo {
            override fun onItemClickVideo(pos: Int, videoDisplayItem: VideoDisplayItem) {
                // A tapped tile takes the focus view only when no focus or select video is pinned;
                // it also becomes backContent.
                if (ConfRoom.getInstance().getFocusVideoInfo() == null && ConfRoom.getInstance().getSelectVideoInfo() == null) {
                    backContent = videoDisplayItem?.mIContent
                    var videoView: CLVideoView11 = mRootView.findViewById(R.id.focusVideoView)
                    setContentVideoView(videoView, videoDisplayItem?.mIContent)
                }
            }
        })
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mLocalClickListener?.onClick(v)
            }
            // Returning false leaves the touch unconsumed, so the list still scrolls and tiles
            // still get their clicks after the down event is reported.
            false
        })
        val contentVideoView: CLVideoView11 = mRootView.findViewById(R.id.focusVideoView)
        // The focus view always fits the whole frame rather than cropping it.
        contentVideoView.setScalingType(CLVideoView11.SCALING_FIT)
    }


    fun setWhiteboardFileChooser(whiteboardFileChooser: WhiteboardFileChooser) {
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView2).setWhiteboardFileChooser(whiteboardFileChooser)
    }

    fun systemIncompatibility(isShow: Boolean = false) {
        // With the default false, the incompatibility notice is hidden.
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Hides the incompatibility notice and records the share type first. "webpage" and
     * "application" keep the video view and show the sharer's screen content when extras is an
     * IUser whose screen track is a VideoTrack. Document types switch to the whiteboard. Every
     * branch, including unknown types, sets mIsShare.
     */
    fun openShare(isSelf: Boolean, shareType: String, extras: Any?) {
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility = View.GONE
        mCurrentShareType = shareType
        when (shareType) {
            "webpage", "application" -> {
                mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.VISIBLE
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView2).visibility = View.GONE
                if (extras is IUser) {
                    var contents = extras?.screen
                    logger.debug("openShare contents id = ${contents?.id} trackId = ${contents?.mediaTrack?.id()}")
                    var mt = contents?.mediaTrack
                    if (mt is VideoTrack) {
                        // A paused screen content is resumed before it is shown.
                        if (contents?.paused() == true) {
                            contents?.resume(contents?.contentAppData)
                        }
                        logger.debug("openShare mt state = ${mt?.state()} enable = ${mt.enabled()} content lpaused = ${contents?.localPaused()}  rpaused = ${contents?.remotePaused()}")
                        when (contents) {

                            is Producer -> {
                                // The local screen Producer is stored on the view but the view is
                                // hidden, so it does not render. The stored value is what
                                // closeShare later reads through getContent to find and close
                                // screen producers.
                                mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setContent(contents)
                                mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.GONE
                            }
                            else -> {

                                // Skips rebinding when the view already holds this remote screen
                                // content.
                                if (contents != mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getContent()) {
                                    contents?.resume(contents?.contentAppData)
                                    var videoView: CLVideoView11 = mRootView.findViewById(R.id.focusVideoView)
                                    setContentVideoView(videoView, contents)
                                }
                            }
                        }
                    }
                }
                mIsShare = true
            }
            "local-doc", "cloud-doc", "whiteboard", "document" -> {
                mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.GONE
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView2).visibility = View.VISIBLE
                // The listener is attached before openShare so clicks from the newly opened
                // document are mapped at once.
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView2).setWhiteboardClickListener(mWhiteboardClickListener)
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView2).openShare(isSelf, shareType)
                mIsShare = true
            }
            else -> {
                mIsShare = true
            }
        }
    }

    override fun setHighProfile(type: String) {
    }

    fun closeShare() {
        // Resets the views to video mode first. If the focus view holds an LPeer's screen
        // Producer, closes all of that peer's producers whose source is "screen" or "smic".
        logger.debug("closeShare " + Thread.currentThread().getName())
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility = View.GONE
        mIsShare = false
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.VISIBLE
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView2).visibility = View.GONE
        val content = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getContent()
        if (content is Producer) {
            if (content?.appData?.source == "screen") {
                var mEvent = content?.user()
                if (mEvent is LPeer) {
                    var mProducers = mEvent.producers()

                    //Producer正在被操作， 需要临时保存要删除的producer
                    var temp = mutableListOf<Producer>()
                    for (producer in mProducers) {
                        if (producer.appData?.source == "screen" || producer.appData?.source == "smic") {
                            logger.debug("closeShare contents id = ${producer?.id} trackId = ${producer?.mediaTrack?.id()} kind = ${producer?.kind()} source = ${producer?.appData?.source}")
                            temp.add(producer)

                        }
                    }
                    for (producer in temp) {
                        producer.close(producer.appData)
                    }
                    temp.clear()
                }
            }
        }

        // Runs after the producers are closed so the focus view is rebound from the screen content
        // to backContent; the whiteboard is released afterwards.
        restoreAfterSharing()

        mRootView.findViewById<WhiteboardWebView>(R.id.shareView2).release()
        mCurrentShareType = ""
    }


    override fun view(): View? {
        return mRootView
    }

    /**
     * Marks the tile whose user ID matches as mIsActive and clears mIsActive on all others. It
     * also clears mClick on every tile, remembering the last one for a redraw. The focus view then
     * shows the new tile's content even during a share. If the user has no tile, the view and
     * backContent become null.
     */
    override fun focusUser(focusUser: IUser?) {
        var oldItem: VideoDisplayItem? = null
        var newItem: VideoDisplayItem? = null
        var backUp: VideoDisplayItem? = null
        for (videoDisplayItem in mVideoDatas) {
            if (videoDisplayItem?.mUser?.getID() == focusUser?.getID()) {
                videoDisplayItem?.mIsActive = true
                newItem = videoDisplayItem
            } else if (videoDisplayItem.mIsActive) {
                oldItem = videoDisplayItem
                videoDisplayItem?.mIsActive = false
            } else {
                videoDisplayItem?.mIsActive = false
            }
            if (videoDisplayItem.mClick) {
                videoDisplayItem?.mClick = false
                backUp = videoDisplayItem
            }
        }
        val posOldItem = mVideoDatas.indexOf(oldItem)
        val posNewItem = mVideoDatas.indexOf(newItem)
        val posBackupItem = mVideoDatas.indexOf(backUp)
        mVideoAdapter?.notifyItemChanged(posOldItem)
        mVideoAdapter?.notifyItemChanged(posNewItem)
        mVideoAdapter?.notifyItemChanged(posBackupItem)
        backContent = newItem?.mIContent
        Log.v("jglandscape99","进入9999999999997")
        var videoView: CLVideoView11 = mRootView.findViewById(R.id.focusVideoView)
        setContentVideoView(videoView, newItem?.mIContent)

    }

    /**
     * The content argument is ignored; the whole strip is redrawn.
     */
    override fun selectVideoInActive(content: IContent?) {
        Log.v("selectVideoInActive","进入")
        mVideoAdapter.notifyDataSetChanged()
    }

    fun clearLocalShare() {
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView2)?.clearHistoryData()
    }

    /**
     * 共享结束后重新设置视频
     */
    private fun restoreAfterSharing() {
        Log.v("jglandscape99","进入9999999999994")
        var videoView: CLVideoView11 = mRootView.findViewById(R.id.focusVideoView)
        // A null backContent empties the focus view, and nothing is resumed.
        setContentVideoView(videoView, backContent)
        backContent?.resume(backContent?.contentAppData)

    }

    /**
     * A null config changes nothing. Landscape uses a 2-column grid with tile height at half the
     * screen width (1080 px gives 540). Any other orientation uses a 4-column grid with itemHeight
     * -1.
     */
    private fun configRecyclerViewLayoutManager(newConfig: Configuration?) {
        newConfig ?: return
        val orientation = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mVideoAdapter.itemHeight = mContext.resources?.displayMetrics?.widthPixels?.div(2) ?: 0
            mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.layoutManager = MyGridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false)

        } else {
            mVideoAdapter.itemHeight = -1
            mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.layoutManager = MyGridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false)
        }
    }


    private fun dealWihtLargeContent(content: IContent?, isOpen: Boolean, isJoin: Boolean) {
        // Screen contents never drive the focus view here; openShare handles them.
        if (content == null || content.iKind == "screen") {
            return
        }
        logger.debug("dealWithContent  isOpen = $isOpen isJoin = $isJoin content peerId = ${content?.user()?.getID()}" +
                "   nickName =  ${content?.user()?.getINickname()}" +
                "   cid =  ${content?.id}" + "  kind = ${content?.iKind}" + " pause = ${content?.paused()}" + "   lpause =  ${content?.localPaused()}" + "   rpause = ${content?.remotePaused()}" + " isClose = ${content?.closed()}"

        )
        if (isOpen) {
            // With a focus video pinned, opening contents never take the focus view. Non-join
            // opens still run isFocusVideo, and the method returns.
            if (ConfRoom.getInstance().getFocusVideoInfo() != null) {
                if (!isJoin) {
                    isFocusVideo(content)
                }
                return
            }
            var isSetVideo = false
            // isSetVideo is true for any non-join event or any event during a share. For a join it
            // also holds when there is no mFocusUser, when mFocusUser is an LPeer, or when
            // mFocusUser owns this content and mLargeContent is null. For example, a join with
            // mFocusUser null and no share gives true.
            if (!isJoin || (isJoin && mFocusUser == null && !mIsShare) || (isJoin && mFocusUser is LPeer) || mIsShare
                    || (mFocusUser == content.user() && !mIsShare && mLargeContent == null) || (mIsShare && isJoin)) {
                isSetVideo = true
            }
            logger.debug("dealWithContent isJoin = $isJoin isSetVideo = $isSetVideo")

            if (!isSetVideo) {
                return
            }
            // Only contents that pass the check are resumed before they may reach the focus view.
            content.resume(content.contentAppData)
        } else {
            // On close, only the pinned focus content is paused here. Any other close falls
            // through, and the isOpen check below then skips it.
            if (ConfRoom.getInstance().getFocusVideoInfo() != null && isFocusVideo(content)) {
                content.pause(content.contentAppData)
                return
            }
        }
        if (!mIsShare && isOpen) {
        // An opening content becomes the focus view and backContent only when no focus, select or
        // temp-select info is set.
        if (ConfRoom.getInstance().getFocusVideoInfo() == null && ConfRoom.getInstance().getSelectVideoInfo() ==null && ConfRoom.getInstance().getTempSelecVideoInfo() == null){
            backContent = content
            Log.v("jglandscape99","进入9999999999993")
            var videoView: CLVideoView11 = mRootView.findViewById(R.id.focusVideoView)
            setContentVideoView(videoView, content)
        }
        }
    }

    /**
     * A Consumer matches when its own id or its producerId equals the focus info's producerId or
     * consumerId. Any other content matches on its id alone. For example, a consumer with
     * producerId "p1" matches focus info producerId "p1".
     */
    private fun isFocusVideo(content: IContent): Boolean {
        val producerId: String? = ConfRoom.getInstance().getFocusVideoInfo()?.producerId
        val consumerId: String? = ConfRoom.getInstance().getFocusVideoInfo()?.consumerId
        if (content is Consumer) {
            if (content.id != consumerId && content.id != producerId) {
                if (content.producerId != consumerId &&  content.producerId != producerId) {
                    return false
                }
            }
        } else {
            if (content.id != consumerId && content.id != producerId) {
                return false
            }
        }
        return true
    }

    override fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?) {
    }

    override fun refreshUI(origure: Int) {
    }

    override fun setToolMenuState(isShow: Boolean) {

    }

    override fun isBack(isBack: Boolean) {
    }

    /**
     * Appends an empty tile without checking for an existing tile for that user.
     */
    override fun userJoin(user: IUser?) {
        mVideoDatas?.add(VideoDisplayItem(user, null))
        mVideoAdapter?.notifyItemInserted(mVideoDatas!!.size - 1)
        mVideoAdapter?.notifyDataSetChanged()
    }

    /**
     * Removes only the first tile with that user ID; other tiles of the same user stay. index is
     * -1 when none is found.
     */
    override fun userLeave(user: IUser?) {

        var item = mVideoDatas.find { it?.mUser?.getID() == (user?.getID()) }

        val index = mVideoDatas.indexOf(item)

        item?.let {
            mVideoDatas.remove(item)
        }
        mVideoAdapter?.notifyItemRemoved(index)
        mVideoAdapter?.notifyDataSetChanged()
    }

    /**
     * Clears mIsActive on every tile and redraws only the last tile that had it; the focus view is
     * left unchanged.
     */
    override fun delFocusVideo() {
        var oldItem: VideoDisplayItem? = null
        for (videoDisplayItem in mVideoDatas) {

            if (videoDisplayItem.mIsActive) {
                oldItem = videoDisplayItem
            }
            videoDisplayItem?.mIsActive = false
        }
        val posOldItem = mVideoDatas.indexOf(oldItem)
        mVideoAdapter?.notifyItemChanged(posOldItem)
    }


    private fun setContentVideoView(view: CLVideoView11, content: IContent?) {

        Log.v("jglandscape99","进入tempSelecVideoInfo6$backContent")
        // Only Consumers get a preferred profile from ConfRoom.isHighProfile(): 2 gives "high", 1
        // gives "medium", and other values leave the profile as it was.
        if (content is Consumer) {
            if (ConfRoom.getInstance().isHighProfile() == 2) {
                Log.v("landscapenew99","进入1")
                content?.setPreferredProfile("high")
            } else if (ConfRoom.getInstance().isHighProfile() == 1) {
                Log.v("landscapenew99","进入2")
                content?.setPreferredProfile("medium")

            } else if (ConfRoom.getInstance().isHighProfile() == 2) {
                Log.v("landscapenew99","进入2")
                content?.setPreferredProfile("low")

            }
            Log.v("landscapenew99","99999")
        }
        // A null content clears the view: no content, mirroring off and no track. Mirroring is on
        // only when the content reports true.
        view.setContent(content)
        view.setMirror(content?.mirror() == true)
        view.setVideoTrack(content?.getMediaTrack())

    }

    init {
        // mContext has to be assigned before initView, because the lazy inflater behind mRootView
        // reads it.
        this.mContext = context
        this.isBack = isBack
        initView()
    }


}
