/*
 * Shows a confirm-or-cancel dialog. Confirm calls the stored lambda, if one was set, and then
 * dismisses; cancel only dismisses.
 */
package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenronix.khbuilib.R

/**
 * Asks before replacing someone else's share; confirm runs the listener, both buttons close.
 */
class DialogShareTip : TipDialogFragment() {
    /**
     * Optional; without it, confirm just closes the dialog.
     */
    private var confirmListener: (() -> Unit)? = null

    fun setConfirmClickListener(listener: () -> Unit) {
        confirmListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        val root = inflater.inflate(R.layout.dialog_share_tip, null)
        root.findViewById<TextView>(R.id.tipConfirm).setOnClickListener {
            confirmListener?.invoke()
            dismiss()
        }
        root.findViewById<TextView>(R.id.tipCancel).setOnClickListener { dismiss() }
        return root
    }
}
