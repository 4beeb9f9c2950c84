package com.fenronix.khbuilib.ui.dialog.listener

import android.app.Dialog

/** Click on one button of a [com.fenronix.khbuilib.ui.dialog.NormalDialog]; gets the dialog. */
fun interface OnBtnClickL {
    /**
     * The dialog is not closed for you; call dismiss() when done.
     */
    fun onBtnClick(dialog: Dialog)
}
