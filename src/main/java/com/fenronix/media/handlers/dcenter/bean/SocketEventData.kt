/*
 * Wraps one socket event: data is untyped (Any?), so its shape depends on event_type and the
 * reader must cast it, while action defaults to an empty string when not given.
 */
package com.fenronix.media.handlers.dcenter.bean

/**
 * Socket 消息事件
 */
data class SocketEventData(
      var event_type: String,//peer-data-changed/producer-data-changed
      var data: Any?,
      var action : String = "",
) {
      companion object{
            /**
             * TYPE_ROOM_DATA and TYPE_USER_DATA hold the same value, so a comparison against
             * either cannot tell the two apart.
             */
            const val TYPE_ROOM_DATA :String = ""//room-data 暂不需要做处理
            const val TYPE_PEER_DATA_CHANGE :String = "peer-data-changed"//peers 信息 更新
            const val TYPE_PRODUCER_DATA_CHANGE :String = "producer-data-changed"//producer 信息 更新
            const val TYPE_CL_CLOSE :String = "cl-closed"
            const val TYPE_PUB_MSG :String = "pub-msg" //发送消息 type 由于有多种需要额外定义类型
            const val TYPE_DEL_MSG :String = "del-msg" //删除消息
            const val TYPE_USER_DATA :String = ""
            const val REQUEST: String = "request"
            const val TYPE_SET_PEER_DATA: String = "set-peer-data"
            const val TYPE_SET_PRODUCER_DATA: String = "set-producer-data"
            const val TYPE_SERVER_HISTORY : String = "server-history"
      }
}
