/*
 * A ViewPager that turns away any touch gesture starting within 200 pixels of its left edge and
 * passes all other events to the normal pager handling.
 */
package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MyViewPager : ViewPager {
    private var downx = 0f
    private var isAllAction = true

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){

    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {

            return super.onTouchEvent(ev)
    }

    // Down events within 200px of the left edge are not dispatched to the pager
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        if (ev!=null) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                if (ev.x < 200) {
                    // Returning false on the down event tells the parent that this view does not
                    // take the gesture, so the rest of that gesture is normally not delivered
                    // here.
                    return false
                } else {
                    return super.dispatchTouchEvent(ev)
                }
            } else {
                return super.dispatchTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
