/*
 * Shows a fixed busy notice in the shared centre-tips layout, with one button that dismisses it.
 */
package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenronix.khbuilib.R

/** Tells that a share cannot start now (someone else is sharing); confirm closes. */
class DialogShareTips : TipDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        val root = inflater.inflate(R.layout.dialog_center_tips, null)
        // The layout is shared with other tips, so the text is set here rather than in the layout.
        root.findViewById<TextView>(R.id.tipsContent).text = getString(R.string.share_tips_busy)
        root.findViewById<TextView>(R.id.tipConfirm).setOnClickListener { dismiss() }
        return root
    }
}
