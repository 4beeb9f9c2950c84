/*
 * Keeps the ordered list of user and video pairs for a paged video grid and reports changes to
 * observers as Updater events. Remote data comes in through the addDisplayItem overloads, which
 * either fill a user's empty slot or append a new item. removeVideo drops items and tells
 * observers whether the removed item was on the visible page. getVideoOnePage cuts mDatas into
 * pages of up to four items, anchored on the previous page's edge item, and pauses consumers from
 * the old page.
 */
package com.fenronix.khbuilib.center

import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import java.util.Observable
import java.util.Observer

class VideoDisplayProcessingCenter : Observable() {

    private val logger:Logger by lazy { Logger("VideoDisplayProcessingCenter") }
    /**
     * All items in display order; one user may own several items, one per video, or a single item
     * with no video.
     */
    private var mDatas = ArrayList<VideoDisplayItem>()
    /**
     * Items on the visible page; getVideoOnePage rebuilds it, and removeVideo checks it to set the
     * refresh flag.
     */
    private var mCurrentPage = ArrayList<VideoDisplayItem>()

    /*
     * 接收远程消息
     */
    fun addDisplayItem(users:HashMap<String,IUser>,datas:java.util.ArrayList<IContent>) {
        logger.debug("addDisplayItem users.size = ${users.size} datas.size = ${datas.size}  observers" +
                " = ${countObservers()}")
        val list = assembleList(users,datas)
        mDatas.addAll(list)
        notifyObservers(Updater(Updater.ACTION_START,null,true))
    }

    fun addDisplayItem(user:IUser?) {
        // Appends a placeholder with no video and notifies nobody; a later addDisplayItem(video)
        // for the same user fills it.
        user?.let {
            logger.debug("addDisplayItem user = $user")
            mDatas.add(VideoDisplayItem(it,null))
        }
    }
    /*
     * 接收远程消息
     */
    fun addDisplayItem(video:IContent) {
        logger.debug("addDisplayItem video = $video")
        var item:VideoDisplayItem? = null
        // Finds the first item of the same user that still has no video, such as a placeholder.
        for (data in mDatas) {
            if (data.mUser?.getID() == video.user()?.getID() && data.mIContent == null) {
                item = data
                break
            }
        }
        val user = video.user()
        // Filling a placeholder reports refresh true and appending a new item reports false; a
        // video with no user is dropped.
        if (item != null) {
            item?.mIContent = video
            notifyObservers(Updater(Updater.ACTION_ADD,item,true))
        } else {
            if (user != null) {
                val dyItem = VideoDisplayItem(user,video)
                mDatas.add(dyItem)
                notifyObservers(Updater(Updater.ACTION_ADD,dyItem,false))
            }
        }
    }

    fun removeVideo(user:IUser?) {
        if (user == null) {
            return
        }
        logger.debug("removeVideo user = $user")
        var item :VideoDisplayItem? = null
        for (data in mDatas) {
            if (user.getID() == data.mUser.getID()) {
                item = data
                break
            }
        }
        // Computed before the item leaves mCurrentPage, so observers learn whether the visible
        // page changed.
        val isContain = if (item == null) {
            false
        } else {
            mCurrentPage.contains(item)
        }
        item?.let { mDatas.remove(it) }
        item?.let { mCurrentPage.remove(it) }
        // Sent even when nothing matched, with a null item and refresh false.
        notifyObservers(Updater(Updater.ACTION_REMOVE,item,isContain))
        // Repeats until no item of this user is left, so a user with three items produces three
        // ACTION_REMOVE events.
        if (item != null && mDatas.any { it.mUser.getID() == user.getID() }) {
            removeVideo(user)
        }
    }

    fun removeVideo(video:IContent) {
        logger.debug("removeVideo video = $video")
        var mats :ArrayList<VideoDisplayItem> = ArrayList<VideoDisplayItem>()
        mDatas.forEach {
            if (it.mUser.getID() == video.user()?.getID()) {
                mats.add(it)
            }
        }
        // A user's only item stays as a placeholder with its video cleared, and refresh is
        // reported true whether or not it is visible.
        if (mats.size == 1) {
            val dyItem = mats.get(0)
            dyItem.mIContent = null
            notifyObservers(Updater(Updater.ACTION_REMOVE,dyItem,true))
        } else {
            // With zero or several items for the user, only the item holding this exact video id
            // is removed.
            var item :VideoDisplayItem? = null
            for (data in mDatas) {
                if (data.mIContent?.getID() == video.getID()) {
                    item = data
                    break
                }
            }
            val isContain = if (item == null) {
                false
            } else {
                mCurrentPage.contains(item)
            }
            item?.let { mDatas.remove(it) }
            item?.let { mCurrentPage.remove(it) }
            notifyObservers(Updater(Updater.ACTION_REMOVE,item,isContain))
        }
    }


    /*
     * 获取当前页面的数据集合 4个用户
     */
    fun getVideoOnePage(isNext:Boolean):ArrayList<VideoDisplayItem> {

        val oldPageList = ArrayList<VideoDisplayItem>()
        oldPageList.addAll(mCurrentPage)
        mCurrentPage.clear()
        // Four or fewer items fit on one page, so the page is all of mDatas in either direction.
        if (mDatas.size <= 4) {
            oldPageList.clear()
            mCurrentPage.addAll(mDatas)
            return mCurrentPage
        }
        var x = -1
        // Next continues after the old page's last item, previous before its first; with no old
        // page, or an anchor no longer in mDatas, the index starts at -1.
        val lastItem = if (isNext) oldPageList.lastOrNull() else oldPageList.firstOrNull()
        var indexNow = if (lastItem == null) -1 else mDatas.indexOf(lastItem)
        for (aSize in 0..3) {
            if (isNext) {
                logger.debug("getVideoOnePage 获取下一页数据")
                indexNow++
            } else {
                logger.debug("getVideoOnePage 获取上一页数据")
                indexNow--
            }
            if (indexNow > mDatas.size - 1 || indexNow < 0) {
                break
            }
            // Previous pages are built by inserting at the front so the page keeps mDatas order.
            if (isNext) mCurrentPage.add(mDatas[indexNow]) else mCurrentPage.add(0, mDatas[indexNow])
        }

        oldPageList.forEach {
            it.mIContent?.let {iContent ->
                if (!iContent.paused()) {
                    if (iContent is Consumer) {
                        iContent.pause(iContent.getContentAppData())
                    }
                }
            }
        }

        // 越界时回到第一页或最后一页
        if (mCurrentPage.isEmpty()) {
            // Wrap-around example: with 10 items and the old page at indices 8 and 9, next hits
            // index 10 at once, so the page becomes 0 to 3; previous from 0 to 3 gives 6 to 9.
            if (isNext) {
                for (aSize in 0..3) {
                    x++
                    if (x >= mDatas.size) {
                        break
                    }
                    mCurrentPage.add(mDatas[x])
                }
            } else {
                // Counts down from the size, taking items from the tail and inserting each at the
                // front.
                var endSize = mDatas.size
                for (aSize in 0..3) {
                    if (--endSize < 0) {
                        break
                    }
                    mCurrentPage.add(0, mDatas[endSize])
                }
            }
        }
        logger.debug("pageListSize = ${mCurrentPage.size}")
        // Returns the live list, not a copy, so later paging or removals change what the caller
        // holds.
        return mCurrentPage
    }

    fun clearAndEnd() {
        // Observers get ACTION_END before both lists are emptied.
        notifyObservers(Updater(Updater.ACTION_END,null,true))
        clear()
    }

    fun clear() {
        // Only visible consumers are paused; other items in mDatas are dropped without pausing.
        mCurrentPage.forEach {
            it.mIContent?.let {iContent ->
                if (!iContent.paused()) {
                    if (iContent is Consumer) {
                        iContent.pause(iContent.getContentAppData())
                    }
                }
            }
        }
        mCurrentPage.clear()
        mDatas.clear()
    }

    /**
     * 合并用户列表和订阅视频集合
     * @return ArrayList<VideoDisplayItem>
     */
    private fun assembleList(users:HashMap<String,IUser>,datas:ArrayList<IContent>):ArrayList<VideoDisplayItem> {
        // Each user contributes one item per own content that is also in datas, or one placeholder
        // if none match, in the map's value order.
        val userList = users.values
        val dataTra = ArrayList<VideoDisplayItem>()
        userList.forEach { user ->
            val childs = ArrayList<VideoDisplayItem>()
            user.getContents()?.forEach {content ->
                if (datas.contains(content)) {
                    content.user()?.let {
                        childs.add(VideoDisplayItem(it,content))
                    }
                }
            }
            if (childs.isEmpty()) {
                childs.add(VideoDisplayItem(user,null))
            }
            dataTra.addAll(childs)
        }
        return dataTra
    }


    /**
     * Equality is not overridden, so contains, indexOf and remove on the lists match by identity.
     */
    inner class VideoDisplayItem constructor(user:IUser,iContent:IContent?) {
        var mUser = user
        var mIContent :IContent? = iContent
        override fun toString(): String {
            return "user = ${mUser.getINickname()} iContent = $mIContent"
        }
    }

    override fun notifyObservers(arg: Any?) {
        // Observable.notifyObservers does nothing unless the changed flag is set, so every
        // notification here really reaches observers.
        setChanged()
        super.notifyObservers(arg)
    }

    override fun addObserver(o: Observer?) {
        // A null observer is ignored rather than passed to Observable.addObserver, which throws on
        // null.
        if (o == null) {
            return
        }
        super.addObserver(o)
    }
}
