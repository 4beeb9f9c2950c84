package com.fenronix.khbuilib.ui.view.animation

import android.view.View

import androidx.viewpager.widget.ViewPager

 /**
  * Page transformer that shrinks and fades pages as they move away from the centre; pages beyond
  * one page-width are hidden with alpha 0.
  */
 class ZoomOutPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth: Int = view.width
        val pageHeight: Int = view.height
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.alpha = 0f
        }else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))

            // At position 0.5 the scale is 0.85, so the vertical margin is 7.5% of the page height
            // and the horizontal margin is 7.5% of the width.
            val vertMargin = pageHeight * (1 - scaleFactor) / 2
            val horzMargin = pageWidth * (1 - scaleFactor) / 2
            // Shifting toward the centre offsets the gap that scaling opens, so neighbouring pages
            // stay close together.
            if (position < 0) {
                view.translationX = horzMargin - vertMargin / 2
            } else {
                view.translationX = -horzMargin + vertMargin / 2
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            // Fade the page relative to its size.
            view.alpha = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)

        }else{ // (1,+Infinity]
            // This page is way off-screen to the right.
            view.alpha = 0f
        }


    }

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.1f

    }

}
