package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One entry of the share dialog: its text and icon come from the layout; the selected entry (the
 * meeting's default share type) is shown highlighted.
 */
class DialogItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Read once at construction, after the layout's text color has been applied, so deselecting
     * restores it.
     */
    private val normalColor = currentTextColor

    fun setSelectStatus(selected: Boolean) {
        // isSelected also drives any state-list drawable or color of the view.
        isSelected = selected
        setTextColor(if (selected) Color.parseColor("#2D8CFF") else normalColor)
    }
}
