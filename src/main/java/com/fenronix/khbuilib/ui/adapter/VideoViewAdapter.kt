/*
 * Pager adapter that makes an empty vertical green LinearLayout for each page on demand and caches
 * it by position. Pages enter the cache in instantiateItem and leave it in destroyItem, so
 * getItemByPosition finds only pages the pager is still holding. itemCount stays -1 here, so
 * getCount reports Int.MAX_VALUE pages.
 */
package com.fenronix.khbuilib.ui.adapter

import com.fenronix.media.createLogger
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.fenronix.media.Logger

class VideoViewAdapter : PagerAdapter() {
    private val logger:Logger by lazy {this.createLogger()}

    /**
     * -1 means no fixed count; nothing in this class assigns it.
     */
    private var itemCount: Int = -1

    private var viewsCache: HashMap<Int, ViewGroup>? = hashMapOf<Int, ViewGroup>()


    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so a page matches only that
        // same view.
        return view  == obj
    }

    override fun getCount(): Int {

        return if(itemCount == -1){
            Int.MAX_VALUE
        }else{
            itemCount
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        logger.debug( "ViewPagerActivity1 instantiateItem position = $position instantiateItem")
        val viewGroup = LinearLayout(container.context)

        viewGroup.orientation = LinearLayout.VERTICAL
        viewGroup.setBackgroundColor(Color.GREEN)

        container.addView(viewGroup, LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)

        viewsCache?.put(position, viewGroup)

        return viewGroup
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        logger.debug("ViewPagerActivity1 destroyItem position = $position destroyItem")

        // Any key that is not a View leaves both the cache and the container unchanged.
        if (obj is View){
            viewsCache?.remove(position)
            container.removeView(obj)
        }
    }

    /**
     * Null for any position that was never created or has been destroyed.
     */
    fun getItemByPosition(position : Int): ViewGroup? {
        return viewsCache?.get(position)
    }

}
