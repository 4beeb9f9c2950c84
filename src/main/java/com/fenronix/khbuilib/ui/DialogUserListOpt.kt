/*
 * Shows a full-width dialog pinned to the bottom edge that lists text options. The caller supplies
 * the options through setOptContent before the dialog builds its view. onCreateView orders the
 * stored items by index and adds one centered 50dp TextView row per item to itemGroup. Each row is
 * tagged with its item, so a click hands this dialog and that item to listener. The close view
 * dismisses the dialog, but picking an option does not, so dismissal after a choice is left to the
 * listener.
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

class DialogUserListOpt : CompatBaseDialogFragment() {


    private val logger: Logger by lazy {
        createLogger()
    }

    private var mRootView: View? = null

    private val contents : ArrayList<OptItem> by lazy {
        ArrayList<OptItem>()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Called from onCreateView, where the dialog already exists. The no-title request must come
     * before the dialog's content is set. A colorless ColorDrawable makes the window background
     * transparent.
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
        mRootView?.findViewById<LinearLayout>(R.id.itemGroup)?.removeAllViews()
        // Sorts the stored list in place. sortBy is stable, so items with equal index keep the
        // order they were given in.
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
            option.tag = it
            // The item is read back from the tag. listener is checked when the click happens, so
            // it can be set after the view is built; with no listener the row does nothing.
            option.setOnClickListener {
                listener?.OnClick(this@DialogUserListOpt , option.tag as OptItem)
            }
            mRootView?.findViewById<LinearLayout>(R.id.itemGroup)?.addView(option, params)
        }
        mRootView?.findViewById<TextView>(R.id.mTIMoreClose)?.setOnClickListener {
            dismiss()
        }
        return mRootView
    }

    /**
     * The elements are copied into the dialog's own list, and a second call replaces the first set
     * rather than adding to it. The rows only reflect the list if this is called before
     * onCreateView.
     */
    fun setOptContent(arrayList: ArrayList<OptItem>){
        this.contents.clear()
        this.contents.addAll(arrayList)
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. At density 2.0,
     * 50dp gives 50*2+0.5=100.5, which becomes 100; at density 1.5 it gives 75.5, which becomes
     * 75.
     */
    fun  dip2px( context:Context, dipValue:Float ): Int {
        val scale = context.getResources().getDisplayMetrics().density;
        return (dipValue * scale + 0.5f).toInt();
    }


    interface OnOptClickListener {
        fun OnClick(dialog : DialogFragment ,optItem: OptItem)
    }

    var extraData : Any? = null
    var listener: OnOptClickListener? = null
}
