/*
 * Blocks swiping on demand. While noScroll is true, both touch handlers return false without
 * calling ViewPager, so touches neither turn pages nor get intercepted from child views.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoTouchViewPager : ViewPager {
    private var noScroll = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll) false else super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll) false else super.onInterceptTouchEvent(ev)
    }

    fun setNoScroll(isScroll: Boolean) {
        this.noScroll = isScroll
    }
}
