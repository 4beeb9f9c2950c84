/*
 * Shows a list of KHBVideoView items as ViewPager pages, using each item's view as both the page
 * content and its key.
 */
package com.fenronix.khbuilib.ui.wm

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class VideoViewAdapter(datas: ArrayList<KHBVideoView>) : PagerAdapter() {

    var mDatas: ArrayList<KHBVideoView>? = datas

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return mDatas!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(mDatas!![position].view())
        // Returning the same view that was added lets isViewFromObject match pages by equality.
        return mDatas!![position].view()!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The object passed in is the view returned by instantiateItem.
        if (obj is View) {
            container.removeView(obj)
        }
    }
}
