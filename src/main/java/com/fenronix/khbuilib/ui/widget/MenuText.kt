/*
 * A text view that logs every measure pass to the debug logger, including its current text, the
 * width and height spec modes and the sizes, and then measures exactly as the base text view does.
 */
package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.fenronix.media.Logger

class MenuText:AppCompatTextView {
    private var logger = Logger("MenuText")
    constructor(context: Context): super(context){

    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){

    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        logger.debug("onMeasure ${this.text} : widthMode = $widthSpecMode   heightMode = $heightSpecMode   width = $width   height = $height")

        // The base call is still needed because it sets the measured dimension; a measure pass
        // that never sets it makes Android throw during layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
