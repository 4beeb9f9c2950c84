/*
 * Turns a comma-separated "imgs" intent extra into a swipeable gallery. Each entry becomes one
 * inflated page whose ImageView Glide loads from that entry. All pages are built up front in
 * pageview before the adapter is attached. The adapter then only adds or removes those same view
 * objects from the ViewPager, and the back image finishes the screen.
 */
package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.fenronix.khbuilib.R

class ImageViewPager: BaseActivity() {
    var pageview: ArrayList<View>? = ArrayList()
    var imgs: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_img_viewpager)
        //绑定监听器
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }

        imgs = intent.getStringExtra("imgs")
        imgs?.let {
            // Every piece of the split becomes a page, in order; "a,b" gives two pages, and an
            // empty extra still gives one page for the empty string.
            val imgList = it.split(",")
            imgList.forEachIndexed { index, s ->
                val view = layoutInflater?.inflate(R.layout.item_img_layout, null)
                val img = view?.findViewById<ImageView>(R.id.img)
                Glide.with(this).load(s).into(img!!)
                pageview?.add(view!!)
            }
        }

        //绑定适配器
        val mPagerAdapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return pageview?.size!!
            }
            override fun destroyItem(container: View, position: Int, obj: Any) {
                (container as ViewPager).removeView(pageview!![position])
            }

            // Returns the page view itself as the key, which is why isViewFromObject can compare
            // by identity.
            override fun instantiateItem(container: View, position: Int): Any {
                (container as ViewPager).addView(pageview!![position])
                return pageview!![position]
            }
            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }

        }
        findViewById<ViewPager>(R.id.viewpager).adapter = mPagerAdapter
    }



}
