package com.fenronix.khbuilib.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.TipDialogFragment

/**
 * Group-ticket ("application") share tip: a text and two buttons. The left one closes; the right
 * one (shown when it has a text) runs the confirm listener and closes. [getTime] is the share time
 * limit of the meeting and [getPeerid] the local user.
 */
class DialogGXZL : TipDialogFragment() {
    private var confirmClickListener: View.OnClickListener? = null
    private var content1 = ""
    /**
     * Default labels; setBtnleft and setBtnright replace them.
     */
    private var btnleft = "取消"
    private var btnright = "确定"

    /**
     * Setters only take effect before onCreateView builds the view; later calls do not update it.
     */
    fun setConfirmClickListener(listener: View.OnClickListener) {
        confirmClickListener = listener
    }

    /**
     * Read from ConfRoom on each call, not cached.
     */
    fun getTime(): Int = ConfRoom.getInstance().currentsharetime

    /**
     * Null when ConfRoom has no local user.
     */
    fun getPeerid(): String? = ConfRoom.getInstance().localUser?.id

    fun setBtnleft(text: String) {
        btnleft = text
    }

    fun setBtnright(text: String) {
        btnright = text
    }

    fun setContent1(text: String) {
        content1 = text
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        // Inflated without a parent, so the window size comes from configDialog, not from the
        // layout's params.
        val root = inflater.inflate(R.layout.dialog_gxzl, null)
        root.findViewById<TextView>(R.id.tv_gxzl_content).text = content1
        root.findViewById<TextView>(R.id.tv_gxzl_left).apply {
            text = btnleft
            setOnClickListener { dismiss() }
        }
        root.findViewById<TextView>(R.id.tv_gxzl_right).apply {
            text = btnright
            // An empty right text hides that button, leaving only the left one.
            visibility = if (btnright.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                // The listener runs before dismiss, while the dialog is still attached.
                confirmClickListener?.onClick(it)
                dismiss()
            }
        }
        return root
    }
}
