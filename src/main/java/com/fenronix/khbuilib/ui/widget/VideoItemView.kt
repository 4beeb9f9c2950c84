/*
 * A relative layout that keeps references to the CLVideoView11 child and the TextView child it was
 * last given, so callers can reach them through two public properties.
 */
package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenronix.media.handlers.webRtc.CLVideoView11

class VideoItemView:RelativeLayout{
    var currentSurfaceView:CLVideoView11? = null
    var currentTextView: TextView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // The CLVideoView11 check runs first. A later child of the same kind replaces the stored
        // reference.
        if (child is CLVideoView11){
            this.currentSurfaceView = child
        }else if (child is TextView){
            this.currentTextView = child
        }
        super.addView(child, index, params)
    }
}
