package com.fenronix.khbuilib.ui

/** A tap on an entry of [DialogMore]; [tag] is the entry's label. */
interface DialogMoreOnClickListener {
    fun onClick(tag: String)
}
