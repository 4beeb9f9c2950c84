/*
 * Supplies pages for a practically endless ViewPager and fills the page at currentPosition with at
 * most four video tiles. Each page is a VideoWidget, created when the pager asks for it and
 * tracked by position. setOnePageData first tears down the previous page through clearCurrentPage.
 * It then binds each VideoDisplayItem's content, track and nickname to a VideoItemView and records
 * the pairing in currentPageList. As an Observer, update handles Updater add and remove notices by
 * rebinding or detaching the matching tile, and updateActiveSpeaker recolors tile borders using
 * the same map.
 */
package com.fenronix.khbuilib.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.fenronix.khbuilib.center.Updater
import com.fenronix.khbuilib.center.VideoDisplayProcessingCenter.VideoDisplayItem
import com.fenronix.khbuilib.ui.widget.VideoItemView
import com.fenronix.khbuilib.ui.widget.VideoWidget
import com.fenronix.media.Consumer
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.handlers.webRtc.CLVideoView11
import java.util.Observable
import java.util.Observer
import java.util.Optional

class ViewPagerVideoAdapter : PagerAdapter(), Observer {

    private val logger by lazy { Logger(ViewPagerVideoAdapter::class.java.simpleName) }

    /**
     * Maps a pager position to its live page. Entries are added in instantiateItem and dropped in
     * destroyItem, so only pages the pager currently holds can be found.
     */
    private var viewsCache: HashMap<Int, VideoWidget>? = HashMap()
    private var mItemViewOnClickListener: View.OnClickListener? = null

    /**
     * Maps each tile on the populated page to the item it shows. update and updateActiveSpeaker
     * use it to find which tile shows which user.
     */
    val currentPageList = HashMap<VideoItemView, VideoDisplayItem>(4)

    /**
     * Position of the page that setOnePageData fills. Callers must keep it in step with the pager,
     * because the page is looked up by this key.
     */
    var currentPosition = 0
    /**
     * Page whose tiles clearCurrentPage tears down. It is null when no page is populated, and
     * update then skips its add handling.
     */
    private var mCurrentViewGroup: VideoWidget? = null
    private var mVideoItemViewCache: ArrayList<VideoItemView>? = null

    override fun getCount(): Int {
        // Pages are only built as positions are visited, so reporting Int.MAX_VALUE pages lets the
        // user keep scrolling without allocating them up front.
        return Int.MAX_VALUE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the view itself as the page key, so a plain equality check
        // identifies it.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val context = container.context
        val view = VideoWidget(context).apply {
            // The listener field is read at click time, so a listener set after the page was
            // created still receives the click.
            setOnClickListener {
                mItemViewOnClickListener?.onClick(it)
            }
        }

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Recorded so that getItemByPosition can hand this page to setOnePageData later.
        viewsCache?.put(position, view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        logger.debug("destroyItem position = $position destroyItem")
        if (obj is View) {
            viewsCache?.remove(position)
            container.removeView(obj)
        }

    }

    fun getItemByPosition(position: Int): VideoWidget? {
        return viewsCache?.get(position)
    }

    fun clearCurrentPage() {

        currentPageList.clear()
        mCurrentViewGroup?.let { viewGroup ->
            for (i in 0 until viewGroup.childCount) {
                val childAt = mCurrentViewGroup?.getChildAt(i)
                if (childAt is VideoItemView) {
                    // If a tile's content is a Consumer, it is paused with its own app data. After
                    // that the surface drops the track and the content, and the tile loses its
                    // children, so nothing keeps rendering once the page is cleared.
                    val content = childAt.currentSurfaceView?.getContent()
                    if (content is Consumer) {
                        content.pause(content.getContentAppData())
                    }
                    childAt.currentSurfaceView?.setVideoTrack(null)
                    childAt.currentSurfaceView?.setContent(null)
                    childAt.removeAllViews()
                }
            }
        }

        this.mCurrentViewGroup = null

        System.gc()
    }

    fun setOnePageData(pageList: java.util.ArrayList<VideoDisplayItem>) {
        logger.debug("setOnePageData")

        // The old page is cleared before the new one is looked up. An empty list, or one with more
        // than four items, still leaves the old page torn down and the new page recorded as
        // current, but adds no tiles.
        clearCurrentPage()
        val itemViewGroup = getItemByPosition(currentPosition)
        mCurrentViewGroup = itemViewGroup

        if (pageList.isEmpty() || pageList.size > 4) {
            return
        }

        // Removes whatever the target page held before any new tiles are added.
        itemViewGroup?.removeAllViews()

        for ((i, item) in pageList.withIndex()) {
            // If the page at currentPosition was never instantiated, its context is null and the
            // loop adds nothing. For example, three items give three tiles and three map entries,
            // and each item's content is resumed before binding.
            itemViewGroup?.context?.let {
                val itemView = getVideoItemView(it)
                if (item.mIContent != null) {
                    item.mIContent?.resume(item.mIContent?.contentAppData)
                }

                itemView?.currentTextView?.text = item.mUser?.iNickname
                itemView?.currentSurfaceView?.setContent(item.mIContent)
                itemView?.currentSurfaceView?.setVideoTrack(item.mIContent?.mediaTrack)
                itemViewGroup?.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                itemView?.let { view -> currentPageList.put(view, item) }
            }
        }
    }


    /**
     * Reuses a tile from mVideoItemViewCache only if it has no parent, meaning it is not attached
     * to any page. Otherwise it builds a new tile from a video view plus a white nickname label.
     */
    private fun getVideoItemView(context: Context): VideoItemView? {
        var videoItemView: VideoItemView? = null
        mVideoItemViewCache?.let { cache ->
            for (itemView in cache) {
                if (itemView.parent == null) {
                    videoItemView = itemView
                    break
                }
            }
        }

        if (videoItemView != null) {
            return videoItemView
        }

        videoItemView = VideoItemView(context)
        videoItemView?.addView(CLVideoView11(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val textView = TextView(context)
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(20.0f)

        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 5)
        // Layout margins are in pixels, so the label sits 30 px from the left and bottom edges.
        lp.leftMargin = 30
        lp.bottomMargin = 30
        videoItemView?.addView(textView, lp)

        mVideoItemViewCache?.add(videoItemView!!)

        return videoItemView
    }


    fun setItemViewOnClickListener(onClickListener: View.OnClickListener) {
        this.mItemViewOnClickListener = onClickListener
    }

    override fun update(o: Observable?, arg: Any?) {
        logger.debug("update arg = $arg")

        if (arg !is Updater) {
            return
        }
        when (arg.action) {
            Updater.ACTION_ADD -> // 新建了一个 VideoItem
            {
                val item = arg.item
                if (!arg.needRefresh || item == null) {
                    return
                }
                val childCount = mCurrentViewGroup?.childCount
                // When the current page has no tiles, the new item is shown as a one-item page.
                if (childCount == 0) {
                    val onePageData = ArrayList<VideoDisplayItem>()
                    onePageData.add(item)
                    setOnePageData(onePageData)
                    return
                }

                var videoItemView: VideoItemView?
                var videoDisplayItem: VideoDisplayItem?

                childCount?.let { count ->
                    for (i in 0 until count) {
                        val childAt = mCurrentViewGroup?.getChildAt(i)
                        if (childAt != null && childAt is VideoItemView) {
                            videoItemView = childAt
                            videoDisplayItem = currentPageList[videoItemView]
                            videoDisplayItem?.let { shownItem ->
                                if (shownItem.mUser.id == arg.item?.mUser?.id) {
                                    childAt.currentTextView?.text = item.mUser?.iNickname
                                    childAt.currentSurfaceView?.setContent(item.mIContent)
                                    childAt.currentSurfaceView?.setVideoTrack(item.mIContent?.mediaTrack)
                                    currentPageList[childAt] = item
                                }
                            }
                        }
                    }
                }
            }

            Updater.ACTION_REMOVE -> // 删除了一个 VideoItem
            {
                val item = arg.item
                if (!arg.needRefresh || item == null) {
                    return
                }
                // Takes the last tile whose mapped item equals the removed one. If none matches,
                // the Optional is empty and the steps below do nothing.
                val videoItemView = Optional.ofNullable(currentPageList.iterator()
                        .asSequence().lastOrNull { entry -> entry.value == item }?.key)
                videoItemView.ifPresent { view -> view.currentSurfaceView?.setContent(null) }
                videoItemView.ifPresent { view -> view.currentSurfaceView?.setVideoTrack(null) }

                // Video is detached in every case. The tile leaves the map and the page only when
                // the user is closed; otherwise it stays with its label and no video.
                if (item.mUser.isClosed) {
                    videoItemView.ifPresent { view -> currentPageList.remove(view) }
                    videoItemView.ifPresent { view -> view.currentTextView?.text = null }
                    mCurrentViewGroup?.removeView(videoItemView.orElse(null))
                    mCurrentViewGroup?.requestLayout()
                }
            }

        }
    }

    fun updateActiveSpeaker(activeSpeaker: IUser?) {
        for ((key, value) in currentPageList) {
            // The matching user's tile gets a green border, and every other tile on the page is
            // reset to white.
            if (value.mUser.id == activeSpeaker?.id) {
                key.currentSurfaceView?.setBorderColor(Color.GREEN)
            } else {
                key.currentSurfaceView?.setBorderColor(Color.WHITE)
            }
        }
    }
}
