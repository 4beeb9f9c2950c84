/*
 * Shows a centered two-button confirmation and hands its confirm action to a Listener set by the
 * caller. Unlike the other dialogs here, it extends BaseDialogFragment. Tapping
 * tv_relieve_all_mute calls relieveAllMute and then dismisses; tv_cancel only dismisses.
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
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger

class DialogRelieveAllMute : BaseDialogFragment() {

    private var mRootView: View? = null
    private val logger: Logger by lazy { createLogger() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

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

    var relieve = true
    /**
     * The single callback, run from the confirm button before the dialog dismisses itself.
     */
    interface Listener {
        fun relieveAllMute()
    }

    /**
     * Must be set through setListener before the confirm button is tapped; reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var mListener: Listener

    fun setListener(listener: Listener) {
        mListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configDialog()
        mRootView = inflater.inflate(R.layout.dialog_relieve_all_mute, null)
        mRootView?.findViewById<TextView>(R.id.tv_relieve_all_mute)
            ?.setOnClickListener {
                // The callback runs first, so the listener sees the dialog still open.
                mListener.relieveAllMute()
                dismiss()
            }
        mRootView?.findViewById<TextView>(R.id.tv_cancel)
            ?.setOnClickListener {
                dismiss()
            }
        return mRootView
    }

}
