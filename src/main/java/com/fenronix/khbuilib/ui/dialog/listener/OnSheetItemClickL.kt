package com.fenronix.khbuilib.ui.dialog.listener

import android.view.View
import android.widget.AdapterView

/** Click on one row of a [com.fenronix.khbuilib.ui.dialog.SheetDialog]. */
fun interface OnSheetItemClickL {
    /**
     * Called before the sheet closes; position is the row's index in items.
     */
    fun onOperItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
}
