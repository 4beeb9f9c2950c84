/*
 * Builds its whole layout in code in the constructor: a title and OK bar above two NumberPicker
 * columns side by side. setItems stores each column's array and fills its picker with the items'
 * showText, hiding a column that has no items. show then puts the window at the bottom at full
 * width. On OK, each picker's current value is used as an index back into the stored arrays, so a
 * picker's range and its array must stay in step; setSelected only moves a picker to an index that
 * exists in its array.
 */
package com.fenronix.khbuilib.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import jsc.kit.wheel.base.WheelItem

/**
 * A bottom dialog with up to two wheel columns, a title and an OK button; OK hands the selected
 * item of each column to the callback and closes.
 */
class ColumnWheelDialog<T0 : WheelItem, T1 : WheelItem>(context: Context) : Dialog(context) {

    /**
     * An item is null when its column has no array or no entry at the picker's value; a false
     * return dismisses the dialog.
     */
    interface OnClickCallBack<T0, T1> {
        /** Returns true to keep the dialog open. */
        fun callBack(v: android.view.View, item0: T0?, item1: T1?): Boolean
    }

    private val titleView = TextView(context)
    private val okView = TextView(context)
    private val pickers = arrayOf(NumberPicker(context), NumberPicker(context))
    private var items0: Array<T0>? = null
    private var items1: Array<T1>? = null
    private var textSize = 16f

    init {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        titleView.setTextColor(Color.parseColor("#333333"))
        okView.setTextColor(Color.parseColor("#44A2FF"))
        // 12 dp in pixels, e.g. 36 px at density 3.
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        titleView.setPadding(pad, pad, pad, pad)
        okView.setPadding(pad, pad, pad, pad)
        bar.addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(okView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(bar)
        val columns = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        pickers.forEach {
            // Keeps the picker's inner text field from taking focus, so values are scrolled to
            // rather than typed.
            it.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            columns.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(columns)
        setContentView(root)
    }

    override fun show() {
        super.show()
        // Applied after super.show(): the window sits at the bottom, full screen width, with the
        // height wrapping the content.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setItemVerticalSpace(space: Int) {
        // Half the space goes above and half below; integer division drops one pixel on odd
        // values, e.g. 9 gives 4 and 4.
        pickers.forEach { it.setPadding(0, space / 2, 0, space / 2) }
    }

    fun setTextSize(size: Float) {
        textSize = size
        // The size is taken in pixels, not sp, and only the title and OK texts change; the pickers
        // keep their own text size.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        okView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setOKButton(text: String, callBack: OnClickCallBack<T0, T1>) {
        okView.text = text
        okView.setOnClickListener { v ->
            val item0 = items0?.getOrNull(pickers[0].value)
            val item1 = items1?.getOrNull(pickers[1].value)
            if (!callBack.callBack(v, item0, item1)) {
                dismiss()
            }
        }
    }

    fun setItems(items0: Array<T0>?, items1: Array<T1>?) {
        this.items0 = items0
        this.items1 = items1
        fill(pickers[0], items0)
        fill(pickers[1], items1)
    }

    private fun fill(picker: NumberPicker, items: Array<out WheelItem>?) {
        // A null or empty column is hidden; with an empty array the OK button passes null for that
        // column.
        if (items.isNullOrEmpty()) {
            picker.visibility = android.view.View.GONE
            return
        }
        picker.visibility = android.view.View.VISIBLE
        // The old labels are cleared before the range changes, so they are never paired with a
        // larger range, e.g. 3 old labels against a new maximum of 5.
        picker.displayedValues = null
        picker.minValue = 0
        // The range is 0..size-1, so a picker's value is directly the array index; 4 items give
        // 0..3.
        picker.maxValue = items.size - 1
        picker.displayedValues = Array(items.size) { items[it].showText }
        // Every refill starts the column at its first item.
        picker.value = 0
    }

    /**
     * An index outside the array, negative ones included, leaves that column where it is.
     */
    fun setSelected(index0: Int, index1: Int) {
        if (items0 != null && index0 in items0!!.indices) pickers[0].value = index0
        if (items1 != null && index1 in items1!!.indices) pickers[1].value = index1
    }
}
