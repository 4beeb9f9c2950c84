/*
 * Builds its view in show() each time: a title row when isTitleShow is set, then either the given
 * contentView or a ListView of items through a simple ArrayAdapter, then a cancel row that only
 * dismisses. After super.show() the window sits at the bottom with widthScale of the screen width.
 */
package com.fenronix.khbuilib.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.fenronix.khbuilib.ui.dialog.listener.OnSheetItemClickL

/**
 * An action sheet at the bottom of the screen: an optional title, one row per item (or the given
 * view instead of the rows) and a cancel row. A tap on a row goes to the listener and closes it.
 */
class SheetDialog(context: Context, private val items: Array<String>, private val contentView: View?) : Dialog(context) {
    private var title = ""
    private var isTitleShow = true
    private var widthScale = 1f
    private var listener: OnSheetItemClickL? = null

    fun title(title: String) = apply { this.title = title }

    fun isTitleShow(show: Boolean) = apply { isTitleShow = show }

    fun widthScale(scale: Float) = apply { widthScale = scale }

    fun setOnOperItemClickL(listener: OnSheetItemClickL) {
        this.listener = listener
    }

    override fun show() {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        if (isTitleShow) {
            root.addView(row(title, Color.parseColor("#8F8F8F")), LinearLayout.LayoutParams(match, wrap))
        }
        if (contentView != null) {
            (contentView.parent as? ViewGroup)?.removeView(contentView)
            root.addView(contentView, LinearLayout.LayoutParams(match, wrap))
        } else {
            root.addView(ListView(context).apply {
                // items is only used when there is no contentView; the listener's position is then
                // an index into items.
                adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
                setOnItemClickListener { parent, view, position, id ->
                    listener?.onOperItemClick(parent, view, position, id)
                    dismiss()
                }
            }, LinearLayout.LayoutParams(match, wrap))
        }
        root.addView(row("取消", Color.parseColor("#44A2FF")).apply { setOnClickListener { dismiss() } },
            LinearLayout.LayoutParams(match, wrap))
        setContentView(root)
        super.show()
        window?.setGravity(Gravity.BOTTOM)
        // widthScale 1 gives full width; 0.9 on a 1080 px wide screen gives 972 px.
        window?.setLayout((context.resources.displayMetrics.widthPixels * widthScale).toInt(), wrap)
    }

    /**
     * Shared look for the title and cancel rows: 17 sp, centred, with 12 dp of padding.
     */
    private fun row(text: String, color: Int) = TextView(context).apply {
        this.text = text
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        gravity = Gravity.CENTER
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
}
