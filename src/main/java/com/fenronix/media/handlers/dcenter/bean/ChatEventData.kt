/*
 * Wraps a ChatMessage with target, id and save flag; ts and from stay outside equals.
 */
package com.fenronix.media.handlers.dcenter.bean

data class ChatEventData(var to: String = "", var id: String = "", var save: Int = 0,var data:ChatMessage) {
    var ts:Long=0
    var from:String=""

    companion object {
        const val TYPE_CHAT = "chat"
    }
}
