/*
 * Holds one chat message; only type, text and name count toward equals and copy.
 */
package com.fenronix.media.handlers.dcenter.bean

data class ChatMessage(var type: String = "", var text: String = "", var name: String = "") {
    var sender: String = SENDER_RESPONSE
    var picture: Any? = null
    var status: String = ""

    companion object {
        const val TYPE_MSG = "message"
        const val SENDER_RESPONSE = "response"
    }
}
