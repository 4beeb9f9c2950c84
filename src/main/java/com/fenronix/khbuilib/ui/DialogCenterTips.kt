/*
 * Shows a centered, full-width tip dialog with one message and a confirm button that closes it.
 * showContent stores the text and then asks the FragmentManager to show the dialog. onCreateView
 * runs later: it styles the window through configDialog and copies the stored text into the
 * layout, so the text must be set before the view is built.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.media.createLogger
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger

class DialogCenterTips : CompatBaseDialogFragment() {

    private var mRootView: View? = null
    private val logger: Logger by lazy { createLogger() }
    /**
     * Held until onCreateView puts it into tipsContent; changing it after the view exists does not
     * update the screen.
     */
    private var mShowContent: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Called from onCreateView, when the dialog exists but has no content yet, which
     * requestWindowFeature requires.
     */
    private fun configDialog() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        lp.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = lp
        window.setBackgroundDrawable(ColorDrawable())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configDialog()
        // Inflated with no parent, so the layout root's size attributes give way to the window
        // size set in configDialog.
        mRootView = inflater.inflate(R.layout.dialog_center_tips, null)
        mRootView?.findViewById<TextView>(R.id.tipConfirm)?.setOnClickListener {
            dismiss()
        }
        mRootView?.findViewById<TextView>(R.id.tipsContent)?.text = mShowContent
        return mRootView
    }

    fun showContent(fragmentManager: FragmentManager, content: String) {
        mShowContent = content
        show(fragmentManager, "DialogCenterTips")
    }

}
