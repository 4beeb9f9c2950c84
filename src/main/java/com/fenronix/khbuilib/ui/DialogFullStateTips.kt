/*
 * Shows a full-screen tip that the user cannot cancel, and whose message can be replaced while it
 * stays open. showContent records the text, then either shows the dialog or, when isShow says it
 * is already up, rewrites the mContent view in place. The close button and the back key only
 * report "end" to listener, so closing is left to whoever owns the listener. isShow is cleared on
 * dismiss, onDestroy and onDetach, so the next showContent shows the dialog again.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.media.createLogger
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger

class DialogFullStateTips : CompatBaseDialogFragment() {
    var listener: OnDialogFullStateTipsClickListener? = null
    private var mRootView: View? = null
    private val logger: Logger by lazy { createLogger() }
    private var mCurrentContent: String = ""
    /**
     * True from the first showContent until dismiss, destroy or detach; it stops repeated
     * showContent calls from showing the same fragment twice.
     */
    private var isShow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun configDialog() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = lp
        window.setBackgroundDrawable(ColorDrawable())
        // With cancelable off, back presses and outside touches do not close the dialog, so the
        // key listener below is the only response to back.
        isCancelable = false
        dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            //KeyEvent.KEYCODE_BACK==4
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                listener?.onClick("end")
            }
            // Returning false leaves the event unconsumed; because the dialog is not cancelable,
            // it still stays open.
            return@OnKeyListener false
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configDialog()
        mRootView = inflater.inflate(R.layout.dialog_full_state_tips, null)
        mRootView?.findViewById<TextView>(R.id.mTIMoreClose)?.setOnClickListener {
            listener?.onClick("end")
            logger.debug("close")
        }
        mRootView?.findViewById<TextView>(R.id.mContent)?.text = mCurrentContent
        return mRootView
    }

    override fun dismiss() {
        isShow = false
        super.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        isShow = false
    }

    override fun onDetach() {
        super.onDetach()
        isShow = false
    }

    @Synchronized
    fun showContent(fragmentManager: FragmentManager, content: String) {
        mCurrentContent = content
        // If the view isn't built yet, the lookup yields null and onCreateView later applies
        // mCurrentContent instead.
        if (isShow) {
            val tv = mRootView?.findViewById<TextView>(R.id.mContent)
            tv?.text = mCurrentContent
        } else {
            this.show(fragmentManager, "DialogFullStateTips")
        }
        isShow = true
    }
}
