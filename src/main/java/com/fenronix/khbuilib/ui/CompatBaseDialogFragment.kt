package com.fenronix.khbuilib.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class CompatBaseDialogFragment : DialogFragment() {


    /**
     * Guards against double show with the same tag; if it is already added, the call
     * instead dismisses, so a second show acts as a toggle. If only the tag is taken, it does nothing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded() && manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        } else if (isAdded()) {
            dismiss()
        }
    }

}
