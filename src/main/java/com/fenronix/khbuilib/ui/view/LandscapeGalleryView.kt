/*
 * Shows video contents as a swipeable gallery. A ViewPager from an inflated layout is fed one page
 * at a time by a ViewPagerVideoAdapter, and the page data comes from a
 * VideoDisplayProcessingCenter that holds the videos and users. switch fills the center and loads
 * the first page, dealWithContent, userJoin and userLeave add or remove items in it, and clear
 * empties both. When a drag starts, the page's contents are paused; once the pager settles, it
 * either asks the center for the next or previous page or resumes the old one. The active speaker
 * is kept here and re-sent to the adapter after each page change.
 */
package com.fenronix.khbuilib.ui.view

import com.fenronix.media.createLogger
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.adapter.ViewPagerVideoAdapter
import com.fenronix.khbuilib.center.VideoDisplayProcessingCenter
import com.fenronix.khbuilib.ui.wm.KHBVideoView
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.item_video_mode_l_gallery.view.*

class LandscapeGalleryView  constructor(
        private var isBack: Boolean,context: Context) : KHBVideoView {

    private val logger: Logger by lazy { createLogger() }

    private var mContext: Context
    private val mLayoutInflater by lazy { LayoutInflater.from(mContext) }
    // Inflated with no parent and attachToRoot false, so whoever takes view() must add it to a
    // container.
    private val mRootView by lazy {
        mLayoutInflater.inflate(R.layout.item_video_mode_l_gallery,
                null, false)
    }

    private lateinit var mVideoDealCenter: VideoDisplayProcessingCenter

    private val mVideoAdapter by lazy { createVideoAdapter() }

    private fun createVideoAdapter() = ViewPagerVideoAdapter()
    private var mLocalClickListener: LocalClickListener? = null
    private var currentActiveSpeaker: IUser? = null

    init {
        // mContext must be set before initView runs, because the lazy inflater and root view read
        // it on first access there.
        mContext = context
        mVideoDealCenter = VideoDisplayProcessingCenter()
        initView()
    }

    private fun initView() {

        // Item clicks go to whatever listener setOnLocalClickListener stores later; until one is
        // set, the ?. call drops them.
        mVideoAdapter?.setItemViewOnClickListener(View.OnClickListener { v -> mLocalClickListener?.onClick(v) })
        mRootView.vmgVPVideo.adapter = mVideoAdapter
        // The pager and the adapter both start at Int.MAX_VALUE / 2 (1073741823). Later pages are
        // fetched from the center by direction only, not by this index.
        mRootView.vmgVPVideo.setCurrentItem(Int.MAX_VALUE/2)
        mVideoAdapter.currentPosition = Int.MAX_VALUE / 2
        // The listener is added after the jump to the middle index, so that first move triggers
        // none of the callbacks below.
        mRootView.vmgVPVideo.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var mCurrentState: Int = 0
            private var mCurrentSelectedPosition: Int = 0
            private var mLastPosition: Int = 0
            override fun onPageScrollStateChanged(state: Int) {
                logger.debug("onPageScrollStateChanged state = $state mCurrentSelectedPosition = $mCurrentSelectedPosition" +
                        " mLastPosition = $mLastPosition")
                mCurrentState= state
                // When a drag starts, the settled index is saved as the last position. Only
                // contents that are Consumer instances are paused.
                if(state==ViewPager.SCROLL_STATE_DRAGGING){
                    //正在滑动，停止原页面所有Content
                    mLastPosition = mCurrentSelectedPosition
                    for (used in mVideoAdapter.currentPageList){
                        val content = used.value.mIContent
                        if(content is Consumer){
                            content.pause(content.getContentAppData())
                        }
                    }
                }
                if(state==ViewPager.SCROLL_STATE_IDLE){
                    // Example: from 1073741823, a swipe to the next page settles at 1073741824,
                    // which is greater, so the next page is loaded. A swipe back ends at
                    // 1073741822 and loads the previous page.
                    if(mLastPosition != mCurrentSelectedPosition){
                        setViewShow(mCurrentSelectedPosition,mCurrentSelectedPosition>mLastPosition)
                    }else{
                        // A drag that springs back leaves the same index, so the current page is
                        // kept and every non-null content on it is resumed.
                        for (used in mVideoAdapter.currentPageList){
                            val content = used.value.mIContent
                            if(content != null){
                                content.resume(content.getContentAppData())
                            }
                        }
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                logger.debug("onPageScrolled position = $position  positionOffset = $positionOffset  positionOffsetPixels = $positionOffsetPixels")
                // position is the left page of the visible pair. When the pager goes idle, it
                // equals the page it settled on.
                mCurrentSelectedPosition = position
            }

            override fun onPageSelected(position: Int) {
                logger.debug("onPageSelected position = $position")
            }
        })
    }

    private fun setViewShow(position: Int, isNext: Boolean) {
        logger.debug("setViewShow position = $position")
        mVideoAdapter.currentPosition = position
        // Only the direction reaches the center. The active speaker is applied again because the
        // adapter's page data was just replaced.
        var videoOnePage = mVideoDealCenter.getVideoOnePage(isNext)
        mVideoAdapter.setOnePageData(videoOnePage)
        mVideoAdapter.updateActiveSpeaker(currentActiveSpeaker)
    }

    override fun view(): View {
        return mRootView
    }

    override fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean) {
        if(content == null){
            return
        }
        logger.debug("dealWithContent content = ${content.getID()}   user = ${content.user()}")
        // Opening resumes only a paused content, and closing pauses only one that is not closed.
        // Only kind "video" then changes the center's list; "audio" changes nothing here.
        if(isOpen){
            if(content.paused()){
                content.resume(content.getContentAppData())
            }
        }else{
            if (!content.closed()){
                content.pause(content.getContentAppData());
            }
        }

        if(content.iKind == "video") {
            if (!isOpen){
                mVideoDealCenter.removeVideo(content)
            }else {
                mVideoDealCenter.addDisplayItem(content)
            }
        }else if(content.iKind == "audio") {
        }
    }

    override fun isBack(isBack: Boolean) {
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

    // The page's contents are cleared first, then the center is ended and loses all observers.
    // switch must run again before the adapter receives updates.
    override fun clear() {
        mVideoAdapter.clearCurrentPage()
        mVideoDealCenter.clearAndEnd()
        mVideoDealCenter.deleteObservers()
    }

    override fun switch(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {
        // The adapter is registered as the center's observer, the counterpart of deleteObservers
        // in clear. The center is then emptied and refilled from users and datas, and the first
        // page is loaded with isNext true.
        mVideoDealCenter.addObserver(mVideoAdapter)
        mVideoDealCenter.clear()
        mVideoDealCenter.addDisplayItem(users,datas)
        var videoOnePage = mVideoDealCenter.getVideoOnePage(true)
        mVideoAdapter.setOnePageData(videoOnePage)
    }

    override fun refreshUI(origure: Int) {
    }

    override fun onActiveSpeaker(activeSpeaker: IUser?) {
        // Stored so setViewShow can apply it to each newly loaded page and getActiveSpeaker can
        // return it.
        currentActiveSpeaker = activeSpeaker
        mVideoAdapter?.updateActiveSpeaker(currentActiveSpeaker)
    }

    override fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?) {
    }

    override fun focusUser(activeSpeaker: IUser?) {
    }

    override fun delFocusVideo() {
    }

    override fun getActiveSpeaker(): IUser? {
        return currentActiveSpeaker
    }

    override fun selectVideoInActive(content: IContent?) {
    }

    override fun userJoin(user : IUser?){
        mVideoDealCenter.addDisplayItem(user)
    }

    override fun userLeave(user : IUser?){
        mVideoDealCenter.removeVideo(user);
    }

}
