/*
 * Variant of CLVideoView11 that returns a plain black ColorDrawable from getBackGroundDrawable and
 * draws nothing in the foreground pass, because onDrawForeground is overridden with an empty body
 * that never calls super.
 */
package com.fenronix.media.handlers.webRtc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

class CLVideoViewNB : CLVideoView11 {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun getBackGroundDrawable(): Drawable {
        return ColorDrawable(Color.BLACK)
    }

    override fun onDrawForeground(canvas: Canvas?) {

    }
}
