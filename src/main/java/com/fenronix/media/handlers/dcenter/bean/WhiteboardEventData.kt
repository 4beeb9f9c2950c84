/*
 * Pairs a whiteboard event type with a plain string payload; the SHARE_ values repeat those of the
 * other event classes, and SHARE_NEW_USER_JOIN is the only extra one.
 */
package com.fenronix.media.handlers.dcenter.bean

/**
 * 白板消息 事件
 */
data class WhiteboardEventData(
      var type: String,
      var data: String,
) {
      companion object {
            const val SHARE_NONE: String = "none"
            const val SHARE_WHITEBOARD: String = "whiteboard"
            const val SHARE_DOCUMENT: String = "document"
            const val SHARE_APPLICATION: String = "application"
            const val SHARE_NEW_USER_JOIN: String = "new_user_join"
      }
}
