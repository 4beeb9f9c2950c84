/*
 * Small centred dialog in which the user sets a relieve value with a switch and then confirms or
 * cancels. The switch only updates the relieve field. Confirming sends that value to the message
 * station, posts an all_mute event carrying it on RxBus, and closes the dialog.
 */
package com.fenronix.khbuilib.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Switch
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.dcenter.bean.Body
import com.fenronix.media.handlers.dcenter.bean.MsgData
import com.fenronix.media.handlers.dcenter.bean.PubMsgEventData

class DialogAllMute : CompatBaseDialogFragment() {

    private val logger by lazy { Logger("DialogAllMute") }

    private var mRootView :View ?= null
    /**
     * Starts true, so confirming without touching the switch sends relieve = true; the switch's
     * initial checked state in the layout is never read.
     */
    var relieve = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun configDialog() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = dialog!!.getWindow()
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.getAttributes()
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        lp.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = lp
        window.setBackgroundDrawable(ColorDrawable())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()

        // Inflated without a parent, so the root view's layout_ attributes are dropped and the
        // WRAP_CONTENT window takes the views' measured size.
        mRootView =  inflater.inflate(R.layout.dialog_all_mute_set, null)
        mRootView?.findViewById<Switch>(R.id.mSwitch)?.apply {
            setOnCheckedChangeListener { _, b -> relieve = b }
        }
        mRootView?.findViewById<TextView>(R.id.tv_all_mute)?.apply{
            setOnClickListener {
                // The server request goes out before the local RxBus event, and both carry the
                // same relieve value read at click time.
                MsgSendTransferStation.instance.allMute(relieve)
                val data = MsgData()
                val bean = Body()
                bean.relieve = relieve
                data.setBody(bean)
                RxBus.send(PubMsgEventData("all_mute", data))
                dismiss()
            }
        }
        mRootView?.findViewById<TextView>(R.id.tv_cancel)?.apply{
            setOnClickListener {
                dismiss()
            }
        }
        return mRootView
    }
}
