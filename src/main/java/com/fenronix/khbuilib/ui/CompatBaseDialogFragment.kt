package com.fenronix.khbuilib.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class CompatBaseDialogFragment : DialogFragment() {


    /**
     * Guards against double show with the same tag; if it is already added or tagged, the call
     * instead dismisses, so a second show acts as a toggle.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded() && manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        } else {
            dismiss()
        }
    }

}
