/*
 * Carries one event's code, text, message type and action, which default to -1, an empty string,
 * "TypeNone" and "None".
 */
package com.fenronix.media.handlers.dcenter.bean

data class CLCloseEventData(
    var code: Int = -1,
    var msg: String = "",
    var msgType: String = "TypeNone",
    var action: String = "None"
) {
    companion object {
        /*指令事件相关*/
        const val EVENT_ERROR_MESSAGE:Int=999
        /**
         * Command type strings, compared as exact text.
         */
        const val TYPE_MSG_REMOVE_PEER = "remove-peer"
        const val TYPE_MSG_LOCK_ROOM = "lock-room"
        const val TYPE_MSG_UNLOCK_ROOM = "unlock-room"
        const val TYPE_MSG_DRAW = "draw"
        const val TYPE_DEVICE_STATUS = "deviceStatus"
        const val TYPE_MSG_CAN_REPLACE_SHARE = "can_replace_share"
        const val TYPE_MSG_CHANGE_LAYOUT = "layout"
        const val TYPE_DEVICE_CONTROL = "deviceControl"

        /**
         * Share mode strings; SHARE_NONE stands for no active share.
         */
        const val SHARE_NONE = "none"
        const val SHARE_DOCUMENT = "document"
        const val SHARE_WHITEBOARD = "whiteboard"
        const val SHARE_APPLICATION = "application"

        /**
         * Error close code, kept apart from the default code of -1.
         */
        const val CL_CLOSE_CODE_ERROR = 1

    }
}
