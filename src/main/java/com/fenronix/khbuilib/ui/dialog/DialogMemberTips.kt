/*
 * showTips stores the text and the confirm action, then shows the fragment under the tag
 * DialogMemberTips unless it is already added. onCreateView puts the text into dialog_center_tips
 * and turns off cancelling, so the confirm button is the way out.
 */
package com.fenronix.khbuilib.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.TipDialogFragment

/**
 * The free meeting time is over: shows the tip (e.g. to become a member); confirming leaves. It
 * cannot be cancelled by touching outside.
 */
class DialogMemberTips : TipDialogFragment() {
    private var content = ""
    private var onConfirm: (() -> Unit)? = null

    fun showTips(fragmentManager: FragmentManager, content: String, onConfirm: () -> Unit) {
        this.content = content
        this.onConfirm = onConfirm
        // A repeat call while the dialog is showing only replaces the fields: the open view keeps
        // its old text, but the click uses the new callback because it reads onConfirm at the time
        // of the click.
        if (!isAdded) {
            show(fragmentManager, "DialogMemberTips")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        isCancelable = false
        val root = inflater.inflate(R.layout.dialog_center_tips, null)
        root.findViewById<TextView>(R.id.tipsContent).text = content
        root.findViewById<TextView>(R.id.tipConfirm).setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        return root
    }
}
