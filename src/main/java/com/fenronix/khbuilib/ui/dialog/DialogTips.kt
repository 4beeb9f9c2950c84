/*
 * Shows the given text in dialog_tips with two buttons: confirm only closes, and the other also
 * writes the isopentips flag through SPUtils using the application context.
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
import com.fenronix.khbuilib.utils.SPUtils

/**
 * The doc server's meeting tips; "don't show again" stores isopentips = 1, which stops the next
 * meetings from fetching them.
 */
class DialogTips : TipDialogFragment() {
    private var content = ""

    fun showTips(fragmentManager: FragmentManager, content: String) {
        this.content = content
        show(fragmentManager, "DialogTips")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        val root = inflater.inflate(R.layout.dialog_tips, null)
        root.findViewById<TextView>(R.id.tipsContent).text = content
        root.findViewById<TextView>(R.id.tipConfirm).setOnClickListener { dismiss() }
        root.findViewById<TextView>(R.id.tipNoMore).setOnClickListener {
            // The write happens before dismiss, while the fragment still has the context that
            // requireContext needs.
            SPUtils.putInt(requireContext().applicationContext, "isopentips", 1)
            dismiss()
        }
        return root
    }
}
