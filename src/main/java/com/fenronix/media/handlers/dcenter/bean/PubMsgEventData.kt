/*
 * Pairs a pub-msg type string with its MsgData payload; the constants list the accepted type
 * values, covering room locking, the waiting room, sharing, layout and video focus, device
 * control, muting, and speech transcription or interpretation.
 */
package com.fenronix.media.handlers.dcenter.bean

/**
 * pubMsg 发送消息 事件
 */
data class PubMsgEventData(
      var type: String,
      var data: MsgData,
) {
      companion object {
            const val TYPE_MSG_STOP_VIEW_LIVE: String = "stop_view_live" //注销查看直播
            const val TYPE_MSG_START_VIEW_LIVE: String = "start_view_live" //开始查看直播
            /**
             * The spellings mix hyphens ("lock-room"), underscores ("wait_room_allow") and camel
             * case ("focusVideo"), and each must be matched exactly as written.
             */
            const val TYPE_MSG_LOCK_ROOM: String = "lock-room" //锁定房间
            const val TYPE_MSG_WAIT_ROOM_ALLOW: String = "wait_room_allow" //允许等候人员入场
            const val TYPE_MSG_WAIT_ROOM_REMOVE: String = "wait_room_remove" //拒绝等候人员入场，移出房间
            const val TYPE_MSG_UNLOCK_ROOM: String = "unlock-room" //解锁房间
            const val TYPE_MSG_REMOVE_PEER: String = "remove-peer" //移出房间
            const val TYPE_MSG_MOVETO_WAIT_ROOM: String = "move_wait_room" //移入等候室
            const val TYPE_MSG_DOCUMENT: String = "document"//收到 共享文档消息
            const val TYPE_MSG_CAN_SHARE :String = "can_share" //有权限共享
            const val TYPE_MSG_CAN_REPLACE_SHARE :String = "can_replace_share" //可以强制替换共享
            const val TYPE_MSG_RELIEVE_ALL_MUTE :String = "relieve_all_mute" //解除全体静音
            const val TYPE_END_CONF :String = "end-conf" //全体关闭
            const val TYPE_MSG_DRAW :String = "draw" //白板消息
            const val TYPE_MSG_CHANGE_LAYOUT :String = "layout" //布局类型消息
            const val TYPE_SET_FOCUS_VIDEO: String = "focusVideo"
            const val TYPE_CANCEL_FOCUS_VIDEO : String = "cancelFocusVideo"
            const val TYPE_DEVICE_CONTROL :String = "deviceControl" //设备控制
            const val TYPE_DEVICE_STATUS :String = "deviceStatus" //设备状态
            const val TYPE_ALL_MUTE: String = "all_mute" //全体静音
            /**
             * These SHARE_ strings equal the ones in PeerDataChangeEventData and
             * WhiteboardEventData; SHARE_DOCUMENT also has the same value as TYPE_MSG_DOCUMENT, so
             * both constants compare equal to one incoming "document" string.
             */
            const val SHARE_NONE: String = "none"
            const val SHARE_WHITEBOARD: String = "whiteboard"
            const val SHARE_DOCUMENT: String = "document"
            const val SHARE_APPLICATION: String = "application"
            const val TYPE_CHINESESHORTHAND :String = "chineseShorthand" //通知 语音转文字/或同声翻译 的agent发信息
            const val TYPE_MULTSIMINTERPRETING : String= "multSiminterpreting" //同声翻译开启
            const val TYPE_CLOSECHINESESHORTHAND: String = "closeChineseShorthand" //关闭语音转文字
            /**
             * TYPE_RECOGNIZER starts with an upper-case letter, and Kotlin string equality is
             * case-sensitive by default, so only that exact spelling matches.
             */
            const val TYPE_RECOGNIZER: String = "Recognizer"
            const val TYPE_CLOSEMULTSIMINTERPRETING: String = "closeMultSiminterpreting"
      }
}
