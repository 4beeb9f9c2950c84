/*
 * Connects a socket.io signalling connection to a Roomv32 media room and manages the local camera,
 * microphone and screen media for one participant. Setters and listeners are configured first.
 * join() then builds the URL, creates the websocket-only socket and connects. On the socket's
 * "connect" event, joinRoom() joins the room, registers the peers, opens the camera and
 * microphone, and produces audio and then video. Requests and notifications raised by the room are
 * forwarded to the socket, and server events are routed back to the room, to the message transfer
 * stations or to the listeners. mPeers, mMediaStream, the track ids and the produceA/produceV
 * flags are shared by these paths, and exit() resets them.
 */
package com.fenronix.khbuilib.app

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.Log

import com.fenronix.media.ConsumerAppData
import com.fenronix.media.IUser
import com.fenronix.media.LPeer
import com.fenronix.media.Logger
import com.fenronix.media.Peer
import com.fenronix.media.PeerAppData
import com.fenronix.media.PeerDevice
import com.fenronix.media.Producer
import com.fenronix.media.app.listener.ActivityListener
import com.fenronix.media.app.listener.KHBAck
import com.fenronix.media.app.listener.KHBAudioRecordCallback
import com.fenronix.media.app.listener.KHBDevicesListener
import com.fenronix.media.app.listener.NetworkStateListener
import com.fenronix.media.app.listener.OnMsgEvenDataListener
import com.fenronix.media.app.utils.AppRTCAudioManager
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.registerInBus
import com.fenronix.media.handlers.dcenter.MsgReceiveTransferStation
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.dcenter.bean.CLCloseEventData
import com.fenronix.media.handlers.dcenter.bean.ChatEventData
import com.fenronix.media.handlers.dcenter.bean.ChatMessage
import com.fenronix.media.handlers.dcenter.bean.PeerDataChangeEventData
import com.fenronix.media.handlers.dcenter.bean.SocketEventData
import com.fenronix.media.handlers.dcenter.bean.UserData
import com.fenronix.media.handlers.webRtc.AudioFileExtension
import com.fenronix.media.handlers.webRtc.CLVideoModule
import com.fenronix.media.handlers.webRtc.EglUtil
import com.fenronix.media.utils.JSONUtils
import com.fenronix.media.utils.Utils
import com.fenronix.media.utils.VideoConfig
import com.fenronix.media.utils.VideoUtils
import com.fenronix.media.v3.CodecOptions
import com.fenronix.media.v3.RtpEncoding
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket

import java.net.URISyntaxException
import java.security.SecureRandom
import java.util.Date

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

import okhttp3.OkHttpClient

import org.json.JSONObject
import org.webrtc.MediaStream
import org.webrtc.audio.JavaAudioDeviceModule

import v3.Roomv32

class Appv32(val context: Context) {
    /**
     * TAG is used for android.util.Log output; logger is the library Logger used for most debug
     * and error lines.
     */
    private val TAG = Appv32::class.java.simpleName
    internal val logger = Logger(Appv32::class.java.simpleName)
    /**
     * imAccount, userID and nickname are set through their setters before join(); joinRoom copies
     * imAccount and the nickname into the peer's app data.
     */
    private var imAccount: String? = null
    private var userID: String? = null
    private var nickname: String? = null
    private val AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation"
    private val AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl"
    private val AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter"
    private val AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression"

    /**
     * Key names for the mandatory video constraints that startCameraRx and startScreenRx fill with
     * the VideoConfig width, height and fps.
     */
    private val MINI_WIDTH = "minWidth"
    private val MINI_HEIGHT = "minHeight"
    private val MINI_FRAMERATE = "minFrameRate"

    /**
     * The two facing-mode values that faceMode switches between; the current value goes into the
     * "facingMode" video constraint.
     */
    private val ENVIRONMENT_FACINGMODE = "environment"
    private val USER_FACINGMODE = "user"

    /**
     * isOW is copied into PeerAppData.isOwner in joinRoom.
     */
    private var isOW = false
    /**
     * While true, server "notification" events are not passed to roomObj; joinRoom also reports it
     * as iswait, and refreshNotify clears it.
     */
    private var isWait = false

    /**
     * Read by joinRoom to decide whether to open the camera and produce audio or video; set
     * together through isProduce().
     */
    private var isProduceAudio = true
    private var isProduceVideo = true
    /**
     * Gates the socket "request" handler: only when true are server consumer requests turned into
     * local consumers.
     */
    private var isConsume = true

    /**
     * Ids of the first video and audio tracks of the camera stream; an empty string means no track
     * has been captured yet.
     */
    private var videoTrackId = ""
    /**
     * Id of the screen-share track, set in startScreen and cleared by stopScreen; an empty value
     * makes stopScreen do nothing.
     */
    private var screenVideoTrackId = ""

    private var audioTrackId = ""
    private var activityListener: ActivityListener? = null
    private var networkStateListener: NetworkStateListener? = null
    private var kHBDevicesListener: KHBDevicesListener? = null
    private var roomId: String? = null
    private var server: String? = null
    private var url: String? = null
    /**
     * The local peer, created on every joinRoom and stored in mPeers under its id.
     */
    private var mlPeer: LPeer? = null
    /**
     * The camera plus microphone stream shared by the audio and video producers; null until
     * captured, and set back to null by stopProduce and exit.
     */
    private var mMediaStream: MediaStream? = null
    private var faceMode = USER_FACINGMODE
    private var isBack = false
    /**
     * Obtained from a singleton using KHBLib's application context, not the context passed to this
     * class.
     */
    private val mCLVideoModule: CLVideoModule by lazy { _getWebRTCModule() }

    /**
     * Holds every known participant keyed by peer id: remote Peer objects from handlePeer and the
     * local LPeer from joinRoom. handleConsumer, handleProducer, peer-data-changed and
     * sendSetPeerData look peers up here.
     */
    private val mPeers: HashMap<String, IUser> by lazy { HashMap<String, IUser>() }

    /**
     * Two camera layers, capped at 400000 and 1000000 bits per second; both use
     * scaleResolutionDownBy 1, so they differ only in their bitrate cap, not in resolution.
     */
    private val mEncodings: List<RtpEncoding> by lazy {
        val arrayList = ArrayList<RtpEncoding>()
        arrayList.add(RtpEncoding("", "low", maxBitrate = 400000, scaleResolutionDownBy = 1))
        arrayList.add(RtpEncoding("", "high", maxBitrate = 1000000, scaleResolutionDownBy = 1))
        arrayList
    }
    /**
     * Screen share uses a single layer capped at 3000000 bits per second.
     */
    private val mScreenEncodings: List<RtpEncoding> by lazy {
        val arrayList = ArrayList<RtpEncoding>()
        arrayList.add(RtpEncoding("", "high", maxBitrate = 3000000, scaleResolutionDownBy = 1))
        arrayList
    }

    /**
     * Built lazily, so the id is read from mlPeer at first access and kept afterwards. With id
     * "p1" the result is "android-audio-p1", the same pattern joinRoom writes into audioList.
     */
    private val mAudioAppData: ConsumerAppData by lazy { ConsumerAppData("android-audio-" + mlPeer?.id, "android-audio", source = "mic") }
    private val mVideoAppData: ConsumerAppData by lazy { ConsumerAppData("android-video-" + mlPeer?.id, "android-video", source = "webcam") }
    private val mScreenAudioAppData: ConsumerAppData by lazy { ConsumerAppData("android-audio-" + mlPeer?.id, "android-audio", source = "mic") }
    private val mScreenVideoAppData: ConsumerAppData by lazy { ConsumerAppData("android-video-screen-" + mlPeer?.id, "android-video-screen", source = "screen") }
    private var videoWidth = "640"
    private var videoHeight = "360"
    private var frameRate = "20"
    /**
     * Set by peerID(); used in the socket URL, as the LPeer id, in roomObj.join, and to tell
     * whether sendSetPeerData targets this peer.
     */
    private var peerId = ""

    private val roomObj: Roomv32 by lazy { Roomv32() }

    /**
     * Created and started in init; stopped and nulled in releaseResources.
     */
    private var audioManager: AppRTCAudioManager? = null

    /**
     * The room handlers are registered here, before any join, so that no room event arrives
     * without a handler. The "request" and "notify" handlers dereference socket with !!, so the
     * room must not raise them before join() has created the socket.
     */
    init {
        createAudioManager()

        // args[0] is the joining Peer; handlePeer stores it in mPeers and reports onUserJoin.
        roomObj.on("newpeer") { args ->
            val newPeer = args.get(0) as Peer

            logger.debug("A new Peer joined the Room: " + newPeer.id)

            this.handlePeer(newPeer)
        }

        roomObj.on("activeSpeaker") { args ->
            logger.debug("New active-speaker from server: " + args.get(0))

            // The active speaker is passed on as the bare peer id string in args[0].
            val speakerPeerId = args.get(0) as String
            activityListener?.onActiveSpeaker(speakerPeerId)
        }

        // args[0] is the request body; args[1] and args[2], when present, are the success and
        // error callbacks. The Ack adapts the server reply. A first element that is non-null and
        // not false is an error string. Fewer than two elements means success with "{}". Otherwise
        // a JSONObject second element is passed on as its text, another non-null value as "{}",
        // and null as "". Example: reply (null, {"id":"x"}) gives onSuccess("{\"id\":\"x\"}").
        roomObj.on("request", fun(args: Array<out Any?>) {
            var ack: Ack? = null
            // Without exactly three arguments ack stays null and the request is emitted with no
            // reply handling.
            if (args.size == 3) {
                val onSuccess = args[1] as (res: Any) -> Unit
                val onError = args[2] as (error: Any) -> Unit
                ack = Ack {
                    if (it[0] != null && it[0] != false) {
                        val error = it[0] as String
                        onError.invoke(Throwable(error))
                    } else if (it.size < 2) {
                        onSuccess.invoke(JSONObject().toString())
                    } else {
                        val json = it[1]
                        if (json != null) {
                            logger.debug("response = " + json)
                            val resjson: String
                            if (json is JSONObject) {
                                resjson = json.toString()
                            } else {
                                resjson = JSONObject().toString()
                            }
                            logger.error(resjson)
                            onSuccess.invoke(resjson)
                        } else {
                            onSuccess.invoke("")
                        }
                    }

                }
            }

            logger.debug("App is Request Net Info : ${JSONUtils.getInstance().toJson(args[0])}")

            // The body is serialized with JSONUtils and re-parsed into a JSONObject before
            // emitting; a null socket throws here.
            socket!!.emit("request", JSONObject(JSONUtils.getInstance().toJson(args[0])), ack);
        })
        // Room notifications go to the server as "notification" events, with no ack.
        roomObj.on("notify") { args ->

            logger.debug("New notification from local room: " + JSONObject(JSONUtils.getInstance().toJson(args[0])));
            socket!!.emit("notification", JSONObject(JSONUtils.getInstance().toJson(args[0])));

        }
        // Subscribes to the RxBus socket and chat events after the room handlers are in place.
        initObserve()
    }

    /**
     * Null until createSocket runs inside join(); every socket!! in this class requires join() to
     * have been called.
     */
    private var socket: Socket? = null

    private val okHttpClient: OkHttpClient by lazy {

        OkHttpClient.Builder()
            .build()

    }

    /**
     * The app data sent with roomObj.join. Extras from setExtrasPeerAppData are kept here, and
     * joinRoom overwrites the reserved keys on every join.
     */
    private val mAllPeerAppData: HashMap<String, Any?> = HashMap<String, Any?>()

    fun setSpy(isShow: Boolean) {

        roomObj.setSpy(isShow)

    }

    private var videoConfig: VideoConfig? = null
    /**
     * Should be set before the camera opens, because startCameraRx reads width, height and fps
     * from it as strings.
     */
    fun setVideoConfig(videoConfig: VideoConfig) {
        this.videoConfig = videoConfig
    }


    fun peerID(peerID: String) {


        this@Appv32.peerId = peerID
    }


    /**
     * Every SocketEventData posted on RxBus is emitted on the socket with an ack. An ack error
     * posts CLCloseEventData with code 999 and the event's type and action. A successful
     * "set-peer-data" whose data.data object has "share" posts PeerDataChangeEventData("share",
     * …), parsed from the whole event data into UserData. A "server-history" reply with a second
     * element pushes that element to the receive station.
     */
    private fun initObserve() {
        RxBus.getRxBus().ofType(SocketEventData::class.java)
            .subscribe {
                logger.debug("initObserve ${it.event_type}:${it.data}")
                val eventData = it
                val ack = Ack { ackArgs ->
                    if (ackArgs[0] != null && ackArgs[0] != false) {
                        val mError = ackArgs[0].toString()
                        RxBus.send(CLCloseEventData(999, mError, eventData.event_type, eventData.action))
                        logger.debug("error:" + ackArgs[0])
                    } else if (eventData.event_type == "set-peer-data") {
                        val peerData = eventData.data
                        if (peerData is JSONObject && peerData.has("data")) {
                            val data = peerData.get("data")

                            if (data is JSONObject) {
                                if (data.has("share")) {
                                    val shareData = Gson().fromJson(
                                        eventData.data.toString(),
                                        UserData::class.java
                                    )

                                    RxBus.send(
                                        PeerDataChangeEventData(
                                            "share",
                                            shareData
                                        )
                                    )
                                }
                            }
                        }
                    } else if (eventData.event_type == "server-history" && ackArgs.size > 1) {
                        MsgReceiveTransferStation.getInstance().pushMsg(
                            (ackArgs[1] as JSONObject).toString(), "server-history"
                        )
                    }
                }

                // A null payload is emitted as an empty string, so the server still receives an
                // argument before the ack.
                if (eventData.data == null) {
                    socket?.emit(eventData.event_type, "", ack)
                } else {
                    socket?.emit(eventData.event_type, eventData.data, ack)
                }
            }.registerInBus(this)
        initMsgObsverble()
    }

    fun imAccount(imAccount: String) {
        this.imAccount = imAccount
    }

    fun userID(userID: String) {
        this.userID = userID
    }

    fun nickname(nickname: String) {
        this.nickname = nickname
    }

    fun room(roomId: String) {
        this.roomId = roomId
    }


    fun server(server: String) {
        this.server = server

    }

    /**
     * The value is reported as isOwner in joinRoom; it must be set before connecting to take
     * effect.
     */
    fun isOW(isOW: Boolean) {
        this.isOW = isOW

    }

    fun isWait(iswait: Boolean) {
        this.isWait = iswait

    }

    /**
     * Only selects the facing mode used for the next camera capture; a stream that is already open
     * is not switched.
     */
    fun initMedia(isBack: Boolean) {
        this.isBack = isBack
        this.faceMode = if (isBack) {
            ENVIRONMENT_FACINGMODE
        } else {
            USER_FACINGMODE
        }

    }

    /**
     * Does nothing but log when server or roomId is null or empty. Otherwise it builds the URL,
     * creates the socket and connects; the room is joined later, from the socket's "connect"
     * handler, not here.
     */
    fun join() {
        if (this.server.isNullOrEmpty()) {
            logger.error("请设置服务器地址！")
            return
        }

        if (this.roomId.isNullOrEmpty()) {
            logger.error("请填写房间ID！")
            return
        }
        createSocketUrl(peerId)

        // url was assigned by createSocketUrl on the line before.
        createSocket(host = this.url!!);


        socket!!.connect();


    }

    private fun createSocketUrl(peerId: String?) {
        this.url =
            server + "/?peerId=" + (peerId
                ?: (this.userID + "-" + Utils.randomNumber())) + "&roomId=" + roomId
    }

    /**
     * Set by disconnectVoice and cleared by connectVoice; audio consumers created while it is true
     * start with their track disabled.
     */
    private var isDisconnectAudio = false


    private fun getSslSocketFactory(): SSLSocketFactory? {
        var ssfFactory: SSLSocketFactory? = null
        try {
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, null, SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ssfFactory
    }

    /**
     * Keys reserved for joinRoom, and any key starting with "skey", are ignored. Other keys are
     * stored and sent with the next join; a repeated key overwrites the earlier value. joinRoom
     * also writes "imAccount" and "iswait", which are not filtered here, so extras under those
     * keys are replaced at join.
     */
    fun setExtrasPeerAppData(key: String, value: Any) {
        if (key.equals("displayName") || key.equals("isOwner") || key.equals("audioList")
            || key.equals("videoList") || key.equals("host") || key.equals("share")
            || key.equals("device") || key.startsWith("skey")
        ) {
            return
        }

        mAllPeerAppData.put(key, value)


    }

    /**
     * Clears the wait flag so notifications are handled again, and replaces the "notification"
     * listener on the existing socket. It must be called after join(), because socket is
     * dereferenced with !!.
     */
    fun refreshNotify() {
        isWait = false
        socket!!.off("notification")
        socket!!.on("notification") { args ->
            if (!roomObj.joined()) {
                return@on
            }

            val notification = args.get(0) as JSONObject
            logger.debug("New notification came from server: " + notification)

            if (!isWait) {
                // The result is subscribed only to start it; errors are logged and nothing else
                // happens.
                val observable = roomObj.receiveNotification(notification)
                observable
                    .subscribe(
                        {
                        },
                        {
                            logger.error("receiveNotification error " + it.message)
                        }
                    )
            }
        }
    }

    /**
     * Builds a new OkHttpClient on each call and installs it both as the global IO default and in
     * this socket's options. Event handlers are attached before join() calls connect(). A
     * malformed host makes IO.socket throw URISyntaxException, which is printed and leaves socket
     * as it was.
     */
    private fun createSocket(host: String) {
        logger.debug("createSocket = " + url)

        try {
            val okHttpClient =
                OkHttpClient.Builder()
                    .build()

            // default settings for all sockets
            IO.setDefaultOkHttpWebSocketFactory(okHttpClient)
            IO.setDefaultOkHttpCallFactory(okHttpClient)

            // set as an option
            val opts = IO.Options()
            opts.callFactory = okHttpClient
            opts.webSocketFactory = okHttpClient
            // Only the websocket transport is allowed; there is no polling transport to fall back
            // on.
            opts.transports = arrayOf("websocket")


            socket = IO.socket(host, opts)


            socket!!.on("connect") {
                Log.d(TAG, "EVENT_CONNECT:")
                // The room is joined on every "connect" event; the network listener is told after
                // that, and then the server history is requested through the send station.
                joinRoom()
                networkStateListener?.onNetwork("EVENT_CONNECT", null)

                MsgSendTransferStation.getInstance().serverHistory()

            }.on("disconnect") {

                Log.d(TAG, "EVENT_DISCONNECT:")
                try {
                    // exit(true) stops the media and leaves the room but keeps the socket and
                    // listeners; any exception is swallowed so that the network listener still
                    // hears about the disconnect.
                    exit(true)
                } catch (e: Exception) {

                }

                networkStateListener?.onNetwork("EVENT_DISCONNECT", null)
            }.on("reconnect") {
                Log.d(TAG, "EVENT_RECONNECT:")

                networkStateListener?.onNetwork("EVENT_RECONNECT", null)
            }.on("reconnecting") {
                networkStateListener?.onNetwork("EVENT_RECONNECTING", null)

            }.on("connect_error") {
                // Every argument of the connect error is logged on its own line before the
                // listener is told.
                for (x in it) {
                    Log.d(TAG, "EVENT_CONNECT_ERROR: " + x)
                }
                networkStateListener?.onNetwork("EVENT_CONNECT_ERROR", null)
            }.on("connect_timeout") {
                Log.d(TAG, "EVENT_CONNECT_TIMEOUT:")
                networkStateListener?.onNetwork("EVENT_CONNECT_TIMEOUT", null)
            }.on("reconnect_failed") {
                Log.d(TAG, "EVENT_RECONNECT_FAILED:")
                networkStateListener?.onNetwork("EVENT_RECONNECT_FAILED", null)
            }.on("connecting") {
                Log.d(TAG, "EVENT_CONNECTING:")
                networkStateListener?.onNetwork("EVENT_CONNECTING", null)
            }

            // Handled like refreshNotify's handler: dropped until the room is joined, and ignored
            // while isWait is true.
            socket!!.on("notification") {

                if (!roomObj.joined()) {
                    return@on
                }

                val notification = it.get(0) as JSONObject
                logger.debug("New notification came from server: " + notification)

                if (!isWait) {
                    val observable = roomObj.receiveNotification(notification)
                    observable
                        .subscribe(
                            {
                            },
                            { logger.error("receiveNotification error " + it.message) }
                        )
                }
            }

            // Chat-style messages go both to the listener, if one is set, and to the receive
            // station under the "pub-msg" type.
            socket?.on("pub-msg") {
                if (!roomObj.joined()) {
                    return@on
                }
                var reNot = it[0] as JSONObject
                logger.debug("New pub-msg came from server: " + reNot)
                onMsgEvenDataListener?.onPubMsg(reNot.toString())
                MsgReceiveTransferStation.getInstance().pushMsg(reNot.toString(), "pub-msg")
            }

            // The payload names the changed peer in "target" and carries the changed fields in
            // "data". Each field is copied into that peer's app data JSON, and the result is
            // re-parsed into PeerAppData. Example: target "p2" with data {"share":true} sets
            // share=true on p2. An unknown target skips the merge, but the event is still pushed
            // and reported.
            socket?.on("peer-data-changed") {
                if (!roomObj.joined()) {
                    return@on
                }
                var reNot = it[0] as JSONObject

                val user = mPeers.get(reNot.getString("target"))

                val peerData = reNot.get("data")

                user?.let {
                    val v32Peer = it
                    var userdata = v32Peer.getAppDataJson()

                    // Non-object data leaves the stored app data unchanged.
                    if(peerData is JSONObject){
                        peerData.keys().forEach { key ->
                            if (key is String) {
                                userdata.put(key,peerData[key])
                            }
                        }
                    }

                    val data = JSONUtils.getInstance().fromJson(userdata.toString(), PeerAppData:: class.java)
                    v32Peer.setPeerAppData(data)
                }

                MsgReceiveTransferStation.getInstance().pushMsg(reNot.toString(), "peer-data-changed")
                onMsgEvenDataListener?.onPeerDataChange(reNot.toString())
                logger.debug("New peer-data-changed came from server: " + reNot.toString())
            }

            // Relayed to the receive station only; no local producer state is changed here.
            socket?.on("producer-data-changed") {
                if (!roomObj.joined()) {
                    return@on
                }
                var reNot = it[0] as JSONObject
                MsgReceiveTransferStation.getInstance()
                    .pushMsg(reNot.toString(), "producer-data-changed")
                logger.debug("New producer-data-changed came from server: " + reNot.toString())
            }

            // The server-history, del-msg and cl-closed handlers all drop events before the room
            // is joined and push the raw JSON to the receive station under their own event type.
            socket?.on("server-history") {
                if (!roomObj.joined()) {
                    return@on
                }
                var reNot = it[0] as JSONObject
                MsgReceiveTransferStation.getInstance()
                    .pushMsg(reNot.toString(), "server-history")
                logger.debug("New peer-data-changed came from server: " + reNot.toString())
            }

            socket?.on("del-msg") {
                if (!roomObj.joined()) {
                    return@on
                }
                var reNot = it[0] as JSONObject
                onMsgEvenDataListener?.onDeleteMsg(reNot.toString())
                MsgReceiveTransferStation.getInstance().pushMsg(reNot.toString(), "del-msg")
                logger.debug("New peer-data-changed came from server: " + reNot.toString())
            }

            socket?.on("cl-closed")  {
                if (!roomObj.joined()) {
                    return@on
                }
                var reNot = it[0] as JSONObject
                MsgReceiveTransferStation.getInstance().pushMsg(reNot.toString(), "cl-closed")
                logger.debug("New peer-data-changed came from server: " + reNot.toString())
            }

            // A server "request" here carries a new consumer description in args[0]. The consumer
            // is created on the io scheduler, the server is answered through the Ack in the last
            // argument, and handleConsumer then registers the consumer on the subscriber side.
            socket?.on("request")  { args ->
                if (!roomObj.joined()) {
                    return@on
                }

                val newConsumer = args.get(0) as JSONObject

                logger.debug("New newConsumer came from server: " + newConsumer)

                if (isConsume) {

                    val observable = roomObj.consume(newConsumer.toString())
                        .subscribeOn(Schedulers.io())
                        .flatMap {
                            if (it is com.fenronix.media.Consumer) {
                                logger.debug("New newConsumer is $it")

                                // the server expects an ack as the last argument of the request
                                val newCallback = args[args.size - 1]
                                if (newCallback is Ack) {
                                    val result = JSONObject()
                                    // With voice disconnected, a new audio consumer is created
                                    // with its track disabled, which keeps it in line with
                                    // disconnectVoice.
                                    if (isDisconnectAudio && it.kind == "audio") {
                                        it.enableTrack(!isDisconnectAudio)
                                    }
                                    // The reply always reports paused=false, and the consumer is
                                    // marked as not locally paused to match.
                                    result.put("paused", false)
                                    it.locallyPaused = false

                                    // A null first argument is the no-error convention, the same
                                    // one the room's request Ack checks for.
                                    newCallback.call(null, result)
                                }
                            }

                            // The value is passed on whether or not it was a Consumer; the
                            // subscriber checks the type again.
                            Observable.create<Any> { emitter -> emitter.onNext(it) }
                        }

                    observable.subscribe(
                        {
                            if (it is com.fenronix.media.Consumer) {
                                handleConsumer(it)

                                val consumerPeer = it.peer
                                logger.debug("Consumer————————————————${consumerPeer?.iNickname}——kind:${it.kind}————————————————")
                            }
                        },
                        { logger.error("consume error " + it.message) }
                    )

                }
            }

        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the broadcast flags on the audio and video app data (creating them on first access),
     * then produces audio and then video, each paused as requested.
     */
    fun initLocalMedia(
        isAudioBroadcast: Boolean,
        isVideoBroadcast: Boolean,
        isVideoPause: Boolean = false,
        isAudioPause: Boolean = false
    ) {

        mAudioAppData.broadcast = isAudioBroadcast
        mVideoAppData.broadcast = isVideoBroadcast
        initLocalMedia(isVideoPause = isVideoPause, isAudioPause = isAudioPause)

    }

    private fun initLocalMedia(isVideoPause: Boolean = false, isAudioPause: Boolean = false) {

        produceAudio(isAudioPause)
        produceVideo(isVideoPause)

    }

    /**
     * Falls back to a fixed prefix followed by the current epoch milliseconds when no nickname is
     * set, so each fallback name differs. LPeer itself is built from the raw nickname.
     */
    private fun getNickname(): String {

        if (nickname.isNullOrEmpty()) {
            return "Android手机端${Date().time}"
        }

        return nickname ?: ""

    }

    /**
     * Runs on each socket connect. It rebuilds the local peer and its app data, joins the room,
     * registers the local peer and then the existing peers, captures media if needed and produces
     * audio then video. onJoinSucceed is reported at the end; an error at any step goes to
     * onError.
     */
    private fun joinRoom() {
        mlPeer = LPeer(peerId, nickname)

        val data = PeerAppData()
        Log.v("showwaittool",isWait.toString()+ "********" + getNickname())
        data.isOwner = isOW
        data.iswait = isWait
        data.displayName = getNickname()
        data.imAccount = imAccount ?: ""

        // The device ids use the same "android-audio-"/"android-video-" plus peer id pattern as
        // mAudioAppData and mVideoAppData.
        data.audioList.add(PeerDevice("android-audio-" + mlPeer?.id, "android-audio"))
        data.videoList.add(PeerDevice("android-video-" + mlPeer?.id, "android-video"))

        // The reserved keys are rewritten on every join, replacing anything stored earlier under
        // the same keys.
        mAllPeerAppData["imAccount"] = data.imAccount
        mAllPeerAppData["isOwner"] = data.isOwner
        mAllPeerAppData["iswait"] = data.iswait
        mAllPeerAppData["displayName"] = data.displayName
        mAllPeerAppData["device"] = data.device
        mAllPeerAppData["host"] = data.host
        mAllPeerAppData["share"] = data.share
        mAllPeerAppData["audioList"] = data.audioList
        mAllPeerAppData["videoList"] = data.videoList

        logger.debug("devTestJosn" + JSONUtils.getInstance().toJson(mAllPeerAppData))
        mlPeer?.appData = data
        // A JSON snapshot of the same map, which the peer-data-changed handler and sendSetPeerData
        // later update key by key.
        mlPeer?.mAppDataJson = JSONObject(JSONUtils.getInstance().toJson(mAllPeerAppData))

        roomObj
            .join(peerId, mAllPeerAppData)
            .flatMap {

                // The local peer is put in mPeers before the remote peers, so handleProducer can
                // find it once producing starts.
                mlPeer?.let { localPeer ->
                    mPeers[localPeer.id!!] = localPeer
                    activityListener?.onUserJoin(this.mlPeer as IUser)
                }


                // The join result is treated as the list of peers already in the room; each one is
                // stored and announced through handlePeer.
                val peers = it as MutableList<Peer>
                for (peer in peers) {
                    this@Appv32.handlePeer(peer)
                }

                logger.debug("roomObj.join createTransport")

                Observable.create<Unit> { emitter ->
                    emitter.onNext(Unit)
                }
            }

            .flatMap {
                // Capture runs when audio is wanted, or when video is wanted and no stream exists.
                // Example: audio off, video on, stream present gives no capture. With audio on, a
                // new stream is captured even if one already exists.
                if ((mMediaStream == null && isProduceVideo) || isProduceAudio) {
                    this.openCameraRx()
                } else {
                    Observable.create<Any> { emitter -> emitter.onNext(Unit) }

                }
            }
            .flatMap {
                // Both tracks are disabled right after capture; produceAudio and produceVideo
                // enable the producer's track once producing succeeds. The stream must have at
                // least one video and one audio track, or get(0) throws.
                if (it is MediaStream) {

                    videoTrackId = it.videoTracks.get(0).id()
                    audioTrackId = it.audioTracks.get(0).id()
                    it.videoTracks.get(0).setEnabled(false)
                    it.audioTracks.get(0).setEnabled(false)

                    mMediaStream = it

                    Observable.create<Any> { emitter -> emitter.onNext(it) }
                } else {
                    Observable.create<Any> { emitter -> emitter.onNext(Unit) }
                }
            }
            .flatMap {
                // Audio is produced before video. Both calls subscribe internally and return at
                // once, so onJoinSucceed can fire before either producer exists.
                if (it is MediaStream) {
                    if (isProduceAudio) {
                        this.produceAudio(it)
                    }
                    Observable.create<Any> { emitter -> emitter.onNext(it) }
                } else {
                    Observable.create<Any> { emitter -> emitter.onNext(Unit) }
                }
            }
            .flatMap {
                if (it is MediaStream) {
                    if (isProduceVideo) {
                        this.produceVideo(it)
                    }
                    Observable.create<Any> { emitter -> emitter.onNext(Unit) }
                } else {
                    Observable.create<Any> { emitter -> emitter.onNext(Unit) }
                }

            }
            .subscribe(
                {
                    activityListener?.onJoinSucceed()

                },
                {
                    activityListener?.onError(it.message ?: "")

                    it.printStackTrace()
                }
            )
    }

    /**
     * produceV is set only in the success callback, so it blocks repeat calls only after a video
     * producer has been created. Results are observed on the main thread.
     */
    private fun produceVideo(
        stream: MediaStream,
        paused: Boolean = false
    ) {

        if (produceV) return // video is already being produced

        val video_track = stream.videoTracks.get(0);
        roomObj.produce(
            video_track, mEncodings,
            CodecOptions(videoGoogleStartBitrate = 1000), mVideoAppData, paused

        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    logger.debug("producer is produce success $it")

                    (it as Producer).track?.setEnabled(true);
                    // The local peer id lets handleProducer find the LPeer in mPeers, and lets
                    // setProducerPAndR treat the producer as local.
                    it.peerId = mlPeer?.id ?: "";
                    handleProducer(it)

                    produceV = true
                },
                {
                    it.printStackTrace()
                }
            );
    }


    /**
     * Uses the shared stream if one exists; otherwise it captures one first, stores it and its
     * track ids with both tracks disabled, and then produces.
     */
    fun produceAudio(
        isAudioPause: Boolean = false
    ) {

        if (mMediaStream != null) {

            produceAudio(mMediaStream!!, paused = isAudioPause)

        } else {

            openCameraRx().subscribe({
                if (it != null) {

                    videoTrackId = it.videoTracks.get(0).id()
                    audioTrackId = it.audioTracks.get(0).id()
                    it.videoTracks.get(0).setEnabled(false)
                    it.audioTracks.get(0).setEnabled(false)

                    mMediaStream = it
                }

                produceAudio(
                    stream = it,
                    paused = isAudioPause
                )
            }, {
                it.printStackTrace()
            })

        }

    }


    /**
     * Same flow as the public produceAudio, for the video track.
     */
    fun produceVideo(
        isVideoPause: Boolean = false
    ) {

        if (mMediaStream != null) {
            produceVideo(mMediaStream!!, paused = isVideoPause)
        } else {

            openCameraRx().subscribe({
                if (it != null) {

                    videoTrackId = it.videoTracks.get(0).id()
                    audioTrackId = it.audioTracks.get(0).id()
                    it.videoTracks.get(0).setEnabled(false)
                    it.audioTracks.get(0).setEnabled(false)

                    mMediaStream = it
                }

                produceVideo(
                    stream = it,
                    paused = isVideoPause
                )
            }, {
                it.printStackTrace()
            })

        }


    }

    /**
     * Stops both camera tracks, clears the shared stream and closes every producer of the local
     * peer, iterating over a copy of the list. The produce flags are reset even when no local peer
     * exists, so the next produce call runs again.
     */
    fun stopProduce() {
        mlPeer?.let { localPeer ->
            mMediaStream?.apply {

                val videoId = videoTracks.get(0).id()
                val audioId = audioTracks.get(0).id()

                mCLVideoModule.mediaStreamTrackStop(videoId)
                mCLVideoModule.mediaStreamTrackStop(audioId)

                this@Appv32.mMediaStream = null

            }

            val producers = ArrayList<Producer>()
            localPeer.producers()?.forEach {
                producers.add(it)
            }



            for (producer in producers) {
                producer.close()
            }
        }

        produceV = false
        produceA = false
    }


    /**
     * produceA and produceV mark that audio or video is being produced; they are cleared by
     * stopProduce and exit.
     */
    private var produceA = false
    private var produceV = false

    /**
     * Audio uses no encodings and Opus options with stereo and DTX on. Unlike video, the result is
     * not moved to the main thread.
     */
    private fun produceAudio(
        stream: MediaStream,
        paused: Boolean = false
    ) {
        if (produceA) return // audio is already being produced
        val audio_track = stream.audioTracks.get(0);

        roomObj.produce(
            audio_track, arrayListOf(),
            CodecOptions(opusStereo = 1, opusDtx = 1), mAudioAppData
            , paused
        )
            .subscribe(
                {
                    logger.debug("producer is produce success $it")

                    (it as Producer).track?.setEnabled(true);
                    it.peerId = mlPeer?.id ?: "";

                    handleProducer(it)
                    produceA = true
                },
                {
                    it.printStackTrace()
                }
            );

    }

    /**
     * The producer's own pause/resume has set its paused state; an ack handed along (rather than
     * the "local"/"remote" origin) sets it too. The server is told only for producers whose peerId
     * matches the local peer.
     */
    private fun setProducerPAndR(producer: Producer) {
        producer.on("resume") {

            // mlPeer is read when the event fires, so a rejoin that replaced the local peer is
            // already reflected.
            val mYoupeer = mlPeer

            (it[0] as? ListenerCallBack)?.ack {
                producer.locallyPaused = false
            }

            // only the local peer's own producers are resumed on the server
            if (mYoupeer != null) {
                if (mYoupeer.id != null && mYoupeer.id == producer.peerId) {

                    // The server identifies the producer only by its id; the Ack reply is ignored.
                    val payload = JSONObject()
                    payload.put("producerId", producer.id);

                    socket?.emit("resume-producer", payload, Ack { })
                }
            }

        }

        producer.on("pause") { args ->

            val mYoupeer = mlPeer

            (args[0] as? ListenerCallBack)?.ack {
                producer.locallyPaused = true
            }

            // only the local peer's own producers are paused on the server
            if (mYoupeer != null) {
                if (mYoupeer.id != null && mYoupeer.id == producer.peerId) {

                    val payload = JSONObject()
                    payload.put("producerId", producer.id);

                    socket?.emit("pause-producer", payload, Ack { })
                }
            }

        }
    }

    private fun enableCamera(enable: Boolean) {

        try {

            if (videoTrackId.isNotEmpty()) {
                mCLVideoModule.mediaStreamTrackEnabled(videoTrackId, enable)
            }
        } catch (e: Throwable) {
            logger.error(e.message!!)
        }

    }

    private fun enableMic(enable: Boolean) {
        try {

            if (audioTrackId.isNotEmpty()) {
                mCLVideoModule.mediaStreamTrackEnabled(audioTrackId, enable)
            }
        } catch (e: Throwable) {
            logger.error(e.message!!)
        }
    }

    /**
     * Pauses or resumes every audio consumer of every room peer; video consumers are not touched.
     * Example: sound(false) pauses all remote audio.
     */
    fun sound(isOpen: Boolean) {
        roomObj.peers().forEach {
            it.consumers()?.let { v32Consumer ->
                if (v32Consumer.isNotEmpty()) {
                    v32Consumer.forEach {
                        if (it.kind == "audio") {

                            if (isOpen) {

                                it.resume(JsonObject())

                            } else {

                                logger.debug("APPV32 pause()")
                                it.pause(JsonObject())
                            }
                        }
                    }
                }
            }
        }
    }

    @Deprecated("")
    private fun closeCamera() {
        try {
            if (videoTrackId.isNotEmpty()) {
                mCLVideoModule.mediaStreamTrackStop(videoTrackId)
                isCameraOpen = false
            }
        } catch (e: Throwable) {
            logger.error(e.message!!)
        }
    }

    /**
     * Has no effect before a video track exists. faceMode is flipped so that later captures use
     * the same side the module switches to.
     */
    fun switchCamera() {

        if (videoTrackId.isNotEmpty()) {

            faceMode = if(faceMode == ENVIRONMENT_FACINGMODE){
                USER_FACINGMODE
            }else{
                ENVIRONMENT_FACINGMODE
            }
            mCLVideoModule.mediaStreamTrackSwitchCamera(videoTrackId)
        }


    }

    /**
     * The close listener is attached before the peer is stored. A repeated id replaces the earlier
     * entry, and the entry stays in mPeers after the peer closes.
     */
    private fun handlePeer(peer: Peer) {
        peer.on("close") {
            activityListener?.onUserLeave(peer)
        }

        this.mPeers.put(peer.id, peer)


        activityListener?.onUserJoin(peer)
    }

    private var isInitLocalMedia = false

    /**
     * The locallyPaused flags change only when a pause or resume event carries an ack callback.
     * The consumer is attached to its owning Peer when mPeers holds a Peer under its peerId.
     * onAddContent receives true here and false for local producers.
     */
    private fun handleConsumer(consumer: com.fenronix.media.Consumer) {

        // nothing to do when the consumer's transport closes
        consumer.on("transportclose") {
        }
        consumer.on("close") {
            activityListener?.onRemoveContent(consumer)
        }
        consumer.on("resume") {
            (it[0] as? ListenerCallBack)?.ack {
                consumer.locallyPaused = false
            }
        }
        consumer.on("pause") {
            (it[0] as? ListenerCallBack)?.ack {
                consumer.locallyPaused = true
            }
        }

        val peerId = consumer.peerId
        val peer: IUser? = mPeers.get(peerId)
        if (peer is Peer) {
            peer.addConsumer(consumer);
            consumer.peer = peer;
        }

        activityListener?.onAddContent(consumer, true)
    }

    /**
     * The producer is attached to the local peer only when mPeers holds an LPeer under the
     * producer's peerId, which produceAudio, produceVideo and startScreen set before calling here.
     */
    private fun handleProducer(producer: Producer) {

        val peerId = producer.peerId
        val localPeer: IUser? = mPeers.get(peerId)

        setProducerPAndR(producer)

        producer.on("close") {
            activityListener?.onRemoveContent(producer)
        }
        if (localPeer is LPeer) {
            localPeer.addProducer(producer)
            producer.lPeer = localPeer
        }
        activityListener?.onAddContent(producer, false)
    }

    private var isCameraOpen = false

    /**
     * Needs the camera, microphone and storage permission groups; missing ones are requested at
     * runtime, and a denial fails the stream with "No permission". The captured stream's first
     * video and audio track ids are recorded before the stream is passed on.
     */
    private fun openCameraRx(): Observable<MediaStream> {

        return Observable
            .create<Unit> { emitter ->
                if (AndPermission.hasPermissions(
                        context,
                        Permission.Group.CAMERA,
                        Permission.Group.MICROPHONE, Permission.Group.STORAGE
                    )
                ) {
                    emitter.onNext(Unit)
                } else {

                    AndPermission.with(context)
                        .runtime()
                        .permission(
                            Permission.Group.CAMERA,
                            Permission.Group.MICROPHONE, Permission.Group.STORAGE
                        )
                        .onGranted {
                            emitter.onNext(Unit)
                        }
                        .onDenied {
                            emitter.onError(Throwable("No permission"))
                        }
                        .start()
                }
            }
            .flatMap {
                startCameraRx()
            }
            .flatMap {
                videoTrackId = it.videoTracks.get(0).id()
                audioTrackId = it.audioTracks.get(0).id()

                Observable.create<MediaStream> { emitter -> emitter.onNext(it) }
            }
    }

    /**
     * The audio constraints carry an empty mandatory map. Example: VideoConfig 1280x720 at 30 fps
     * gives mandatory {"minWidth":"1280","minHeight":"720","minFrameRate":"30"} plus the current
     * facingMode.
     */
    private fun startCameraRx(): Observable<MediaStream> {
        val mediaConstraints: MutableMap<String, Any> = HashMap()
        val audioMap: MutableMap<String, Any> = HashMap()
        val audioMandatoryMap: MutableMap<String, Any> = HashMap()

        audioMap["mandatory"] = audioMandatoryMap

        val videoMandatoryMap: MutableMap<String, Any> = HashMap()
        videoMandatoryMap[MINI_WIDTH] = videoConfig?.width.toString()
        videoMandatoryMap[MINI_HEIGHT] = videoConfig?.height.toString()
        videoMandatoryMap[MINI_FRAMERATE] = videoConfig?.fps.toString()

        val videoMap: MutableMap<String, Any> = HashMap()
        videoMap["mandatory"] = videoMandatoryMap
        videoMap["facingMode"] = faceMode

        mediaConstraints["audio"] = audioMap
        mediaConstraints["video"] = videoMap

        return mCLVideoModule.getUserMedia(mediaConstraints)
    }

    /**
     * Builds the same constraint shape as startCameraRx, but from the given config and routed to
     * the screen capture call that takes the projection Intent.
     */
    private fun startScreenRx(
        mScreenIntent: Intent,
        videoConfig: VideoConfig
    ): Observable<MediaStream> {
        val mediaConstraints: MutableMap<String, Any> = HashMap()
        val audioMap: MutableMap<String, Any> = HashMap()
        val audioMandatoryMap: MutableMap<String, Any> = HashMap()

        audioMap["mandatory"] = audioMandatoryMap

        val videoMandatoryMap: MutableMap<String, Any> = HashMap()
        videoMandatoryMap[MINI_WIDTH] = videoConfig.width.toString()
        videoMandatoryMap[MINI_HEIGHT] = videoConfig.height.toString()
        videoMandatoryMap[MINI_FRAMERATE] = videoConfig.fps.toString()

        val videoMap: MutableMap<String, Any> = HashMap()
        videoMap["mandatory"] = videoMandatoryMap
        videoMap["facingMode"] = faceMode

        mediaConstraints["audio"] = audioMap
        mediaConstraints["video"] = videoMap

        return mCLVideoModule.getUserScreenMedia(
            mScreenIntent,
            mediaConstraints
        )
    }


    private fun _getWebRTCModule(): CLVideoModule {
        return CLVideoModule.getInstance(KHBLib.getInstance().getAppContext())
    }

    /**
     * Each listener setter returns this so the calls can be chained.
     */
    fun setOnActivityListener(activityListener: ActivityListener): Appv32 {
        this.activityListener = activityListener

        return this
    }

    fun setOnNetwrokStateListener(networkStateListener: NetworkStateListener): Appv32 {
        this.networkStateListener = networkStateListener

        return this
    }

    fun setOnKHBDevicesListener(kHBDevicesListener: KHBDevicesListener): Appv32 {
        this.kHBDevicesListener = kHBDevicesListener
        return this
    }

    /**
     * A user-initiated exit, which also releases the socket, the bus subscriptions, the listeners
     * and the audio manager.
     */
    fun leave() {
        exit(false)
    }

    /**
     * Clears the produce flags and stops the camera tracks only when both a local peer and a
     * stream exist, then leaves the room. Exceptions are printed. Resources are released only when
     * isDisnnect is false, while EglUtil.release runs on both paths.
     */
    private fun exit(isDisnnect: Boolean) {
        this.produceA = false
        this.produceV = false

        try {
            if (mlPeer != null && mMediaStream != null) {

                val videoId = mMediaStream!!.videoTracks.get(0).id()
                val audioId = mMediaStream!!.audioTracks.get(0).id()

                mCLVideoModule.mediaStreamTrackStop(videoId)
                mCLVideoModule.mediaStreamTrackStop(audioId)
                this.mMediaStream = null
            }

            this.roomObj.leave()
            this.mMediaStream = null

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {

            // a dropped connection keeps listeners and socket for reconnecting
            if (!isDisnnect) {
                releaseResources()
            }

        }
        EglUtil.release()
    }

    /**
     * Drops both RxBus subscriptions and the activity and network listeners, then disconnects and
     * closes the socket and stops the audio manager. The devices and message listeners are kept.
     */
    private fun releaseResources() {
        RxBus.unRegister(this)
        activityListener = null
        networkStateListener = null

        socket?.disconnect()
        socket?.close()

        audioManager?.let {
            it.stop()
            audioManager = null
        }
    }

    /**
     * A null config is ignored; otherwise the change is passed straight to the video module.
     */
    fun changeResolution(videoConfig: VideoConfig?) {
        if (videoConfig == null) return
        mCLVideoModule.changeResolution(videoConfig)
    }

    fun changeScreenResolution(videoConfig: VideoConfig?) {
        if (videoConfig == null) return
        mCLVideoModule.changeScreenResolution(videoConfig)
    }

    /**
     * Only zoom levels 1 to 10 inclusive are applied; 0 or 11 is silently ignored.
     */
    fun changeZoom(zoom: Int) {
        if (zoom in 1..10) {
            mCLVideoModule.changeZoom(zoom)
        }
    }

    /**
     * Uses VideoUtils.instance.RSL720 in landscape and RS720 otherwise, captures the screen and
     * produces it with the screen encodings and app data. There is no produced-flag check, so each
     * call produces another screen track.
     */
    fun startScreen(screenIntent: Intent) {
        val observableScreen = Observable.just(Unit)
            .flatMap {
                val config = if(context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
                    VideoUtils.instance.RSL720
                }else{
                    VideoUtils.instance.RS720
                }
                startScreenRx(screenIntent, config)
            }

        observableScreen.subscribe({
            val video_track = it.videoTracks.get(0);
            roomObj.produce(
                video_track, mScreenEncodings,
                CodecOptions(videoGoogleStartBitrate = 1000), mScreenVideoAppData
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        logger.debug("producer is produce success $it")

                        (it as Producer).track?.setEnabled(true)

                        // The screen track id is kept so that stopScreen can stop this track.
                        screenVideoTrackId = it.track?.id() ?: ""
                        it.peerId = mlPeer?.id ?: ""
                        handleProducer(it)
                    },
                    {
                        it.printStackTrace()
                    }
                );

        }, {
            logger.error("media send " + it.message);
        })

    }

    /**
     * Stops the screen track and clears its id, so a second call does nothing.
     */
    fun stopScreen() {
        if (screenVideoTrackId.isNotEmpty()) {
            mCLVideoModule.mediaStreamTrackStop(screenVideoTrackId)
            screenVideoTrackId = ""
        }
    }



    fun isInitLocalMedia(isInit: Boolean) {
        this.isInitLocalMedia = isInit
    }


    /**
     * Uses the application context and starts the manager at construction, so device changes are
     * reported from the start to whichever devices listener is set.
     */
    private fun createAudioManager() {
        val applicationContext: Context = context.getApplicationContext()
        audioManager = AppRTCAudioManager.create(applicationContext)

        Log.d(TAG, "Starting the audio manager...")
        val audioEvents: AppRTCAudioManager.AudioManagerEvents = object : AppRTCAudioManager.AudioManagerEvents {
            override fun onAudioDeviceChanged(
                selectedAudioDevice: AppRTCAudioManager.AudioDevice?,
                availableAudioDevices: Set<AppRTCAudioManager.AudioDevice>
            ) {
                onAudioManagerDevicesChanged(selectedAudioDevice, availableAudioDevices)
            }
        }

        audioManager?.start(audioEvents)
    }


    private fun onAudioManagerDevicesChanged(
        device: AppRTCAudioManager.AudioDevice?,
        availableDevices: Set<AppRTCAudioManager.AudioDevice>
    ) {
        Log.d(TAG, "onAudioManagerDevicesChanged: $availableDevices, selected: $device")
        kHBDevicesListener?.onAudioDevicesChanged(
            device,
            availableDevices
        )
    }


    fun getCurrentDevices(): AppRTCAudioManager.AudioDevice? {
        return audioManager?.getSelectedAudioDevice()
    }

    /**
     * The requested state is always recorded, but it is applied only when the selected device is
     * SPEAKER_PHONE; the return value tells whether it was applied. Example: with a headset
     * selected it returns false and only the flag changes.
     */
    fun setSpeakerphoneOn(on: Boolean):Boolean {

        isSpeakerphoneOn = on
        if (getCurrentDevices() == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE) {
            audioManager?.setSpeakerphoneOn(on)
            return true
        }
        return false
    }

    private var isSpeakerphoneOn: Boolean = true



    fun getSpeakerphoneOn(): Boolean {
        return isSpeakerphoneOn
    }

    private fun getSavedIsSpeakerPhoneOn(): Boolean {
        return audioManager?.savedIsSpeakerPhoneOn ?: false
    }

    /**
     * Must be called before the socket connects, because joinRoom reads both flags.
     */
    fun isProduce(openCamera: Boolean, openMic: Boolean) {
        this.isProduceVideo = openCamera
        this.isProduceAudio = openMic
    }


    /**
     * Chat events are delivered on the main thread to whatever listener is set at delivery time;
     * with no listener they are dropped.
     */
    fun initMsgObsverble() {
        RxBus.getRxBus().ofType(ChatEventData::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                logger.debug("AppChatEventData onMsgEvenDataListener = $onMsgEvenDataListener  chatEvent = $it")
                onMsgEvenDataListener?.onChatEven(it)
            }.registerInBus(this)
    }

    private var onMsgEvenDataListener: OnMsgEvenDataListener? = null

    fun sendChatMessage(msg: ChatMessage, toPid: String?) {
        MsgSendTransferStation.getInstance().sendChatMessage(msg, toPid)
    }

    fun setOnMessageListener(listener: OnMsgEvenDataListener) {
        onMsgEvenDataListener = listener
    }

    /**
     * Sends only while the room is joined; otherwise nothing is emitted and response is never
     * called. Example payload: {"id":"m1","save":0,"to":"_all_","name":"n","body":{}}.
     */
    fun sendPubMsg(
        msgId: String,
        msgName: String,
        save: Int = 0,
        to: String,
        data: JSONObject,
        response: KHBAck
    ) {
        if (roomObj.joined()) {
            val sendData = JSONObject()

            sendData.put("id", msgId)
            sendData.put("save", save)
            sendData.put("to", to)
            sendData.put("name", msgName)
            sendData.put("body", data)

            socket?.emit("pub-msg", sendData, Ack {
                response.call(it)
            });
        }

    }

    /**
     * Same rule as sendPubMsg: nothing is sent and response is not called unless the room is
     * joined.
     */
    fun delMsg(msgId: String, to: String, response: KHBAck) {
        if (roomObj.joined()) {
            val sendData = JSONObject()

            sendData.put("id", msgId)
            sendData.put("to", to)

            socket?.emit("del-msg", sendData, Ack {
                response.call(it)
            });
        }

    }

    /**
     * When the target is this peer, the keys are first merged into the local app data JSON, which
     * requires joinRoom to have put the local peer in mPeers. A null or empty "to" becomes
     * "_all_". Example: to=null, target "p1", data {"share":true} sends
     * {"to":"_all_","target":"p1","data":{"share":true}}.
     */
    fun sendSetPeerData(peerId: String, to: String?, data: JSONObject, response: KHBAck) {
        if (roomObj.joined()) {

            if (this.peerId == peerId) {
                val agentUser = mPeers.get(peerId)

                data.keys().forEach { key ->
                    if (key is String) {
                        val appDataJson = agentUser!!.getAppDataJson()
                        appDataJson.put(key, data[key])
                    }
                }
            }


            val sendData = JSONObject()

            sendData.put("to", if (to.isNullOrEmpty()) "_all_" else to)
            sendData.put("target", peerId)
            sendData.put("data", data)
            logger.debug("sendSetPeerData $sendData")

            socket?.emit("set-peer-data", sendData, Ack {
                logger.debug("sendSetPeerData it = $it")
                response.call(it)
            });
        }

    }

    private fun sendSetProducerData(

        localPeerId: String,
        to: String,
        producerId: String,
        data: JSONObject,
        response: KHBAck

    ) {
        if (roomObj.joined()) {
            val sendData = JSONObject()

            sendData.put("to", to)
            sendData.put("target", localPeerId)
            sendData.put("producerId", producerId)
            sendData.put("data", data)


            socket?.emit("set-producer-data", sendData, Ack {
                response.call(it)
            });
        }

    }


    fun setSamplesReadyCallback(callback: JavaAudioDeviceModule.SamplesReadyCallback) {
        mCLVideoModule.setSamplesReadyCallback(callback)
    }

    /**
     * Returns false without recording unless the room is joined; otherwise it returns the module's
     * result.
     */
    fun startRecordAudio(
        filePath: String,
        fileName: String,
        extension: AudioFileExtension,
        khbAudioRecordCallback: KHBAudioRecordCallback
    ): Boolean {
        if (roomObj.joined()) {
            return mCLVideoModule.startSaveRecordAudio(
                filePath,
                fileName,
                extension,
                khbAudioRecordCallback
            )
        }
        return false
    }


    /**
     * Ignored unless the room is joined.
     */
    fun stopRecordAudio(isSave: Boolean) {
        if (roomObj.joined()) {
            mCLVideoModule.stopSaveRecordAudio(isSave)
        }
    }

    /**
     * Disables the tracks of all audio producers and consumers held by the room; the flag makes
     * audio consumers created later start disabled as well.
     */
    fun disconnectVoice() {
        isDisconnectAudio = true
        val audioProducers = roomObj.get_producers()?.filter {
            it.value.kind() == "audio"
        }
        audioProducers?.values?.forEach {
            it.enableTrack(false)
        }

        val audioConsumers = roomObj.get_consumers()?.filter {
            it.value.kind == "audio"
        }

        audioConsumers?.values?.forEach {
            it.enableTrack(false)
        }

    }

    /**
     * Re-enables every audio producer track, but only the audio consumers that are not paused, so
     * a consumer paused through sound(false) stays silent.
     */
    fun connectVoice() {
        isDisconnectAudio = false
        val audioProducers = roomObj.get_producers()?.filter {
            it.value.kind() == "audio"
        }
        audioProducers?.values?.forEach {
            it.enableTrack(true)
        }

        val audioConsumers = roomObj.get_consumers()?.filter {
            it.value.kind == "audio"
        }
        audioConsumers?.values?.forEach {
            if (!it.paused()) {
                it.enableTrack(true)
            }

        }

    }



}
