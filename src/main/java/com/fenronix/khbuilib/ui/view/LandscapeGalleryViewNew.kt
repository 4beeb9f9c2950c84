/*
 * Shows user video tiles in a horizontally scrolling, paged grid and keeps each tile's content
 * rendering only while it is on screen. Content and user events coming through KHBVideoView
 * (dealWithContent, switch, userJoin, userLeave, onActiveSpeaker, clear) edit the one list
 * mVideoDatas and then tell mVideoAdapter which positions changed. A page change reported by
 * PagingScrollHelper resumes the content in the visible range and pauses the rest. A configuration
 * change switches the grid between two rows in landscape and four in portrait. Touches and clicks
 * are forwarded to the listener set through setOnLocalClickListener, and a video item click stores
 * the item in Session and opens VideoFocusActivity.
 */
package com.fenronix.khbuilib.ui.view

import com.fenronix.media.createLogger
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.Session
import com.fenronix.khbuilib.ui.VideoFocusActivity
import com.fenronix.khbuilib.ui.view.recyclerview.adapter.MyAdapter
import com.fenronix.khbuilib.ui.view.recyclerview.adapter.VideoDisplayItem
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.ConfigurationChangedListener
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.MyGridLayoutManager
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.MyRecyclerView
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.PagingScrollHelper
import com.fenronix.khbuilib.ui.wm.KHBVideoView
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

class LandscapeGalleryViewNew(private var isBack: Boolean, context: Context) : KHBVideoView {
    
    private val logger: Logger by lazy {
        createLogger()
    }

    private var mContext: Context
    private val mLayoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(mContext)
    }
    /**
     * Inflated with a null parent on first use, so the layout's root attributes are not tied to
     * any container; initView runs from init and forces this inflation.
     */
    private val mRootView by lazy {
        mLayoutInflater.inflate(R.layout.item_video_mode_l_gallery_new, null, false)
    }
    /**
     * Only remembered for getActiveSpeaker; the tile highlighting itself lives in each item's
     * mIsActive flag.
     */
    private var currentActiveSpeaker: IUser? = null

    /**
     * The list handed to mVideoAdapter; each change made to it here is followed by a notify call
     * so the adapter's positions stay in step with it.
     */
    private var mVideoDatas= arrayListOf<VideoDisplayItem>()
    private val mVideoAdapter by lazy { MyAdapter(mVideoDatas) }
    private var mLocalClickListener: LocalClickListener? = null
    /**
     * mContext must be set before initView, because the lazy inflater and root view read it on
     * first access.
     */
    init{
        mContext = context
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(){
        val pagingScrollHelper = PagingScrollHelper()
        // Runs after each paging scroll. For example, with visible positions 4 to 11 and 20 items,
        // items 4 to 11 are resumed and items 0 to 3 and 12 to 19 are paused.
        pagingScrollHelper.setOnPageChangeListener { index ->
            logger.debug("setOnPageChangeListener  current index = $index")

            val layoutManager = mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.layoutManager
            if(layoutManager is GridLayoutManager) {

                logger.debug("setOnPageChangeListener firstCompletelyVisiblePosition = ${layoutManager.findFirstCompletelyVisibleItemPosition()}  " +
                        "firstVisiblePosition = ${layoutManager.findFirstVisibleItemPosition()}   " +
                        "lastCompletelyVisiblePosition = ${layoutManager.findLastCompletelyVisibleItemPosition()} " +
                        "lastVisiblePosition = ${layoutManager.findLastVisibleItemPosition()}")
                val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePos = layoutManager.findLastVisibleItemPosition()

                // If the last visible position lies past the end of the list, for example 10 items
                // with position 11 reported, no sublist is taken and every item, Producer or not,
                // is paused.
                if (mVideoDatas.size < lastVisiblePos + 1){
                    mVideoDatas.forEach {
                        it.mIContent?.pause(it.mIContent?.getContentAppData())
                    }
                    return@setOnPageChangeListener
                }
                // subList's end index is exclusive, hence the plus one so that lastVisiblePos is
                // included.
                val visibleList = mVideoDatas.subList(firstVisiblePos, lastVisiblePos + 1)
                logger.debug("sublist size = ${visibleList.size} mDatas Size = ${mVideoDatas.size}")
                // 恢复显示内容的渲染
                visibleList.forEach {

                    it.mIContent?.resume(it.mIContent?.getContentAppData())
                }
                // 停止不可见内容的渲染
                mVideoDatas.filterIndexed { index, videoDisplayItem ->
                    index < firstVisiblePos || index > lastVisiblePos
                }.forEach {
                    // Content that is a Producer is left running when it scrolls off screen; only
                    // other content is paused here.
                    if(it.mIContent !is Producer)
                        it.mIContent?.pause(it.mIContent?.getContentAppData())

                }
            }
        }

        pagingScrollHelper.setUpRecycleView(mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList))

        // Starts with four rows in horizontal orientation, the same as the portrait branch of
        // configRecyclerViewLayoutManager.
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.layoutManager = MyGridLayoutManager(mContext,4,
            RecyclerView.HORIZONTAL,false)
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.adapter = mVideoAdapter

        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList).apply {
            setConfigurationChangedListener(object : ConfigurationChangedListener {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    // Items at index 4 and above are paused, leaving the first four running while
                    // the grid is rebuilt.
                    mVideoDatas.forEachIndexed { index, videoDisplayItem ->
                        if (index > 3){
                            videoDisplayItem.mIContent?.pause(videoDisplayItem.mIContent?.getContentAppData())
                        }
                    }
                    // The adapter is set again before the layout manager is replaced, and the
                    // paging helper is updated last so that it works with the new layout manager.
                    mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.adapter = mVideoAdapter
                    if (mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList).layoutManager is GridLayoutManager){
                        configRecyclerViewLayoutManager(newConfig)
                    }
                    mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList).pagingScrollHelper?.updateLayoutManger()
                }

            })

            this.pagingScrollHelper = pagingScrollHelper
        }

        mRootView.findViewById<View>(R.id.fullView)?.setOnClickListener {
            mLocalClickListener?.onClick(it)
        }
        mVideoAdapter.setItemClickListener { rootView ->
            mLocalClickListener?.onClick(rootView)
        }

        mVideoAdapter.setItemClickVideo(object : MyAdapter.OnItemClickVideo{
            override fun onItemClickVideo(pos: Int, videoDisplayItem: VideoDisplayItem) {
                // The chosen item is passed to VideoFocusActivity through the Session object, so
                // it must be stored before the activity starts.
                Session.get().videoDisplayItem = videoDisplayItem
                mContext?.startActivity(
                    Intent(
                        mContext,
                        VideoFocusActivity::class.java
                    )
                )
            }
        })
        // Every ACTION_DOWN on the list counts as a local click; returning false leaves the event
        // unconsumed so the list still scrolls.
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.setOnTouchListener{v,event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                mLocalClickListener?.onClick(v)
            }
            false

        }



    }

    override fun isBack(isBack: Boolean) {

    }

    private fun configRecyclerViewLayoutManager(newConfig: Configuration?){
        if (newConfig == null) return

        // In landscape the grid has two rows and each item height is half the screen width, for
        // example 1920 pixels gives 960; without metrics the height becomes 0.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            val width = mContext?.resources?.displayMetrics?.widthPixels
            mVideoAdapter.itemHeight = (width ?: 0) / 2 
            mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.layoutManager = MyGridLayoutManager(mContext,2,RecyclerView.HORIZONTAL,false)
        }else{
            // Portrait goes back to four rows and sets itemHeight to -1.
            mVideoAdapter.itemHeight = -1
            mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList)?.layoutManager = MyGridLayoutManager(mContext,4,
                RecyclerView.HORIZONTAL,false)
        }
    }

    override fun view(): View = mRootView

    override fun dealWithContent(content: IContent?, isOpen: Boolean,isJoin: Boolean) {
        if (content == null) return

        logger.debug("dealWithContent content = ${content?.getID()}   user = ${content?.user()}")
        // Content being closed is paused first, unless it already reports itself closed.
        if (!isOpen && !content.closed()){
            content.pause(content.getContentAppData())
        }
        // Only the video kind changes the list; audio and any other kind are logged and ignored.
        when(content.getIKind()){
            "video"->{
                if (!isOpen){
                    removeContent(content)
                    return
                }
                addContentToList(content)

            }
            "audio"->{

            }
            else->{}
        }
    }


    override fun setHighProfile(type:String){}



    private fun addContentToList(content: IContent?) {
        // Entries are matched by user ID, so a user who is already in the list gets their content
        // replaced in place and no second tile is added.
        val item = mVideoDatas.find { it.mUser?.getID() == content?.user()?.getID() }
        if (item == null) {
            mVideoDatas.add(VideoDisplayItem(content?.user(), content))
            mVideoAdapter.notifyItemInserted(mVideoDatas.size - 1)
        } else {
            val itemPos = mVideoDatas.indexOf(item)
            item?.mIContent = content
            mVideoAdapter.notifyItemChanged(itemPos)
        }
    }

    override fun refreshUI(origure:Int) {

    }

    override fun removeContent(content: IContent?) {
        // The entry is dropped only if its user has further entries; otherwise the user's tile stays without content
        val item = mVideoDatas.find { it.mIContent == content }
        // Entries are matched here by content rather than by user, while allContent below counts
        // the entries whose user ID equals the content's user ID.
        val itemPos = mVideoDatas.indexOf(item)
        val allContent = mVideoDatas.filter { it.mUser?.getID() == content?.user()?.getID() }
        item?.mIContent?.pause(item?.mIContent?.getContentAppData())
        if (allContent.size > 1){
            if (itemPos != -1){
                mVideoAdapter.notifyItemRemoved(itemPos)
            }else{
                mVideoAdapter.notifyDataSetChanged()
            }
            mVideoDatas.remove(item)
        }else{
            // The entry stays in the list with its content cleared, so the user keeps a tile.
            item?.mIContent = null
            mVideoAdapter.notifyItemChanged(itemPos)
        }
    }

    override fun setOnLocalClickListener(listener: LocalClickListener?) {
        mLocalClickListener = listener
    }

    override fun setToolMenuState(isShow: Boolean) {

    }

    override fun clear() {
        // The backing list is cleared and the adapter is notified; the list is hidden
        // until switch shows it again.
        mVideoDatas.clear()
        // A full refresh is used because every position was removed at once.
        mVideoAdapter.notifyDataSetChanged()
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList).visibility = View.INVISIBLE
    }

    override fun switch(users: HashMap<String, IUser>, datas:ArrayList<IContent> ) {
        mRootView.findViewById<MyRecyclerView>(R.id.mRVVideoList).visibility = View.VISIBLE
        // Entries are appended to what the list already holds; clear empties the list first.
        // Contents are added first, then one content-less entry for each user that has no content
        // in datas.
        datas.forEach { content ->
            mVideoDatas.add(VideoDisplayItem(content?.user(),content))
        }
        users.values.forEach { user ->
            val videoDisplayItem = datas.firstOrNull { content -> content?.user()?.getID() == user?.getID() }
            if (videoDisplayItem == null){
                mVideoDatas.add(VideoDisplayItem(user,null))
            }
        }

        mVideoAdapter.notifyDataSetChanged()
    }

    /**
     * Each entry whose user ID matches becomes active and any entry that was active is reset, then
     * the old and new positions are refreshed.
     */
    override fun onActiveSpeaker(activeSpeaker: IUser?) {
        currentActiveSpeaker = activeSpeaker
        var oldItem: VideoDisplayItem? = null
        var newItem: VideoDisplayItem? = null
        mVideoDatas.forEach {
            if (it.mUser?.getID() == activeSpeaker?.getID()){
                it.mIsActive = true
                newItem = it
            }else{
                if (it.mIsActive){
                    oldItem = it
                }
                it.mIsActive = false
            }
        }
        // If no entry was active before, or none matches the speaker, indexOf gets null and
        // returns -1.
        val oldItemIndex = mVideoDatas.indexOf(oldItem)
        val newItemIndex = mVideoDatas.indexOf(newItem)
        mVideoAdapter.notifyItemChanged(oldItemIndex)
        mVideoAdapter.notifyItemChanged(newItemIndex)
    }

    override fun getActiveSpeaker(): IUser? {
        return currentActiveSpeaker
    }

    override fun userJoin(user: IUser?) {
        // No duplicate check is made; a user who already has an entry gets a second one at the
        // end.
        mVideoDatas.add(VideoDisplayItem(user,null))
        mVideoAdapter.notifyItemInserted(mVideoDatas.size - 1)
    }

    override fun userLeave(user: IUser?) {
        val item = mVideoDatas.find { it.mUser?.getID() == user?.getID() }
        // With no matching user, nothing is removed and the adapter is not notified.
        var pos = mVideoDatas.indexOf(item)
        // Only the first entry for that user ID is removed, even if the user has more than one.
        if (pos == -1) return
        mVideoDatas.remove(item)
        mVideoAdapter.notifyItemRemoved(pos)
    }

    override fun focusVideo(focusVideoInfo: FocusVideoInfo?,video:IContent?) {

    }

    override fun focusUser(activeSpeaker: IUser?) {

    }

    override fun selectVideoInActive(content: IContent?) {

    }

    override fun delFocusVideo() {

    }

}
