/*
 * Shows a scrollable grid of video tiles, one or more per user, held in mVideoDatas and drawn by a
 * GalleryVideoAdapter inside the vmgRLVVideo RecyclerView. userJoin, userLeave, dealWithContent
 * and switch edit that list. Each then calls adapterNotifyChanged, which picks the column count
 * from the tile count and orientation and rebinds the adapter. When a scroll settles, the scroll
 * listener resumes every Consumer whose tile is visible and pauses the rest. Tile child clicks,
 * root clicks and clickView clicks all go to the same LocalClickListener.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.adapter.GalleryVideoAdapter
import com.fenronix.khbuilib.ui.bean.VideoItem
import com.fenronix.khbuilib.ui.wm.KHBVideoView
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

class GalleryView2(isBack: Boolean, context: Context): KHBVideoView {
    private val mLayoutInflater  by lazy { LayoutInflater.from(mContext) }
    /**
     * Lazy, so inflation waits until initView, after init has set mContext; inflated without a
     * parent, so the caller must attach view() to a container.
     */
    private val mRootView   by lazy { mLayoutInflater.inflate(R.layout.item_video_mode_gallery, null, false)!! }

    /**
     * One entry per tile; an item whose iContent is null is a user placeholder with no video yet.
     */
    private val mVideoDatas by lazy { ArrayList<VideoItem>() }
    private var mContext:Context? = null
    private var isBack = false
    private var mLocalClickListener: LocalClickListener? = null
    private var mIsSort = false

    private var currentActiveSpeaker: IUser? = null
    private val logger: Logger by lazy {
        Logger("GalleryView2")
    }

    private val mVideoAdapter by lazy {
        val videoAdapter = GalleryVideoAdapter(mVideoDatas)
        videoAdapter.setOnItemChildClickListener{  _, view, _->
            mLocalClickListener?.onClick(view)
        }
       videoAdapter
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // 恢复可见范围内的视频流，暂停其余的
                    val manager = recyclerView.layoutManager
                    (manager as?  GridLayoutManager)?.let {
                        // With nothing visible, both return RecyclerView.NO_POSITION (-1), so no
                        // index falls in the range and every Consumer gets paused.
                        var firstVisPos = it.findFirstVisibleItemPosition()
                        var lastVisPos = it.findLastVisibleItemPosition()

                        Log.i("GalleryView", "onScrollStateChanged firstVisPos = $firstVisPos  lastVisPos = $lastVisPos")

                        mVideoDatas.forEachIndexed { index, videoItem ->
                            val iContent = videoItem.iContent
                            if (iContent is Consumer) {
                                // Matches by list index, so mVideoDatas must stay in the same
                                // order as the adapter's positions.
                                if (index in firstVisPos..lastVisPos) {
                                    if (iContent.paused()) {
                                        iContent.resume(iContent.appData)
                                        mVideoAdapter?.notifyItemChange(index)
                                    }
                                } else {
                                    if (!iContent.paused()) {
                                        Log.i("GalleryView", " mVideoDatas.forEachIndexed paused index = $index")
                                        iContent.pause(iContent.appData)
                                        mVideoAdapter?.notifyItemChange(index)
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    init {
        // mContext must be set before initView, because the lazy inflater reads it on first
        // access.
        this.mContext = context
        this.isBack = isBack
        initView()
    }

    override fun isBack(isBack: Boolean) {
        this.isBack = isBack
    }

    override fun userJoin(user: IUser?) {
        // Deduplicates by user ID, so a repeated join for the same user adds no second tile but
        // still re-lays out the grid.
        var videoItem = mVideoDatas.firstOrNull {
           it.user?.getID() == user?.getID()
        }
        if (videoItem == null){
            videoItem = VideoItem(null)
            videoItem.user = user
            mVideoDatas.add(videoItem)
        }
        adapterNotifyChanged()
    }

    override fun userLeave(user: IUser?) {
        logger.debug("dealWithContent userLeave")
        // Collects every tile of that user, including placeholders and any extra video tiles, so
        // all of them go.
        val list = mVideoDatas.filter {
            it.user?.getID() == user?.getID()
        }
        if (list.isNotEmpty()){
            mVideoDatas.removeAll(list)
        }
        adapterNotifyChanged()
    }

    override fun selectVideoInActive(content: IContent?) {
    }

    override fun getActiveSpeaker(): IUser? {
        return currentActiveSpeaker
    }

    override fun view(): View {
        return mRootView
    }

    override fun onActiveSpeaker(activeSpeaker: IUser?) {
        currentActiveSpeaker = activeSpeaker
    }

    override fun focusVideo(
        focusVideoInfo: FocusVideoInfo?,
        video: IContent?
    ) {
    }

    override fun delFocusVideo() {
    }

    override fun focusUser(activeSpeaker: IUser?) {
    }

    override fun setToolMenuState(isShow: Boolean) {
    }

    override fun setOnLocalClickListener(listener: LocalClickListener?) {
        mLocalClickListener = listener
    }

    override fun removeContent(content: IContent?) {
    }

    override fun setHighProfile(type: String) {
    }

    private fun initView(){
        // Starts with one column; the first adapterNotifyChanged replaces this with a manager
        // sized to the list.
        val linearLayoutManager =
            GridLayoutManager(mContext, 1)
        val snapHelper = PagerSnapHelper()
        mRootView.findViewById<RecyclerView>(R.id.vmgRLVVideo).setLayoutManager(linearLayoutManager)
        mRootView.findViewById<RecyclerView>(R.id.vmgRLVVideo).setAdapter(mVideoAdapter)
        mVideoAdapter?.bindToRecyclerView(mRootView.findViewById<RecyclerView>(R.id.vmgRLVVideo))
        mRootView.findViewById<RecyclerView>(R.id.vmgRLVVideo).setOnScrollListener(scrollListener)

        mRootView.findViewById<ConstraintLayout>(R.id.rootConstraintLayout).setOnClickListener {
            mLocalClickListener?.onClick(it)
        }

        mRootView.findViewById<View>(R.id.clickView).setOnClickListener {
            mLocalClickListener?.onClick(it)
        }
    }

    override fun dealWithContent(
        content: IContent?,
        isOpen: Boolean,
        isJoin: Boolean
    ) {
        // A null content is ignored with no pause, resume or layout change.
        content?:let {
            return
        }
        logger.debug("dealWithContent content = ${content.getID()}   user = ${content.user()}")
        if (isOpen){
            if (content.paused()){
                content.resume(content.getContentAppData())
            }
        }else{
            // Closing pauses the stream rather than releasing it, unless it is already closed.
            if (!content.closed()){
                content.pause(content.getContentAppData())
            }
        }

        when(content.getIKind()){

            "video" -> {
                if (!isOpen){

                    // Closing video: if the user has a single tile, that tile is kept and turned
                    // back into a placeholder whatever content it held; with two or more, only the
                    // tile whose content ID matches is removed.
                    val itemList = mVideoDatas.filter {
                        it.user?.getID() == content.user()?.getID()
                    }
                    if (itemList.size == 1){
                        val lastVideo = itemList[itemList.size - 1]
                        lastVideo.iContent = null
                        val indexOf = mVideoDatas.indexOf(lastVideo)
                        mVideoAdapter.notifyItemChange(indexOf)
                    }else if ( itemList.size > 1){
                        val firstOrNull = itemList.firstOrNull {
                            it.iContent?.getID() == content.getID()
                        }
                        firstOrNull?.let {
                            val indexOf = mVideoDatas.indexOf(it)
                            mVideoDatas.removeAt(indexOf)
                            mVideoAdapter.notifyItemRemoved(indexOf)
                        }
                    }
                    // Returns early, so setExtrasClick is not rerun after a video is closed.
                    return
                }else{
                    // Opening video fills that user's first placeholder in place; if there is
                    // none, a new tile is appended and the whole grid re-laid out.
                    val firstOrNull = mVideoDatas.firstOrNull {
                        it.user?.getID() == content.user()?.getID() && it.iContent == null
                    }

                    firstOrNull?.let {
                        val indexOf = mVideoDatas.indexOf(it)
                        it.iContent = content
                        it.user = content.user()
                        mVideoAdapter.notifyItemChange(indexOf)
                    }?:let {
                        val videoItem = VideoItem(content)
                        videoItem.user = content.user()
                        mVideoDatas.add(videoItem)
                        adapterNotifyChanged()
                    }

                }
            }

            "audio" ->{

            }

        }

        setExtrasClick()

    }

    /**
     * Shows the full-surface clickView only for small grids: 3 tiles leaves it VISIBLE, 4 makes it
     * GONE.
     */
    private fun setExtrasClick() {

        if (mVideoDatas.size < 4) {
            mRootView.findViewById<View>(R.id.clickView).visibility = View.VISIBLE
        } else {
            mRootView.findViewById<View>(R.id.clickView).visibility = View.GONE
        }

    }


    private fun adapterNotifyChanged(){
        // Example: 1 tile gives 1 column; 2 tiles give 2 side by side in landscape but 1 column
        // (stacked) in portrait; 0 or 3+ tiles give 2 columns.
        val spanCount = when(mVideoDatas.size){
            1 -> 1
            2 -> {
                // Any orientation other than portrait, including undefined, counts as landscape
                // here.
                val isLand = mContext?.resources?.configuration?.orientation != Configuration.ORIENTATION_PORTRAIT
                when{
                    isLand -> 2   // 横屏2*1
                    else -> 1     // 竖屏1*2
                }
            }
            else -> 2
        }

        if (mIsSort && mVideoDatas.size > 1){
            mVideoDatas.sortBy {
               it.iContent == null
            }
        }

        // A new GridLayoutManager is installed on every call, because span count can change with
        // the tile count.
        val linearLayoutManager =
            GridLayoutManager(mContext, spanCount)
        mRootView.findViewById<RecyclerView>(R.id.vmgRLVVideo).setLayoutManager(linearLayoutManager)
        mRootView.findViewById<RecyclerView>(R.id.vmgRLVVideo).setAdapter(mVideoAdapter)
        mVideoAdapter?.notifyDataSetChange()

    }

    override fun refreshUI(origure: Int) {
        adapterNotifyChanged()
    }

    override fun clear() {
     mVideoDatas.clear()
      adapterNotifyChanged()
    }

    override fun switch(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {
        // Clearing first makes the rebuilt list replace, not merge with, the previous tiles.
        clear()
        mVideoDatas.addAll(assembleList(users, datas))
        // 只恢复前三个 Consumer
        datas.fold(0) { count, iContent ->
            if (iContent is Consumer && count < 3) {
                if (iContent.paused()) {
                    iContent.resume(iContent.getContentAppData())
                }
                count + 1
            } else {
                count
            }
        }

        logger.debug("switch datas.size = ${datas.size} mVideoDatas.size = ${mVideoDatas.size}")

         adapterNotifyChanged()
         setExtrasClick()

    }

    private fun assembleList(
        users: HashMap<String, IUser>,
        datas: ArrayList<IContent>
    ):ArrayList<VideoItem>{

        // Each user yields one tile per content of theirs that appears in datas, or one
        // placeholder if none do; user order follows HashMap iteration order, which is
        // unspecified.
        return users.values.flatMap { peer ->
            val videoList = peer.getContents()?.filter {
                datas.contains(it)
            }?.map {
                val videoItem = VideoItem(it)
                videoItem.user = peer
                videoItem
            }?: emptyList()

            if (videoList.isNullOrEmpty()){
                val videoItem = VideoItem(null)
                videoItem.user = peer
                listOf(videoItem)
            }else{
                videoList
            }

        } as ArrayList<VideoItem>

    }


}
