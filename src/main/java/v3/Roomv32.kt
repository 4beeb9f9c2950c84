/*
 * Roomv32 runs one client's session in a media room. join() runs a single RxJava chain: it loads
 * router RTP capabilities into a Device, sends two createWebRtcTransport requests to build one
 * send and one receive transport, then registers the peers listed in the join reply. Nothing goes
 * to the server directly: requests and notifications are emitted as "request" and "notify" events,
 * and an outside listener must deliver them and answer through the callbacks it is given.
 * Producers, consumers and peers are kept in maps keyed by id, and each is removed by its own
 * "@close" listener. _state gates the flow: join runs only from NEW or CLOSED, and once the room
 * is CLOSED requests fail and notifications are dropped.
 */
package v3

import android.util.Log

import com.fenronix.media.Consumer
import com.fenronix.media.ConsumerAppData
import com.fenronix.media.EnhancedEventEmitter
import com.fenronix.media.InvalidStateError
import com.fenronix.media.Logger
import com.fenronix.media.Peer
import com.fenronix.media.Producer
import com.fenronix.media.utils.JSONUtils
import com.fenronix.media.v3.CodecOptions
import com.fenronix.media.v3.CreateTransportRequest
import com.fenronix.media.v3.CreateTransportResponse
import com.fenronix.media.v3.Device
import com.fenronix.media.v3.LeaveNotification
import com.fenronix.media.v3.MediasoupNotify
import com.fenronix.media.v3.MediasoupRequest
import com.fenronix.media.v3.NewConsumerNotify
import com.fenronix.media.v3.NewConsumerResponse
import com.fenronix.media.v3.QueryRoomResponse
import com.fenronix.media.v3.RTCExtendedRtpCapabilities
import com.fenronix.media.v3.RTCRtpCapabilities
import com.fenronix.media.v3.RTCRtpParameters
import com.fenronix.media.v3.RoomOptions
import com.fenronix.media.v3.RtpEncoding
import com.fenronix.media.v3.ServerPeer
import com.fenronix.media.v3.TransPortAppData
import com.fenronix.media.v3.Transport

import io.reactivex.Observable

import java.util.Timer

import kotlin.jvm.internal.Ref

import org.json.JSONObject
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack

/**
 * 房间、可以发起请求，收取数据，音视频接收状态管理
 */
class Roomv32 constructor(options: RoomOptions? = null, logger: Logger = Logger("Roomv32")) : EnhancedEventEmitter(logger) {



    internal var logger = logger;
    /** 当前的房间状态 */
    private var _state = RoomState.NEW;

    /** 当前用户名称 */
    private var _peerName = "";

    // 用来发送的transport
    internal var sendTransport: Transport? = null

    // 用来接收的transport
    internal var recvTransport: Transport? = null

    /** 当前房间已经产生的transport */
    private val _transports = HashMap<Int, Transport>()

    // 房间内包含的生产， 比如1个音频和1个视频
    private val _producers = HashMap<String, Producer>()

    // 房间内消费的资源
    internal val _consumers = HashMap<String, Consumer>()

    // 房间内的peer，进来的新人
    internal val _peers = HashMap<String, Peer>()

    private var _extendedRtpCapabilities: RTCExtendedRtpCapabilities = RTCExtendedRtpCapabilities()

    // 代表我可以发送哪些类型的流
    private val _canSendByKind = CanSendByKind()

    /** 配置项 */
    private var _settings: RoomOptions = options ?: RoomOptions()



    init {
        logger.debug("constructor() [options:${options}]");

    }

    fun get_producers(): HashMap<String, Producer> {
        return _producers
    }

    fun get_consumers(): HashMap<String, Consumer> {
        return _consumers
    }

    /**
     * While spy is true, canSend returns false for both audio and video, even after the room has
     * joined.
     */
    fun setSpy(isShow:Boolean) {
        _settings.spy = isShow;
    }

    fun state(): RoomState {
        return _state
    }

    fun joined(): Boolean {
        return _state == RoomState.JOINED
    }

    fun closed(): Boolean {
        return _state == RoomState.CLOSED
    }

    fun peerName(): String {
        return _peerName
    }

    /**
     * Returns a snapshot copy, so later changes to _transports do not show up in the caller's
     * list.
     */
    fun transports(): ArrayList<Transport> {
        return ArrayList<Transport>(_transports.values)
    }

    fun producers(): ArrayList<Any> {
        return ArrayList<Any>(_producers.values)
    }

    fun peers(): ArrayList<Peer> {
        return ArrayList<Peer>(_peers.values)
    }

    fun getTransportById(id:Int): Transport? {
        return _transports.get(id)
    }

    fun getProducerById(id:String): Any? {
        return _producers.get(id)
    }

    fun getPeerByName(id:String): Peer? {
        return _peers.get(id)
    }

    /**
     * Assigned at the start of every join call; any use before the first join throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDevice: Device

    /**
     * Joins the room.
     * 1. gets the router RTP capabilities (unless room settings are given) and loads them into mDevice.
     * 2. sends `createWebRtcTransport` twice and creates the send and recv transports.
     * 3. handles the peers from the join result.
     */
    fun join(peerName: String, peerAppData:HashMap<String, Any?>): Observable<Any> {
        // The new Device is created before the state check, so even a call that is rejected below
        // replaces the previous one.
        mDevice = Device();
        this.logger.debug("join() [peerName:${peerName}]");

        // Only a NEW or CLOSED room may join; otherwise subscribers get InvalidStateError at once
        // and _state is left unchanged.
        if (!(_state == RoomState.NEW || _state == RoomState.CLOSED)) {
            return Observable.create { emitter ->
                emitter.onError(InvalidStateError("invalid state " + _state.v))
            }
        }

        _peerName = peerName;
        // JOINING is set when join() is called, not when the chain is subscribed, so a second join
        // fails straight away even if the first chain has not started yet.
        _state = RoomState.JOINING;
        var roomSettings: QueryRoomResponse? = null

        // Each flatMap step emits one value that starts the next step, so the server calls run
        // strictly in order. The final inner Observable never calls onComplete, so subscribers
        // should act on onNext and not wait for completion.
        return Observable.just(Unit)
            .flatMap {
                if (_settings.roomSettings != null) {
                    roomSettings = _settings.roomSettings;

                    // When room settings are preset, the server query is skipped and their
                    // capabilities stand in for its reply. It emits once and never completes.
                    Observable.create<String> { emitter ->
                        emitter.onNext(JSONUtils.getInstance().toJson(roomSettings!!.rtpCapabilities))
                    }
                } else {
                    // The server's reply is a JSON string, the same form the preset branch
                    // produces, so the next step parses both cases the same way.
                    _sendRequest(MediasoupRequest("getRouterRtpCapabilities", ""))
                }
            }
            .flatMap {
                logger.debug("getRouterRtpCapabilities result = ${it}")
                val rtpCap =
                        JSONUtils.getInstance().fromJson(it, RTCRtpCapabilities::class.java);
                Observable.create<RTCRtpCapabilities> { emitter -> emitter.onNext(rtpCap) }
            }
            .flatMap { rtpCap ->
                mDevice.load(rtpCap)

            }
            .flatMap {
                // This first transport is requested for producing only, so it becomes the send
                // transport.
                val request = CreateTransportRequest()
                request.forceTcp = false
                request.producing = true
                request.consuming = false

                val mediasoupRequest = MediasoupRequest("createWebRtcTransport", "");
                mediasoupRequest.data = request
                _sendRequest(mediasoupRequest)

            }
            .flatMap {
                logger.debug("createWebRtcTransport producing transportInfo = ${it}")
                val response = JSONUtils.getInstance().fromJson(it, CreateTransportResponse::class.java)
                // The id, ICE and DTLS parameters come from the server's reply; the remaining
                // arguments are fixed defaults.
                sendTransport = mDevice.createSendTransport(response.id, response.iceParameters, response.iceCandidates,
                        response.dtlsParameters, arrayListOf(), "", MediaConstraints(), TransPortAppData());
                // The listeners are attached before any produce call can use the transport, so its
                // "connect" and "produce" events always reach this room.
                sendTransport?.on("connect", sendConnectListener(this))
                sendTransport?.on("produce", sendProduceListener(this))
                sendTransport?.on("connectionstatechange", sendStateListener(this))
                logger.debug("sendTransport = ${sendTransport}")
                // Emits Unit only to move on to the next step.
                Observable.create<Unit> { emitter -> emitter.onNext(Unit) }
            }
            .flatMap {
                // 接收
                val request = CreateTransportRequest()
                request.forceTcp = false
                // Same request as above with the flags swapped (consuming only), which gives the
                // receive transport.
                request.producing = false
                request.consuming = true

                val mediasoupRequest = MediasoupRequest("createWebRtcTransport", "");
                mediasoupRequest.data = request
                _sendRequest(mediasoupRequest)

            }
            .flatMap {
                logger.debug("createWebRtcTransport consuming transportInfo = ${it}")
                val response = JSONUtils.getInstance().fromJson(it, CreateTransportResponse::class.java)
                recvTransport = mDevice.createRecvTransport(response.id, response.iceParameters, response.iceCandidates,
                        response.dtlsParameters, arrayListOf(), "", MediaConstraints(), TransPortAppData());
                // The receive transport gets "connect" and "consume" listeners but, unlike the
                // send transport, no connectionstatechange listener.
                recvTransport?.on("connect", recvConnectListener(this))
                recvTransport?.on("consume", recvConsumeListener(this))
                logger.debug("recvTransport = ${recvTransport}")
                Observable.create<Unit> { emitter -> emitter.onNext(Unit) }
            }
            .flatMap {
                // Whatever this returns must emit the join reply as a JSON string, because the
                // next step reads a "peers" array from it.
                return@flatMap appDataPeersListener(peerAppData, this)(it)
            }
            .flatMap {
                logger.debug("join result = ${it}")
                // A reply without a "peers" array, or a peer without an "appData" object, makes
                // the JSON parsing throw; the whole join then fails and doOnError below runs.
                val jsonObject = JSONObject(it)
                val peersArray = jsonObject.getJSONArray("peers")
                val peerList = arrayListOf<Peer>()
                for (i in 0 until  peersArray.length()) {
                    val peerJson = peersArray.getJSONObject(i)
                    val serverPeer = JSONUtils.getInstance().fromJson(peerJson.toString(), ServerPeer::class.java)
                    // The Peer gets the parsed appData, and the raw JSON object is also kept in
                    // mAppDataJson.
                    val peer = Peer(serverPeer.id, serverPeer.appData)
                    val appDataJsonObj = peerJson.getJSONObject("appData")
                    peer.mAppDataJson = appDataJsonObj
                    peerList.add(peer)
                }
                return@flatMap Observable.create<ArrayList<Peer>> { emitter -> emitter.onNext(peerList) }
            }
            .flatMap { peers ->
                peers.forEach { peer ->
                    try {
                        // _handlePeerData runs while _state is still JOINING, so peers already
                        // present emit no "newpeer" event; only peers added after JOINED do. An
                        // error from one peer is logged and the others are still handled.
                        _handlePeerData(peer)
                    } catch (e: Exception) {
                        logger.error("join() | error handling Peer:" + e.message);
                    }
                }

                // JOINED is set only after every peer from the reply has been handled.
                _state = RoomState.JOINED;
                logger.debug("join() | joined the Room");
                // Emits a snapshot list of the peers, which includes peers already in _peers.
                Observable.create<Any> { emitter -> emitter.onNext(this@Roomv32.peers()) }
            }
            .doOnError {
                // Resets the state only while it is still JOINING; if leave() has set CLOSED in
                // the meantime, that is kept. The error still reaches the subscriber.
                if (_state == RoomState.JOINING) _state = RoomState.NEW
            }

    }

    /**
     * 创建一个生产者
     */
    fun  produce(
            track: MediaStreamTrack,
            encodings: List<RtpEncoding> = arrayListOf<RtpEncoding>(),
            codecOptions: CodecOptions = CodecOptions(),
            appData: ConsumerAppData = ConsumerAppData(),
            paused: Boolean = false): Observable<Any> {
        // With no send transport (before join, or after leave) this emits Unit instead of a
        // Producer and raises no error, so callers must check what they receive.
        if (sendTransport == null) {
            return Observable.create { emitter -> emitter.onNext(Unit) }

        }
        return sendTransport!!.produce(track, encodings, codecOptions, appData, paused).
            flatMap {
                // handleProducer registers the producer before it is emitted, so the subscriber
                // already finds it in _producers.
                val producer = it as Producer
                handleProducer(producer)
                Observable.create<Any> { emitter -> emitter.onNext(producer) }
            }
    }


    private fun consume(id: String, producerId: String, kind: String, rtpParameters: RTCRtpParameters, codecOptions: CodecOptions = CodecOptions(),
                appData: ConsumerAppData, isPaused: Boolean): Observable<Any> {
        // Same rule as produce: without a receive transport, Unit is emitted instead of a
        // Consumer.
        if (recvTransport == null) {
            return Observable.create { emitter -> emitter.onNext(Unit) }

        }
        return recvTransport!!.consume(id, producerId, kind, rtpParameters, appData, isPaused)
    }

    /**
     *  接受通知，开始消费一个资源
     */
    fun consume(jsonConsumer: String): Observable<Any> {

        val newConsumerNotification = JSONUtils.getInstance().fromJson(jsonConsumer, NewConsumerNotify::class.java)
        // A notification without data throws NullPointerException right here, synchronously, not
        // as an Observable error.
        val newConsumer: NewConsumerResponse = newConsumerNotification.data!!
        val codecOptions:CodecOptions
         = CodecOptions()
        if (newConsumer.kind == "audio") {
            codecOptions.opusStereo = 1
        }


        return consume(newConsumer.id, newConsumer.producerId, newConsumer.kind, newConsumer.rtpParameters,
                codecOptions, newConsumer.appData ?: ConsumerAppData(), newConsumer.producerPaused).
                flatMap {
                    val consumer = it as Consumer
                    // The peerId comes from the notification, which is what ties a consumer to the
                    // peer that sent the media.
                    consumer.peerId = newConsumer.peerId
                    handleConsumer(consumer)
                    Observable.create<Any> { emitter -> emitter.onNext(consumer) }
                }
    }

    private fun handleConsumer(consumer:Consumer) {
        consumer.on("@pause", consumerPauseListener(consumer, this));
        consumer.on("@resume", consumerResumeListener(consumer, this));
        consumer.on("@close") {
            Log.v("roomv3290","收到close");
            this.get_consumers().remove(consumer.id);
        };
        consumer.on("@preferred", consumerPreferredListener(consumer, this));

        _consumers[consumer.id] = consumer
    }

    private fun handleProducer(producer: Producer) {
        producer.on("@pause", producerPauseListener(producer, this))
        producer.on("@resume", producerResumeListener(producer, this))

        // The producer is removed from the map first, and then closeProducer is sent. If the room
        // is already closed, _sendRequest fails and onProducerCloseFailed receives the
        // InvalidStateError.
        producer.on("@close") {
            this.get_producers().remove(producer.id);
            val data = hashMapOf(Pair("producerId", producer.id))
            val request = MediasoupRequest("closeProducer");
            request.data = data
            _sendRequest(request).subscribe(onProducerClosed(), onProducerCloseFailed())
        }

        _producers[producer.id] = producer
    }

    /**
     * Leaves the room: notifies the server, closes the transports and the peers.
     */
    fun leave(appData: Any? = null) {
        logger.debug("leave()")

        // A second call returns here, so leave() runs its steps only once.
        if(closed()) return

        // The leave notification must go out before _state becomes CLOSED, because
        // _sendNotification drops everything once the room is closed.
        val leaveNotification = LeaveNotification()
        leaveNotification.appData = appData
        // Send a notification to the server.
        _sendNotification(leaveNotification);

        _state = RoomState.CLOSED;

        // The "close" event always carries "local", and carries appData only when one was given.
        if (appData == null) {
            safeEmit("close", "local")
        } else {
            safeEmit("close", "local", appData)
        }

        if (sendTransport != null) {
            sendTransport?.close();
        }
        if (recvTransport != null) {
            recvTransport?.close();
        }

        // Once these are null, produce and consume emit Unit instead of using a closed transport.
        this.sendTransport = null;
        this.recvTransport = null;

        // The loop runs over a copy because each peer's "@close" listener removes it from _peers,
        // and changing the map while iterating over it directly would throw
        // ConcurrentModificationException.
        val peers = ArrayList<Peer>(_peers.values)
        peers.forEach {
            it.close()
        }
    }

    /**
     * The Room was closed by the server and thus close everything.
     * 服务器被关闭，关闭当前的连接
     */
    fun remoteClose(appData:Any? = null) {

        logger.debug("remoteClose()")
        // Unlike leave(), no leave notification is sent to the server, and the transport fields
        // are not set to null.
        if (closed()) return
        _state = RoomState.CLOSED
        if (appData == null) {
            safeEmit("close", "remote")
        } else {
            safeEmit("close", "remote", appData)
        }

        if (sendTransport != null) {
            sendTransport?.close();
        }

        if (recvTransport != null) {
            recvTransport?.close();
        }

        // Copied for the same reason as in leave(); here each peer gets remoteClose() instead of
        // close().
        val peers = ArrayList<Peer>(_peers.values)
        peers.forEach {
            it.remoteClose()
        }
    }

    /**
     * Whether we can send audio/video.
     */
    fun canSend(kind: String): Boolean {
        return when {
            // The kind is checked before the state, so canSend("data") throws even in a room that
            // has not joined; canSend("audio") returns false before join and returns
            // _canSendByKind.audio once joined with spy off.
            kind != "audio" && kind != "video" -> throw (Exception("invalid kind " + kind))
            joined() && !_settings.spy -> {
                when {
                    kind == "audio" -> {
                        _canSendByKind.audio
                    }
                    kind == "video" -> {
                        _canSendByKind.video
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * Restart ICE connection.
     */
    fun restartIce() {
        when {
            // Outside JOINED the call only logs a warning.
            !joined() -> {
                logger.warn("restartIce() | invalid state " + _state);
                return
            }
            else -> {
                // No transport is restarted yet.
                ArrayList<Transport>(_transports.values).forEach {
                }
            }
        }
    }


    /**
     * Handles a notification pushed by the server.
     */
    fun receiveNotification(notification:JSONObject):Observable<Unit> {
        // Only CLOSED is rejected; notifications in NEW, JOINING or JOINED are passed to the
        // handler.
        if (closed()) {
            return Observable.create { emitter ->
                emitter.onError(InvalidStateError("Room closed"))
            }
        }

        // A notification without "method" throws JSONException here, synchronously, before any
        // Observable is returned.
        val method = notification.getString("method")
        logger.debug("receiveNotification() method = " + method + " notification = " + notification);
        return Observable.just(Unit)
            .flatMap {
                // The handler is called inside flatMap, so it runs only when the returned
                // Observable is subscribed.
                receiveNotificationHandler(method, notification, this)(it)
            }
    }

    /**
     * send(request)
     */
    fun _sendRequest(request: MediasoupRequest):  Observable<String>{
        // The closed check happens when _sendRequest is called, not when its Observable is
        // subscribed.
        if (closed()) {
            logger.error("_sendRequest() | Room closed [method:${request.method}]")
            return Observable.create { emitter ->
                emitter.onError(InvalidStateError("Room closed"))
            }
        }

        logger.debug("_sendRequest() [method:" + request.method + "]")
        // Each subscription emits a new "request" event, so subscribing twice sends the request
        // twice. Every request also starts its own Timer, which has its own background thread.
        return Observable.create { emitter ->
            val done = Ref.BooleanRef()
            val timer = Timer()
            // The timeout task, the callback and the errback all receive the same done flag, timer
            // and emitter, so the three share one state per request.
            timer.schedule(requestTimeoutTask(this, request, done, emitter), _settings.requestTimeout)

            val callback = requestCallback(done, timer, this, request, emitter)

            val errback = requestErrback(done, timer, this, request, emitter)

            // The serialized request is used only for the log line below.
            val requestJson = JSONUtils.getInstance().toJson(request);

            logger.debug("Room sendRequest : ${requestJson} ");
            // 触发request类型，都是给服务器发送消息，需要ack和超时回调。
            safeEmit("request", request, callback, errback);

        }

    }

    fun _sendNotification(notification: MediasoupNotify)  {

        // When the room is closed, notifications are dropped without any error; this is why
        // leave() sends its notification before it sets CLOSED.
        if (closed()) return
        logger.debug("_sendNotification() [method:" + notification.method)
        safeEmit("notify", notification)
    }

    fun _handlePeerData(peer: Peer) {
        // The peer is stored by id, and its "@close" listener removes that key again.
        _peers[peer.id] = peer
        peer.on("@close") {
            _peers.remove(peer.id);
        }

        // "newpeer" is emitted only in JOINED, so peers loaded during join stay silent and only
        // later arrivals are announced.
        if (joined()) {
            safeEmit("newpeer", peer);
        }
    }

}
