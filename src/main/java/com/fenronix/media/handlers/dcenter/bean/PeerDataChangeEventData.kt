/*
 * Pairs an update type string with its UserData payload; type is a plain String, meant to be
 * matched against the TYPE_ constants below.
 */
package com.fenronix.media.handlers.dcenter.bean

/**
 * PeerData 更新事件
 */
data class PeerDataChangeEventData(
      var type: String,
      var data: UserData,
) {
      companion object {
            const val TYPE_VIDEO_LIST_CHANGE: String = "video_list" //视频列表消息
            const val TYPE_HOST_CHANGE: String = "host" //主持人消息
            const val TYPE_SHARE_CHANGE: String = "share" //共享文档消息
            const val TYPE_WEB_PAGE : String = "webpage" //网页消息
            const val TYPE_HAND_STATE_CHANGE: String = "hand_state" //便捷工具
            const val TYPE_VIDEO_RECORDING_CHANGE: String = "video_state" //视频录制、直播
            const val TYPE_FOCUS_CHANGE: String = "focus"

            /**
             * The SHARE_ values name the content being shared, not update types, and repeat the
             * same strings in PubMsgEventData and WhiteboardEventData, so change all three
             * together.
             */
            const val SHARE_NONE: String = "none"
            const val SHARE_WHITEBOARD: String = "whiteboard"
            const val SHARE_DOCUMENT: String = "document"
            const val SHARE_APPLICATION: String = "application"
      }
}
