/*
 * Builds a bottom option list from the dialog_user_list_opt layout. setOptContent fills an
 * internal list, and onCreateView sorts it by each item's index. It then renders one colored,
 * centered 50dp TextView row per item and reports row clicks, with this dialog and the tagged
 * OptItem, to listener. The mTIMoreClose view dismisses the dialog, while option clicks leave
 * closing to the listener.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.media.createLogger
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger

class DialogVRlist : CompatBaseDialogFragment() {


    private val logger: Logger by lazy {
        createLogger()
    }

    private var mRootView: View? = null

    private val contents: ArrayList<OptItem> by lazy {
        ArrayList<OptItem>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Runs from onCreateView before inflating, because the title feature has to be requested
     * before the dialog's content is set. The window spans the full width, wraps its height, sits
     * at the bottom and gets a transparent background.
     */
    private fun configDialog() {
        this.dialog!!.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE);
            it.window!!.let { window ->
                window.decorView.setPadding(0, 0, 0, 0)
                val lp = window.attributes
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.BOTTOM
                window.setAttributes(lp)
                window.setBackgroundDrawable(ColorDrawable())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configDialog();
        mRootView = inflater.inflate(R.layout.dialog_user_list_opt, null);
        // Clears any children the layout itself declares in itemGroup, so that only rows built
        // from contents appear.
        mRootView?.findViewById<LinearLayout>(R.id.itemGroup)?.removeAllViews()
        if (contents.size > 1) {
            contents.sortBy { data ->
                data.index
            }
        }

        contents.forEach {

            val option = TextView(context!!).apply {
                text = it.content
                gravity = Gravity.CENTER
            }
            val dISIZE = dip2px(context!!, 50f)
            val params = LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, dISIZE)
            option.setTextColor(it.color)
            // Storing the item as the tag lets the click handler below recover it from the view. A
            // null listener at click time leaves the row inert.
            option.tag = it
            option.setOnClickListener {
                listener?.OnClick(this@DialogVRlist, option.tag as OptItem)
            }
            mRootView?.findViewById<LinearLayout>(R.id.itemGroup)?.addView(option, params)
        }
        mRootView?.findViewById<TextView>(R.id.mTIMoreClose)?.setOnClickListener {
            dismiss()
        }
        return mRootView
    }

    /**
     * Clearing before addAll means a repeated call replaces the earlier items. The list must be
     * set before onCreateView for the rows to show it.
     */
    fun setOptContent(arrayList: ArrayList<OptItem>) {
        this.contents.clear()
        this.contents.addAll(arrayList)
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * 50dp at density 3.0 becomes 150.5 after the +0.5, and truncation gives 150 pixels.
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.getResources().getDisplayMetrics().density;
        return (dipValue * scale + 0.5f).toInt();
    }

    interface OnOptClickListener {
        fun OnClick(dialog: DialogFragment, optItem: OptItem)
    }

    var extraData: Any? = null
    var listener: OnOptClickListener? = null
}
