package com.fenronix.khbuilib.ui.adapter

/**
 * A tap in the member list: [data] is the row's content (IContent, Consumer, ItemPeerDevice), null
 * for the local devices, or a command String; [extras] says what was tapped ("open", "close", ...).
 */
interface OnUserItemClickListener {
    /**
     * Branch on the runtime type of data; null and a String are valid values.
     */
    fun onClick(data: Any?, extras: String)
}
