/*
 * Builds JSON command payloads for a conference signalling channel and hands each one to RxBus
 * inside a SocketEventData; nothing here writes to a socket itself. Three envelope shapes appear:
 * "set-peer-data" with to/target/data/extra for per-peer state, "pub-msg" with
 * id/save/to/name/body for room messages, and "del-msg", which reuses the id and name of a message
 * published earlier to withdraw it. The class keeps no state beyond a lazily created logger, and
 * it is shared through the companion's lazy singleton. Methods do not depend on each other, but
 * each del-msg only matches its pub-msg while both use the same id string.
 */
package com.fenronix.media.handlers.dcenter

import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.bean.ChatMessage
import com.fenronix.media.handlers.dcenter.bean.FocusData
import com.fenronix.media.handlers.dcenter.bean.SocketEventData
import com.fenronix.media.utils.Utils
import com.google.gson.Gson
import org.json.JSONObject
import kotlin.LazyThreadSafetyMode

/**
 * Every method builds its own fresh JSONObject, so calls never share or mutate a payload between
 * them.
 */
class MsgSendTransferStation : MsgTransferStation {

    /**
     * Created on first use and tagged with the runtime class's simple name, so a subclass would
     * log under its own name.
     */
    private val logger by lazy { Logger(this.javaClass.simpleName) }

    /**
     * 申请主持人/发起人权限
     * @param host 主持人
     * @param peerId 用户id
     * @param password 密码
     * @param currentHost 当前主持人
     */
    fun applyHost(host: String, peerId: String, password: String, currentHost: String?) {
        // The password is masked as *** in the log, but host, peerId and currentHost are logged in
        // plain text.
        logger.debug("applyHost  host:$host peerId:$peerId password:*** currentHost:$currentHost")
        val jsonObject = JSONObject()
        // The to field takes recipient tokens or a peer id; this method uses _all_and_sender_,
        // while shareWhiteboardMsg uses _all_.
        jsonObject.put("to", "_all_and_sender_")
        jsonObject.put("target", peerId)
        val data = JSONObject()
        data.put("host", host)
        jsonObject.put("data", data)
        val extra = JSONObject()
        extra.put("password", password)
        // With org.json, put with a null value removes the key, so a null currentHost leaves extra
        // holding only password.
        extra.put("currentHost", currentHost)
        jsonObject.put("extra", extra)
        // The third constructor argument is the tag "applyHost"; calls that pass two arguments,
        // such as shareWhiteboardMsg, send no tag.
        val socketEventData = SocketEventData("set-peer-data", jsonObject, "applyHost")
        RxBus.send(socketEventData)
    }

    /**
     * 分享白板消息
     * @param share 分享信息
     * @param peerId 用户id
     * @param currentShare 当前分享信息
     */
    fun shareWhiteboardMsg(share: String, peerId: String, currentShare: String?) {
        logger.debug("shareWhiteboardMsg  share:$share peerName:$peerId currentShare:$currentShare")
        val jsonObject = JSONObject()
        jsonObject.put("to", "_all_")
        jsonObject.put("target", peerId)
        val data = JSONObject()
        data.put("share", share)
        jsonObject.put("data", data)
        val extra = JSONObject()
        // If currentShare is null the key is dropped, and extra is still attached as an empty
        // object {}.
        extra.put("currentShare", currentShare)
        jsonObject.put("extra", extra)
        val socketEventData = SocketEventData("set-peer-data", jsonObject);
        RxBus.send(socketEventData)
    }

    /**
     * 切换焦点
     * @param peerId 用户id
     * @param focusData 焦点切换信息
     */
    fun changeFocusMsg(peerId: String, focusData: FocusData) {
        // Gson turns FocusData into a String, so "focus" carries JSON text rather than a nested
        // object, and receivers must parse it a second time.
        val focus = Gson().toJson(focusData)
        logger.debug("shareWhiteboardMsg  peerName:$peerId focus:$focus")
        val jsonObject = JSONObject()
        jsonObject.put("to", "_all_and_sender_")
        jsonObject.put("target", peerId)
        // The focus value sits at the top level of the envelope rather than under "data", unlike
        // the other set-peer-data methods here.
        jsonObject.put("focus", focus)
        val socketEventData = SocketEventData("set-peer-data", jsonObject);
        RxBus.send(socketEventData)
    }

    /**
     * 是否允许等候室里的成员进入会议
     * id=wait_room_allow,name=wait_room_allow
     * @param peerId 用户id
     */
    fun allowWaitRoom(peerId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("id", "wait_room_allow")
        // save is 1 for room settings such as live, lock, mute, sharing rules and layout, and 0
        // for one-off commands like this one, which is addressed to a single peer.
        jsonObject.put("save", 0)
        jsonObject.put("to", peerId)
        jsonObject.put("name", "wait_room_allow")
        // An empty body object is still sent, so the key is present even though it carries no
        // fields.
        jsonObject.put("body", JSONObject())
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)
    }

    /**
     * 把会议里的成员移入等候室里
     * id=move_wait_room,name=move_wait_room
     * @param peerId 用户id
     */
    fun moveToWaitRoom(peerId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("id", "move_wait_room")
        jsonObject.put("save", 0)
        jsonObject.put("to", peerId)
        jsonObject.put("name", "move_wait_room")
        jsonObject.put("body", JSONObject())
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)
    }

    /**
     * 把等候室的成员移除等候室，不允许进入会议
     * @param peerId 用户id
     */
    fun removeWaitRoom(peerId: String) {
        val jsonObject = JSONObject()
        // The id and name are the same string, as they are in allowWaitRoom and moveToWaitRoom;
        // only the string differs among the three wait-room commands.
        jsonObject.put("id", "wait_room_remove")
        jsonObject.put("save", 0)
        jsonObject.put("to", peerId)
        jsonObject.put("name", "wait_room_remove")
        jsonObject.put("body", JSONObject())
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)
    }

    /**
     * 开始直播
     * id=start_view_live,name=start_view_live
     */
    fun startLive() {
        val jsonObject = JSONObject()
        jsonObject.put("id", "start_view_live")
        // Published with save 1 to _all_; stopLive withdraws it by sending del-msg with this same
        // id.
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "start_view_live")
        jsonObject.put("body", JSONObject())
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)
    }

    /**
     * 结束直播
     * id=start_view_live,name=start_view_live
     */
    fun stopLive() {
        val jsonObject = JSONObject()
        // The id here must stay identical to startLive's "start_view_live", or the del-msg will
        // not match the live message it is meant to remove.
        jsonObject.put("id", "start_view_live")
        jsonObject.put("save", 0)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "start_view_live")
        jsonObject.put("body", JSONObject())
        val socketEventData = SocketEventData("del-msg", jsonObject);
        RxBus.send(socketEventData)
    }

    /**
     * 发送白板信息
     */
    fun sendWhiteboardMsg(body: Any, to: String) {
        val jsonObject = JSONObject()
        // Gets a fresh id from Utils.randomNumber() on every call, unlike the fixed ids used for
        // room state, so each draw message is distinct.
        jsonObject.put("id", Utils.randomNumber())
        jsonObject.put("save", 0)
        jsonObject.put("to", to)
        jsonObject.put("name", "draw")
        // body is typed Any and passed straight to JSONObject.put, so the caller decides whether
        // it is a JSONObject, a String or another value.
        jsonObject.put("body", body)
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 发送白板信息
    }

    /**
     * 发送结束信息
     */
    fun endRoom() {
        val jsonObject = JSONObject()
        jsonObject.put("id", "end-conf")
        jsonObject.put("save", 0)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "end-conf")
        jsonObject.put("body", JSONObject())
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 发送结束信息
    }

    /**
     * 发送踢人消息
     * target 用户peerId
     */
    fun removePeer(target: String, message: String) {
        logger.debug("removePeer  target:$target message:$message")
        val jsonObject = JSONObject()
        jsonObject.put("id", "remove-peer")
        jsonObject.put("save", 0)
        // Addressed to _server_ rather than to the removed peer, and the peer to remove travels
        // inside body as "target".
        jsonObject.put("to", "_server_")
        jsonObject.put("name", "remove-peer")
        val body = JSONObject()
        body.put("message", message)
        body.put("target", target)
        jsonObject.put("body", body)
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 发送踢人消息
    }

    /**
     * 锁定会议室
     */
    fun lockRoom() {
        logger.debug("lockRoom")
        val jsonObject = JSONObject()
        jsonObject.put("id", "lock-room")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "lock-room")
        // callWeb is set at the top level, and no body key is added.
        jsonObject.put("callWeb", true)
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 发送禁止会议室信息
    }

    /**
     *  解除锁定
     */
    fun unlockRoom() {
        logger.debug("unlockRoom")
        val jsonObject = JSONObject()
        // Uses the same "lock-room" id as lockRoom, but sends it as del-msg so that the earlier
        // lock message is withdrawn.
        jsonObject.put("id", "lock-room")
        jsonObject.put("save", 0)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "lock-room")
        jsonObject.put("callWeb", true)
        val socketEventData = SocketEventData("del-msg", jsonObject);
        RxBus.send(socketEventData)  // 发送禁止会议室信息
    }

    /**
     * 发送静音信息
     * @param relieve 是否解除静音
     */
    fun allMute(relieve: Boolean) {
        logger.debug("allMute/全体静音")
        val jsonObject = JSONObject()
        jsonObject.put("id", "all_mute")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "all_mute")
        val body = JSONObject()
        // allMute(true) still publishes the all_mute message with save 1 and relieve true;
        // relieveAllMute instead deletes that message with del-msg.
        body.put("relieve", relieve)
        jsonObject.put("body", body)  // relieve:解除禁言
        val socketEventData = SocketEventData("pub-msg", jsonObject, "allMute");
        RxBus.send(socketEventData)  // 静音请求
    }

    /**
     * 解除全体静音
     */
    fun relieveAllMute() {
        logger.debug("relieveAllMute/解除全体静音")
        val jsonObject = JSONObject()
        jsonObject.put("id", "all_mute")
        jsonObject.put("save", 0)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "all_mute")
        val socketEventData = SocketEventData("del-msg", jsonObject, "relieveAllMute");
        RxBus.send(socketEventData)  // 解除静音
    }

    /**
     * 允许用户共享
     * @param role 允许共享用户角色 "presenter,guest", "presenter", "guest", "all"
     */
    fun canShare(role: String) {
        logger.debug("can_share")
        val jsonObject = JSONObject()
        jsonObject.put("id", "can_share")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "can_share")
        val body = JSONObject()
        // The role string is forwarded unchecked, so a value outside the documented set is sent as
        // it is.
        body.put("role", role)
        jsonObject.put("body", body)
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 允许共享
    }

    /**
     * 是否可以直接替换共享
     * @param role 可替换共享用户角色 "presenter,guest","all","presenter","guest"
     */
    fun canReplaceShare(role: String) {
        logger.debug("can_replace_share")
        val jsonObject = JSONObject()
        jsonObject.put("id", "can_replace_share")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "can_replace_share")
        val body = JSONObject()
        body.put("role", role)
        jsonObject.put("body", body)
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 是否可以直接替换共享
    }

    /**
     * 控制音视频（只有发起人才能操作）
     * @param peerName 对方用户id
     * @param type  控制类型: "audio" 静音/解除静音， “video” 显示/隐藏
     * @param open 是否静音或隐藏  true 静音或隐藏
     */
    fun deviceControl(peerName: String, type: String, deviceId: String, open: Boolean) {
        logger.debug("deviceControl")
        val jsonObject = JSONObject()
        // The id is the integer 1, not a string, and it is the same on every call; deviceStatus
        // uses the string "1".
        jsonObject.put("id", 1)
        jsonObject.put("save", 0)
        // Sent only to the controlled peer's id, not broadcast to the room.
        jsonObject.put("to", peerName)
        jsonObject.put("name", "deviceControl")
        val body = JSONObject()
        body.put("type", type)
        body.put("deviceId", deviceId)
        body.put("open", open)
        jsonObject.put("body", body)
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 控制音视频（只有发起人才能操作）
    }

    /**
     * 改变布局
     * @param layout 改变布局 ("auto", "one", "main-sub", "mosaic")
     */
    fun changeLayout(layout: String) {
        logger.debug("layout")
        val jsonObject = JSONObject()
        jsonObject.put("id", "layout")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "layout")
        val body = JSONObject()
        body.put("layout", layout)
        jsonObject.put("body", body)
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 改变布局 ("auto", "one", "main-sub", "mosaic")
    }

    /**
     * 广播（只有发起人才能操作）
     * @param peerName 对方用户id
     * @param producerId 媒体id
     * @param deviceId 设备id
     * @param broadcast 是否开启或关闭
     */
    fun broadcast(peerName: String, producerId: String, deviceId: String, broadcast: Boolean) {
        logger.debug("broadcast")
        val jsonObject = JSONObject()
        // Uses the set-producer-data envelope, with producerId and deviceId at the top level
        // beside target, and only the flag inside data.
        jsonObject.put("to", "_all_and_sender_")
        jsonObject.put("target", peerName)
        jsonObject.put("producerId", producerId)
        jsonObject.put("deviceId", deviceId)
        val data = JSONObject()
        data.put("broadcast", broadcast)
        jsonObject.put("data", data)
        val socketEventData = SocketEventData("set-producer-data", jsonObject);
        RxBus.send(socketEventData)  // 广播
    }

    /**
     * 广播设备状态
     * @param peerName 成员id
     * @param deviceId 设备id
     */
    fun deviceStatus(peerName: String, deviceId: String, isBroadcast: Boolean) {
        logger.debug("deviceStatus")
        val jsonObject = JSONObject()
        // No save key is added here.
        jsonObject.put("id", "1")
        jsonObject.put("to", peerName)
        jsonObject.put("name", "deviceStatus")
        val body = JSONObject()
        // An empty deviceId is left out, so deviceStatus("p1", "", true) sends the body
        // {"broadcast":true}.
        if (deviceId.isNotEmpty())
            body.put("deviceId", deviceId)
        body.put("broadcast", isBroadcast)
        jsonObject.put("body", body)
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 广播设备状态
    }

    /**
     * 获取所有历史消息
     */
    fun serverHistory() {
        logger.debug("server_history")
        // Only the event name is sent; the payload is null.
        val socketEventData = SocketEventData("server-history", null);
        RxBus.send(socketEventData)  // 获取所有历史消息
    }

    /**
     * 发送聊天信息，to 为空时发给所有人
     */
    fun sendChatMessage(msg: ChatMessage, to: String?) {
        logger.debug("sendChatMessage")
        val jsonObject = JSONObject()
        // The id is "chat:" followed by Utils.randomNumber(), so each chat message gets its own
        // id.
        jsonObject.put("id", "chat:" + Utils.randomNumber())
        jsonObject.put("save", 0)
        // A null recipient falls back to _all_, so the message goes to the whole room.
        jsonObject.put("to", to ?: "_all_")
        jsonObject.put("name", "chat")
        val body = JSONObject()
        body.put("type", msg.type)
        body.put("text", msg.text)
        // The timestamp is taken on this device at send time; nothing from msg is used for it.
        body.put("time", System.currentTimeMillis())
        body.put("name", msg.name)
        body.put("sender", msg.sender)
        // Any null field of msg, such as picture, drops its key from body under org.json's put
        // semantics.
        body.put("picture", msg.picture)
        jsonObject.put("body", body)
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 发送聊天信息
    }

    /**
     * Publishes recognised speech text to _all_ as a "Recognizer" message; it returns at once and
     * sends nothing when srcText is empty.
     */
    fun sendSpeechRecognitionContent(confId: String, nickname: String, srcLanCode: String, srcText: String) {
        logger.debug("sendSpeechRecognitionContent confId = $confId nickname = $nickname srcLanCode = $srcLanCode srcText = srcText ")
        if (srcText.isEmpty()) {
            return
        }
        val jsonObject = JSONObject()
        try {
            // id and cap_id each read currentTimeMillis separately, so the two values can differ
            // by a millisecond.
            jsonObject.put("id", System.currentTimeMillis())
            jsonObject.put("save", 0)
            jsonObject.put("to", "_all_")
            jsonObject.put("name", "Recognizer")
            val body = JSONObject()
            body.put("cap_id", System.currentTimeMillis())
            // A confId that is not a plain long, such as "abc", throws NumberFormatException. The
            // body is never attached, and the catch falls through, so the message is still sent
            // with only id, save, to and name.
            body.put("conf_id", java.lang.Long.parseLong(confId))
            body.put("nickname", nickname)
            body.put("srcLanCode", srcLanCode)
            body.put("srcText", srcText)
            jsonObject.put("body", body)
        } catch (e: Exception) {
            logger.error("sendSpeechRecognitionContent ${e.message}")
            e.printStackTrace()
        }
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 发送语音识别内容
    }

    /**
     * 开启多语言同声传译
     */
    fun openMultilingualSimultaneousInterpreting() {
        logger.debug("openMultilingualSimultaneousInterpreting")
        val jsonObject = JSONObject()
        // The open and close methods share the id "multSiminterpreting"; the close method sends it
        // as del-msg with save 0.
        jsonObject.put("id", "multSiminterpreting")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "multSiminterpreting")
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 开启多语言同声传译
    }

    /**
     * 关闭多语言同声传译
     */
    fun closeMultilingualSimultaneousInterpreting() {
        logger.debug("closeMultilingualSimultaneousInterpreting")
        val jsonObject = JSONObject()
        jsonObject.put("id", "multSiminterpreting")
        jsonObject.put("save", 0)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "multSiminterpreting")
        val socketEventData = SocketEventData("del-msg", jsonObject);
        RxBus.send(socketEventData)
    }

    /**
     * 开启中文速记
     */
    fun openChineseShorthand() {
        logger.debug("openMultilingualSimultaneousInterpreting")
        val jsonObject = JSONObject()
        // Paired by the id "chineseShorthand" with closeChineseShorthand, which deletes the
        // message.
        jsonObject.put("id", "chineseShorthand")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "chineseShorthand")
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 开启中文速记
    }

    /**
     * 关闭中文速记
     */
    fun closeChineseShorthand() {
        logger.debug("closeMultilingualSimultaneousInterpreting")
        val jsonObject = JSONObject()
        jsonObject.put("id", "chineseShorthand")
        jsonObject.put("save", 0)
        jsonObject.put("to", "_all_")
        jsonObject.put("name", "chineseShorthand")
        val socketEventData = SocketEventData("del-msg", jsonObject);
        RxBus.send(socketEventData)
    }

    /**
     * 发送录像状态通知
     * @param peerId 用户id
     * @param state 录像状态，1 为录像中
     */
    fun VideoRecordAction(peerId: String?, state: Int) {
        // A null peerId sends nothing and logs nothing.
        if (peerId == null) {
            return
        }
        logger.debug("VideoRecordAction  peerId: $peerId")
        val jsonObject = JSONObject()
        jsonObject.put("to", "_all_and_sender_")
        jsonObject.put("target", peerId)
        val data = JSONObject()
        data.put("type", "video-record")
        // Only state 1 gives true; any other value, including 0 or 2, gives false.
        data.put("isVideoRecording", state == 1)
        // ts is the send time on this device and travels with the flag.
        data.put("ts", System.currentTimeMillis())
        jsonObject.put("data", data)
        val socketEventData = SocketEventData("set-peer-data", jsonObject, "videorecord");
        RxBus.send(socketEventData)  // 发起录像通知
    }

    /**
     * 响应举手
     * @param state 0 取消举手，1 举手
     */
    fun raiseHand(peerId: String?, state: Int) {
        if (peerId == null) {
            return
        }
        logger.debug("raiseHand  peerId: $peerId")
        val jsonObject = JSONObject()
        jsonObject.put("to", "_all_and_sender_")
        jsonObject.put("target", peerId)
        val data = JSONObject()
        data.put("type", "raise-hand")
        // As in VideoRecordAction, only state 1 means raised, so 0 and any other value both mean
        // lowered.
        data.put("raiseHandState", state == 1)
        data.put("ts", System.currentTimeMillis())
        jsonObject.put("data", data)
        val socketEventData = SocketEventData("set-peer-data", jsonObject, "raiseHand");
        RxBus.send(socketEventData)  // 发起举手通知
    }

    /**
     * Builds exactly the same focusVideo payload as setFocusVideo, with the same id and save 1.
     */
    fun selectFocusVideo(peerId: String, deviceId: String, producerId: String, consumerId: String) {
        logger.debug("setFocusVideo")
        val jsonObject = JSONObject()
        jsonObject.put("id", "focusVideo")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_and_sender_")
        jsonObject.put("name", "focusVideo")
        val body = JSONObject()
        body.put("peerId", peerId)
        body.put("deviceId", deviceId)
        body.put("producerId", producerId)
        body.put("consumerId", consumerId)
        jsonObject.put("body", body)
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 设置焦点视频
    }

    /**
     * 设置焦点视频
     * @param peerId 媒体所在用户id
     * @param deviceId 媒体的设备id
     * @param producerId 设置的producerId
     */
    fun setFocusVideo(peerId: String, deviceId: String, producerId: String, consumerId: String) {
        logger.debug("setFocusVideo")
        val jsonObject = JSONObject()
        jsonObject.put("id", "focusVideo")
        jsonObject.put("save", 1)
        jsonObject.put("to", "_all_and_sender_")
        jsonObject.put("name", "focusVideo")
        val body = JSONObject()
        body.put("peerId", peerId)
        body.put("deviceId", deviceId)
        body.put("producerId", producerId)
        body.put("consumerId", consumerId)
        jsonObject.put("body", body)
        val socketEventData = SocketEventData("pub-msg", jsonObject);
        RxBus.send(socketEventData)  // 设置焦点视频
    }

    /**
     * 取消焦点视频
     */
    fun cancelFocusVideo() {
        logger.debug("cancelFocusVideo")
        val jsonObject = JSONObject()
        jsonObject.put("id", "focusVideo")
        // No save key is added, and the del-msg matches the focus message by the id "focusVideo".
        jsonObject.put("to", "_all_and_sender_")
        jsonObject.put("name", "focusVideo")
        val socketEventData = SocketEventData("del-msg", jsonObject);
        RxBus.send(socketEventData)  // 取消焦点视频
    }

    companion object {
        const val TYPE_MGS = 1

        const val TYPE_NOTICE = 2

        const val TYPE_USER_DATA = 3

        const val TYPE_ROOM_DATA = 4    // 房间数据

        /**
         * Without this rename, the property getter and the explicit getInstance() below would both
         * compile to getInstance() and clash on the JVM. Java sees the property as
         * getInstanceValue() instead.
         */
        @get:JvmName("instanceValue")
        val instance: MsgSendTransferStation by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MsgSendTransferStation()
        }

        /**
         * JvmStatic lets Java call MsgSendTransferStation.getInstance() directly, without going
         * through Companion.
         */
        @JvmStatic
        fun getInstance(): MsgSendTransferStation = instance
    }
}
