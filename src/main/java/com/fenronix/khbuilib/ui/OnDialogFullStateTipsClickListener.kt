package com.fenronix.khbuilib.ui

/** Action chosen on a [DialogFullStateTips] ("end" for close or Back). */
interface OnDialogFullStateTipsClickListener {
    /**
     * Compare the action by value; "end" covers both the close button and Back.
     */
    fun onClick(action: String)
}
