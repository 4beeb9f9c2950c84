/*
 * Receives raw JSON strings tagged with a message type, turns them into typed event objects and
 * posts them on RxBus for other parts of the app. pushMsg is the entry point and hands off to
 * parsed, which switches on the type. Where a branch depends on a few keys, parsed reads them with
 * JSONObject; otherwise it maps the whole string through Gson in parseData. Parsed user-data and
 * pub-msg objects then go to parsedUserData or parsedPubMsgData, which pick one event name by a
 * fixed order of checks. The class keeps no message state between calls, only a lazily built
 * logger and Gson instance.
 */
package com.fenronix.media.handlers.dcenter

import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.bean.CLCloseEventData
import com.fenronix.media.handlers.dcenter.bean.ChatEventData
import com.fenronix.media.handlers.dcenter.bean.ChatMessage
import com.fenronix.media.handlers.dcenter.bean.MsgData
import com.fenronix.media.handlers.dcenter.bean.PeerDataChangeEventData
import com.fenronix.media.handlers.dcenter.bean.ProducerChangeData
import com.fenronix.media.handlers.dcenter.bean.PubMsgEventData
import com.fenronix.media.handlers.dcenter.bean.ServerHistoryData
import com.fenronix.media.handlers.dcenter.bean.UserData
import com.fenronix.media.handlers.dcenter.bean.WhiteboardEventData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject

/**
 * The private constructor means the single instance comes from the companion, so every caller
 * shares the same logger and Gson.
 */
class MsgReceiveTransferStation private constructor() : MsgTransferStation {


    /**
     * Tagged with the runtime class's simple name and built on the first log call.
     */
    private val logger: Logger by lazy {
        Logger(this::class.java.simpleName)
    }
    /**
     * Created on the first parse and reused for every message; serializeNulls only changes Gson's
     * output, so it has no effect on the fromJson calls made here.
     */
    private val mGson: Gson by lazy {
        GsonBuilder().serializeNulls().create()
    }

    companion object {
        /**
         * JvmName renames the property getter so it does not clash on the JVM with the explicit
         * getInstance function below.
         */
        @get:JvmName("instanceValue")
        val instance: MsgReceiveTransferStation by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MsgReceiveTransferStation()
        }

        /**
         * JvmStatic gives Java callers a static getInstance, which returns the same synchronized
         * lazy instance.
         */
        @JvmStatic
        fun getInstance(): MsgReceiveTransferStation = instance

        // 消息类
        const val TYPE_MGS = 1

        // 通知类
        const val TYPE_NOTICE = 2

        // 用户信息类
        const val TYPE_USER_DATA = 3

        // 房间数据类
        const val TYPE_ROOM_DATA = 4

        // 白板消息类
        const val TYPE_MSG_WHITE_BOARD = 5

    }


    /**
     * Any exception from parsing or dispatch is caught here, such as malformed JSON or a missing
     * user block in parsedUserData. Only its message is logged, so a bad message never reaches the
     * caller and posts no event.
     */
    override fun pushMsg(jStr: String, type: String) {
        try {
            parsed(jStr, type)
        } catch (e: Exception) {
            logger.error(e.message.toString())
        }
    }


    /**
     * Each branch yields one of three things: Unit when it posted its own events, a parsed object
     * that the trailing run block posts, or null for an unknown type, which posts nothing.
     */
    private fun parsed(jStr: String, type: String) {

        logger.debug("parsed jStr = $jStr")

        when (type) {
            "server-history" -> {
                // A history payload replays its stored messages, in list order, through the same
                // dispatch as live pub-msg data.
                parseData(
                    jStr,
                    ServerHistoryData::class.java
                ).msgs?.forEach {
                    parsedPubMsgData(it)
                }
                // Makes the branch value Unit even when msgs is null, so the run block below never
                // posts the history object itself.
                Unit
            }

            "pub-msg" -> {
                try {
                    val jsonObject = JSONObject(jStr)
                    // Only the names "draw" and "document" count as whiteboard traffic; every
                    // other pub-msg goes through the Gson path below.
                    if (jsonObject.has("name") && (jsonObject.getString("name") == "draw" || jsonObject.getString(
                            "name"
                        ) == "document")
                    ) {
                        if (jsonObject.has("body")) {
                            // The body may arrive as a JSON string or a nested object, and both
                            // become a string in the event. Any other body type, or a missing
                            // body, posts nothing.
                            val body = jsonObject.get("body")
                            if (body is String) {
                                RxBus.send(WhiteboardEventData("whiteboard", body))
                            } else if (body is JSONObject) {
                                RxBus.send(WhiteboardEventData("whiteboard", body.toString()))
                            } else null
                        } else null
                    } else {
                        // Non-whiteboard messages are mapped to MsgData and routed by name, e.g.
                        // name "lock-room" posts a PubMsgEventData tagged "lock-room".
                        parsedPubMsgData(
                            parseData(
                                jStr,
                                MsgData::class.java
                            )
                        )
                    }
                } catch (e: Exception) {
                    // This inner catch stops a bad pub-msg before pushMsg; only the message is
                    // logged and nothing is posted.
                    logger.error(e.message.toString())
                }
                Unit
            }

            "peer-data-changed" -> {
                // parsedUserData returns Unit, so this branch posts only what that method sends.
                parsedUserData(
                    parseData(
                        jStr,
                        UserData::class.java
                    )
                )
            }

            "" ->
                parseData(
                    jStr,
                    UserData::class.java
                )
            "cl-closed" ->
                parseData(
                    jStr,
                    CLCloseEventData::class.java
                )
            "del-msg" -> {
                // Each known id posts the opposite event with an empty MsgData, e.g. "all_mute"
                // becomes "relieve_all_mute" and "focusVideo" becomes "cancelFocusVideo". Ids not
                // listed, or a missing id key, post nothing.
                try {
                    val jsonObject = JSONObject(jStr)
                    if (jsonObject.has("id")) {
                        val id = jsonObject.get("id")
                        if (id == "all_mute") {//解除全体禁言
                            RxBus.send(PubMsgEventData("relieve_all_mute", MsgData()))
                        } else if (id == "wait_room_allow") {
                            RxBus.send(PubMsgEventData("wait_room_allow", MsgData()))
                        } else if (id == "move_wait_room") {
                            RxBus.send(PubMsgEventData("move_wait_room", MsgData()))
                        } else if (id == "wait_room_remove") {
                            RxBus.send(PubMsgEventData("wait_room_remove", MsgData()))
                        } else if (id == "start_view_live") {
                            RxBus.send(PubMsgEventData("stop_view_live", MsgData()))
                        } else if (id == "lock-room") {
                         RxBus.send(PubMsgEventData("unlock-room", MsgData()))
                        } else if (id == "multSiminterpreting") {
                            RxBus.send(PubMsgEventData("closeMultSiminterpreting", MsgData()))
                        } else if (id == "chineseShorthand") {
                            RxBus.send(PubMsgEventData("closeChineseShorthand", MsgData()))
                        } else if (id == "focusVideo") {
                            RxBus.send(PubMsgEventData("cancelFocusVideo", MsgData()))
                        }
                    }
                } catch (e: Exception) {
                    // Failures here go to the stack trace instead of the logger, and no event is
                    // posted.
                    e.printStackTrace()
                }
                Unit
            }

            "producer-data-changed" ->{//音视频发生变化
                try {
                    val jsonObject = JSONObject(jStr)
                    // getJSONObject throws if "data" is not an object, which lands in the catch
                    // below with no event sent.
                    if (jsonObject.has("data")) {
                        val data = jsonObject.getJSONObject("data")
                        var instructType = "none"
                        // broadcast wins over mainDevice, so a data block holding both keys yields
                        // "broadcast" and one holding neither yields "none".
                        if (data.has("broadcast")) {
                            instructType = "broadcast"
                        } else if (data.has("mainDevice")) {
                            instructType = "mainDevice"
                        }
                        // The whole message is mapped by Gson, then instructType is overwritten
                        // with the value worked out from the raw keys before posting.
                        val parseData = parseData(jStr, ProducerChangeData::class.java)
                        parseData.instructType = instructType
                        RxBus.send(parseData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }

            else -> null
        }?.run {
            // Branches that post their own events yield Unit; the parsed CLCloseEventData (and the
            // raw UserData of an empty type) is posted here, once.
            if (this != Unit) RxBus.send(this)
        }

    }

    /**
     * Checks run in a fixed order and only the first match is posted, so a payload with both a
     * non-empty host and a non-empty share yields a single "host" event. The first three checks
     * dereference data with !!, so a message without it throws and is caught in pushMsg. focusData
     * is reached only when host and share are empty and videoList is null.
     */
    private fun parsedUserData(data: UserData) {
        if (data.data!!.host.isNotEmpty()) {
            logger.debug("parsedUserData${data.data!!.host}")
            RxBus.send(PeerDataChangeEventData("host", data))

        } else if (data.data!!.share.isNotEmpty()) {
            logger.debug("parsedUserData${data.data!!.share}")
            RxBus.send(PeerDataChangeEventData("share", data))
        } else if (data.data!!.videoList != null) {
            logger.debug("parsedUserData${data.data!!.share}")
            RxBus.send(PeerDataChangeEventData("video_list", data))
        } else if (data.focusData != null) {
            logger.debug("parsedUserData${data.focusData}")
            RxBus.send(PeerDataChangeEventData("focus", data))
        }else if (data.data?.raiseHandState != null) {
            logger.debug("parsedUserData${data.data}")
            RxBus.send(PeerDataChangeEventData("hand_state", data))
        }else if (data.data?.isVideoRecording != null) {
            logger.debug("parsedUserData${data.data}")
            RxBus.send(PeerDataChangeEventData("video_state", data))
        }
    }

    /**
     * Maps a message name to one event. Most names pass through unchanged as the event tag along
     * with the full MsgData. "chat" is rebuilt into a ChatEventData, and names not listed here are
     * dropped without logging.
     */
    private fun parsedPubMsgData(data: MsgData) {

        if (data.name == "can_share") {
            RxBus.send(PubMsgEventData("can_share", data))
        } else if (data.name == "can_replace_share") {
            RxBus.send(PubMsgEventData("can_replace_share", data))
        } else if (data.name == "lock-room") {
            RxBus.send(PubMsgEventData("lock-room", data))
        } else if (data.name == "wait_room_allow") {//可以直接入会了
            RxBus.send(PubMsgEventData("wait_room_allow", data))
        } else if (data.name == "move_wait_room") {//移到等候室
            RxBus.send(PubMsgEventData("move_wait_room", data))
        } else if (data.name == "wait_room_remove") {//从等候室移除
            RxBus.send(PubMsgEventData("wait_room_remove", data))
        } else if (data.name == "start_view_live") {//开启观看直播模式
            RxBus.send(PubMsgEventData("start_view_live", data))
        } else if (data.name == "remove-peer") {
            RxBus.send(PubMsgEventData("remove-peer", data))
        } else if (data.name == "layout") {//调整视频布局
            RxBus.send(PubMsgEventData("layout", data))
        } else if (data.name == "deviceStatus") {//控制功能变化
            RxBus.send(PubMsgEventData("deviceStatus", data))
        } else if (data.name == "deviceControl") {//手动调节设备状态
            RxBus.send(PubMsgEventData("deviceControl", data))
        } else if (data.name == "all_mute") {//全体禁言
            RxBus.send(PubMsgEventData("all_mute", data))
        } else if (data.name == "chat") { // 聊天消息

            val body = data.body

            // Missing chat fields fall back to defaults: type "message", empty text and name, and
            // further down an empty sender and from.
            val lastMessageType = body?.type ?: "message"

            val lastMessageContent = body?.text ?: ""

            val lastName = body?.name ?: ""

            var chatMessage = ChatMessage(lastMessageType, lastMessageContent, lastName)
            chatMessage.picture = body?.picture
            chatMessage.sender = body?.sender ?: ""

             // The id is kept only when it is a String; any other id value, such as a number,
             // becomes "".
             var chatData =  ChatEventData(
                 data.to,
                 if (data.id is String) data.id as String else "",
                 data.save,
                 chatMessage)
            chatData.from = data.from ?: ""
            chatData.ts = data.ts
            RxBus.send(chatData)
        } else if (data.name == "Recognizer") {
            RxBus.send(PubMsgEventData("Recognizer", data))
        } else if (data.name == "multSiminterpreting") {//多语种同传
            RxBus.send(PubMsgEventData("multSiminterpreting", data))
        } else if (data.name == "chineseShorthand") {//中文速记
            RxBus.send(PubMsgEventData("chineseShorthand", data))
        } else if (data.name == "end-conf") {//直接退出会议
            RxBus.send(PubMsgEventData("end-conf", data))
        }else if (data.name == "focusVideo") {
            RxBus.send(PubMsgEventData("focusVideo", data))
        }

    }

    /**
     * Thin generic wrapper over the shared Gson that adds no checks of its own, so any parse error
     * propagates to the caller's catch.
     */
    private fun <T> parseData(
        jStr: String,
        clazz: Class<T>
    ): T {

        return mGson.fromJson(
            jStr,
            clazz
        )
    }
}
