/*
 * Shows a centered tip with two buttons. tipConfirm just closes the dialog, while tipJoinAudio
 * first forwards the click to mOnJoinAudioClickListener and then closes it. The caller sets that
 * listener beforehand; when it is null, the join button only dismisses. configDialog sets the
 * window size, position and animation when the view is created.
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

class DialogJoinAudioTips : CompatBaseDialogFragment() {

    private var mRootView: View? = null
    private val logger: Logger by lazy { createLogger() }
    /**
     * Receives the tapped tipJoinAudio view; it is called before dismiss, so it runs while the
     * dialog is still showing.
     */
    var mOnJoinAudioClickListener: View.OnClickListener? = null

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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configDialog()
        // Inflated without a parent, so the window size comes from configDialog rather than from
        // the layout root.
        mRootView = inflater.inflate(R.layout.dialog_join_audio_tips, null)
        mRootView?.findViewById<TextView>(R.id.tipConfirm)?.setOnClickListener {
            dismiss()
        }
        mRootView?.findViewById<TextView>(R.id.tipJoinAudio)?.setOnClickListener { v: View ->
            mOnJoinAudioClickListener?.onClick(v)
            dismiss()
        }
        return mRootView
    }
}
