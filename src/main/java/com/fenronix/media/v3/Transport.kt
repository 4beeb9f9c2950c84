/*
 * Wraps one media transport, for sending or for receiving, around a direction-specific Handler
 * obtained from Handler.getHandle, and re-emits the handler's connect and connection-state events
 * to this emitter's listeners. Public calls such as produce, consume, restartIce and
 * updateIceServers check the transport's state, then push a named command onto _commandQueue. The
 * queue's "exec" event runs _execCommand, which calls the handler and stores the resulting
 * Observable in the command's PromiseHolder. Producers and consumers built from those results are
 * kept in maps keyed by id, and their own events are routed back through the same queue. close()
 * stops the queue and handler and notifies every tracked producer and consumer.
 */
package com.fenronix.media.v3

import com.fenronix.media.CommandQueue
import com.fenronix.media.Consumer
import com.fenronix.media.ConsumerAppData
import com.fenronix.media.EnhancedEventEmitter
import com.fenronix.media.InvalidStateError
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.UnsupportedError
import com.fenronix.media.utils.JSONUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RTCStats

/**
 * direction is compared against "send" and "recv" throughout; canProduceByKind maps a track kind
 * to whether produce() may accept it.
 */
class Transport(
    val direction :String,
    val id : String,
    iceParameters : RTCIceParameters,
    iceCandidates : List<RTCIceCandidateDictionary>,
    dtlsParameters : RTCDtlsParameters,
    iceServers : List<PeerConnection.IceServer>,
    iceTransportPolicy : String,
    proprietaryConstraints : MediaConstraints,
    val appData : TransPortAppData ?,
    val extendedRtpCapabilities : RTCExtendedRtpCapabilities,
    val   canProduceByKind :HashMap<String,Boolean>,
    private val logger :Logger = Logger("Transport")
) :EnhancedEventEmitter( logger ){

    /**
     * Set only by close(); once true, close events from producers and consumers no longer queue
     * stop commands, and the handler's connect request is answered with InvalidStateError.
     */
    var closed:Boolean = false
        private set

    /**
     * Null when Handler.getHandle returned null or after close(); the exec helpers then return
     * null instead of an Observable.
     */
    var handler :Handler ?  = null
        private set

    /**
     * Written in the first stage of exeProduce with the RTP parameters returned by handler.send,
     * and read in the next stage to build the Producer.
     */
    internal var rtpPam : RTCRtpParameters ? = null

    var connectionState = "new"
        private set

    val producers = HashMap<String,Producer>()

    val consumers = HashMap<String,Consumer>()

    val _commandQueue = CommandQueue()


    init {
        // The queue emits "exec" with [command, promiseHolder] for each pushed command, so every
        // push is dispatched through _execCommand.
        _commandQueue.on("exec"){ args->
            var command = args[0] as CommandQueue.Command
            var promiseHolder = args[1] as CommandQueue.PromiseHolder
            _execCommand(command,promiseHolder)
        }

        handler = Handler.getHandle(
            direction,iceParameters,iceCandidates,dtlsParameters,iceServers,iceTransportPolicy,proprietaryConstraints,extendedRtpCapabilities
        )
        // The casts throw ClassCastException during construction if the handler type does not
        // match direction, so a "send" transport always holds a SendHandler.
        if(handler != null){
            if(direction == "send"){
                handler = (handler as SendHandler)
            }else if(direction == "recv"){
                handler = ( handler as RecvHandler )
            }
        }
        // With a null handler no listeners are registered, so no "connect" or
        // "connectionstatechange" is ever emitted.
        handleHandler()
    }

    /**
     * Each method name fixes the shape of command.data, for example a single RTCIceParameters for
     * "restartIce" or a two-element array for "replaceTrack". Any exception from a cast or handler
     * call is caught and turned into an erroring Observable.
     */
    private fun _execCommand(command: CommandQueue.Command, promiseHolder: CommandQueue.PromiseHolder) {
        logger.debug("_execCommand() method = ${command.method}")
        var result :Observable<out Any> ? = null

        try {

            when(command.method){
                "restartIce" -> {
                    result = execRestartIce(command.data as RTCIceParameters )
                }
                "updateIceServers" -> {
                    result = execUpdateIce(command.data as List<PeerConnection.IceServer>)
                }
                "produce" -> {
                    result = exeProduce(command.data as ProduceOptions)
                }
                "replaceTrack" -> {
                    // data arrives as [track, localId]
                    with(command.data as Array<Any>){
                        // Array order is [track, localId] as pushed by handleProducer, so the
                        // elements are swapped to match replaceTrack's (localId, track) signature.
                        result = replaceTrack(this[1] as String,this[0] as MediaStreamTrack)
                    }
                }
                "setMaxSpatialLayer" -> {
                    with(command.data as Array<Any>){
                        // Data is [localId as Int, spatialLayer]; the Int localId is turned back
                        // into a String in setMaxSpatialLayer.
                        result = setMaxSpatialLayer(this[0] as Int,this[1] as Int)
                    }
                }
                "getStats" ->{
                    result = getSenderStats(command.data as String)
                }
                "stopSending" ->{
                    result = exeStopSending(command.data as String)
                }
                "consume" ->{
                    result = exeConsume(command.data as ConsumeOptions)
                }
                "stopReceiving" ->{
                    with(command.data as Array<Any>) {
                        result = stopReceiving(this[0] as String,this[1] as String) }
                }
                else -> {
                    result = Observable.create<Any>{ emitter ->
                        emitter.onError(Throwable("unknown command method ${command}.method"))
                    }
                }
            }
        }catch ( e  :Exception){
            result = Observable.create<Any>{ emitter ->
                emitter.onError(Throwable( e.message))
            }
        }
        // The holder receives null when the chosen helper found no handler.
        promiseHolder.setPromise(result)
    }

    /**
     * Only localId reaches the handler; returns null when there is no handler.
     */
    private fun stopReceiving(consumerId :String ,localId: String ) :Observable<out Any> ? {
        var handler  = this.handler ?: return null
       return  handler.stopReceiving( localId )
    }

    private fun exeConsume(consumeOptions :ConsumeOptions ) :Observable<out Any> ? {
        // Parameters the local capabilities cannot receive fail with UnsupportedError before the
        // handler is touched.
        if( !Ortc.canReceive( consumeOptions.rtpParameters , extendedRtpCapabilities ) ){
            return Observable.create<Any>{ emitter ->
                emitter.onError( UnsupportedError("cannot consume this Producer",consumeOptions.rtpParameters))
            }
        }

        var handler  = this.handler ?: return null

        // handler.receive yields a (localId, rtpReceiver) pair, which is combined with the options
        // to build the Consumer.
        return handler.receive( consumeOptions.id , consumeOptions.kind , consumeOptions.rtpParameters )
            ?.flatMap { pair ->
                val localId = pair.first
                val rtpReceiver = pair.second
                var consumer = Consumer(consumeOptions.id,localId, consumeOptions.produceId,rtpReceiver, consumeOptions.rtpParameters,consumeOptions.appData )
                // Remote pause state comes from the caller's isPaused flag rather than from the
                // receiver.
                consumer.remotelyPaused = consumeOptions.isPaused

                consumers[consumer.id] = consumer

                // Wiring happens before the consumer is emitted, so its close and getStats events
                // already go through the queue when the caller receives it.
                handleConsumer(consumer)

                Observable.create<Consumer> { emitter ->
                    emitter.onNext(consumer)
                }
            }
    }

    private fun getSenderStats( localId : String  ) : Observable<RTCStats> {
        // Fetches the whole stats report and returns only the entry keyed by localId; a missing
        // entry errors. Without a handler the callback never runs and nothing is emitted.
        return Observable.create<RTCStats>{ emitter ->
            handler?.getStats{
                val rtcStats = it.getStatsMap()[localId]
                if( rtcStats == null ){
                    emitter.onError(Throwable(""))
                }else{
                    emitter.onNext( rtcStats )
                }
            }
        }
    }


    private fun setMaxSpatialLayer(produceId : Int ,spatialLayer : Int) : Observable<out Any> ? {
       return handler?.setMaxSpatialLayer(produceId.toString(),spatialLayer.toInt())
    }

    private fun replaceTrack(localId : String , track :MediaStreamTrack) :Observable<out Any> ? {
        return handler?.replaceTrack(localId,track)
    }

    private fun exeStopSending(localId :String) : Observable<out Any> ? {
        return handler?.stopSending(localId)
    }

    /**
     * Runs in two stages. handler.send yields (localId, rtpParameters), which are sent to the
     * application's "produce" listener as a CreateProducerRequest. The reply supplies the server
     * id used to build the Producer.
     */
    private fun exeProduce(produceOptions :ProduceOptions)  : Observable<out Any> ? {
        var handler  = this.handler ?: return null

        val result = handler.send(
            produceOptions.track,
            produceOptions.encodings ?: ArrayList(),
            produceOptions.codecOptions
        ) ?: return null

        return result.flatMap { sendResult ->
            Observable.create<ProduceNetResult> { emitter ->
                var request = CreateProducerRequest()
                request.transportId = id
                request.kind = produceOptions.track.kind()
                request.rtpParameters = sendResult.second
                request.appData = produceOptions.appData as AppData?
                request.paused = produceOptions.paused
                rtpPam = sendResult.second

                logger.debug("requestProduce:"+ JSONUtils.getInstance().toJson( request) )

                // The listener's reply is parsed as a JSON string into ProduceNetResult; the
                // handler's localId is then attached so the next stage has both ids.
                safeEmit("produce",request,{ reply: Any? ->
                    var result =  JSONUtils.getInstance().fromJson( reply as String , ProduceNetResult::class.java)
                    result.localId = sendResult.first

                    emitter.onNext(result)

                },{ error: Throwable ->
                    emitter.onError(error)
                })
            }

        }?.flatMap { produce ->
            var id = produce.id

            // The producer's id comes from the reply, while its localId is the handler-side id
            // used for later commands.
            val producer = Producer(id,produce.localId,produceOptions.track,rtpPam,produceOptions.appData)
            producers[producer.id] = producer

            handleProducer(producer)

            Observable.create<Producer> { emitter ->
                emitter.onNext(producer)
            }
        }
    }

    internal fun handleConsumer(consumer  :Consumer){
        consumer.on("@close"){
            var consumerId = consumer.id
            var localId = consumer.localId

            // The map entry is dropped even when the transport is closed; only the stopReceiving
            // command is skipped.
            consumers.remove(consumerId)

            if (closed){
                return@on
            }

            // Subscribing runs the queued command's result so that a failure is logged.
            _commandQueue.push("stopReceiving",arrayOf(consumerId,localId))
                .subscribe({ }, { e -> logger.error("stopReceiving failed: ${e.message}") })


        }

        // The event carries [callback, errback]; answer picks them from the end of the array.
        consumer.on("@getStats"){
            // The event carries [callback, errback]; the answer of the queued command goes to them.
            if(it.isNotEmpty()){
                answer(_commandQueue.push("getStats",consumer.localId), it)
            }

        }
    }

    internal fun handleProducer(producer :Producer){
        logger.debug("handleProducer() producer = ${producer.id}")

        producer.on("@close"){
            producers.remove(producer.id)

            if(closed) return@on

            // Subscribing runs the queued stopSending result so that a failure is logged.
            _commandQueue.push("stopSending",producer.localId)
                .subscribe({ }, { e -> logger.error("stopSending failed: ${e.message}") })
        }

        // Each event carries its value (if any) followed by [callback, errback].
        producer.on("@replaceTrack"){
            if(it.isNotEmpty()){
                // Pushes [track, localId], the order _execCommand expects for "replaceTrack".
                answer(_commandQueue.push("replaceTrack",arrayOf(it[0],producer.localId)), it)
            }
        }
        producer.on("@setMaxSpatialLayer"){
            logger.debug("")
            if(it.isNotEmpty()){
                // localId is converted to Int here, so a localId that does not parse as a number
                // throws in this listener before anything is queued.
                answer(_commandQueue.push("setMaxSpatialLayer",arrayOf(producer.localId.toInt(),it[0])), it)
            }
        }
        producer.on("@getStats"){
            logger.debug("")
            if(it.isNotEmpty()){
                answer(_commandQueue.push("getStats",producer.localId), it)
            }
        }
    }

    /** Hands a command's answer to the callback and errback that end the event's arguments. */
    @Suppress("UNCHECKED_CAST")
    private fun answer(result: Observable<Any>, args: Array<out Any?>) {
        // Callback and errback are always the last two arguments. For example, with [track, cb,
        // eb] of size 3 they are read from indices 1 and 2, and with [cb, eb] from indices 0 and
        // 1.
        val callback = args[args.size - 2] as (Any) -> Unit
        val errback = args[args.size - 1] as (Throwable) -> Unit
        result.subscribe({ callback(it) }, { errback(it) })
    }

    /**
     * Returns null when there is no handler.
     */
    private fun execRestartIce(remoteIceParameters :RTCIceParameters) : Observable<out Any> ? {
        return handler?.restartIce(remoteIceParameters) ?:null
    }

    private fun execUpdateIce(iceServers : List<PeerConnection.IceServer>) :Observable<out Any> ? {
        return handler?.updateIceServersAsync(iceServers)
    }


    private fun handleHandler(){
         // Arguments are [dtlsParameters, param, resolve]. When open, all three are re-emitted as
         // "connect" so the application's listener calls resolve. When closed, resolve receives an
         // InvalidStateError instead.
         handler?.on("@connect"){ args ->
             var dtlsParameters = args[0] as RTCDtlsParameters
             var param = args[1]
             var resolve = args[2] as (value: Any?) -> Unit

             if(closed){
                 resolve( InvalidStateError("closed") )
                 return@on
             }

             safeEmit("connect",dtlsParameters,param,resolve)
        }
        handler?.on("@connectionstatechange"){ args:Array<out Any?> ->
            var connectionState = args[0] as String
            // Repeated states are ignored. After close the new state is still recorded but no
            // longer emitted.
            if(this.connectionState == connectionState) return@on

            logger.debug("connection state changed to ${connectionState}")
            this.connectionState = connectionState
            if(!closed) safeEmit("connectionstatechange",connectionState)
        }

    }

    fun close(){
        // Repeated calls return at once, so producers and consumers are notified at most once.
        if(closed) return

        logger.debug("close()")
        // The flag is set before producers and consumers are notified, so their close listeners
        // see a closed transport.
        closed = true
        _commandQueue.close()
        handler?.close()
        handler = null

        for ( producer in producers.values ){
            producer.transportClosed()
        }
        producers.clear()

        for ( consumer in consumers.values ){
            consumer.transportClosed()
        }
        consumers.clear()
    }

    fun getStats(){
        if(closed) {

        }

    }

    fun restartIce( iceParameters :Any? ) : Observable<Any>{
        logger.debug("restartIce()")

        // A closed transport or missing parameters only log and return an Observable that emits
        // Unit without an error; otherwise the command is queued.
        if(closed){
            logger.error("restartIce error : Transport is close!")
            var result = Observable.create<Any>{ emitter ->
                emitter.onNext(Unit)
            }
            return result
        }
        if(iceParameters == null ){
            logger.error("restartIce error : missing iceParameters!")
            var result = Observable.create<Any>{ emitter ->
                emitter.onNext(Unit)
            }
            return result
        }

        // The cast to RTCIceParameters happens in _execCommand, where a wrong type becomes an
        // erroring Observable.
        return _commandQueue.push("restartIce",iceParameters)
    }

    fun updateIceServers( iceServers :Array<RTCIceServer>) :Observable<Any>{
        logger.debug( "updateIceServers()")

        if(closed){
            logger.error("updateIceServers error : Transport is close!")
            var result = Observable.create<Any>{ emitter ->
                emitter.onNext(Unit)
            }
            return result
        }
        // Each RTCIceServer is converted to a PeerConnection.IceServer, and a null username or
        // credential becomes "".
        return _commandQueue.push("updateIceServers",iceServers.map { PeerConnection.IceServer.builder(it.urls.toList()).setUsername(it.username ?: "").setPassword(it.credential ?: "").createIceServer() })
    }
    private fun updateIceServersDone(emitter: ObservableEmitter<Any>){
        emitter.onNext(Unit)
    }

    fun produce(track: MediaStreamTrack , encodings : List<RtpEncoding> ? , codecOptions: CodecOptions ? , appData : ConsumerAppData ? , paused :Boolean ) :Observable<Any>{

        logger.debug("produce() track = ${track}")

        // Checks run in order: direction, kind, then track state. For example, with
        // canProduceByKind {"audio": true}, a video track fails with "cannot produce video",
        // because a missing key counts as not allowed.
        if( direction != "send"){
            return Observable.create<Any> { emitter ->
                emitter.onError(Throwable("not a sending Transport"))
            }
        }
        if( canProduceByKind[ track.kind() ] != true ){
            return Observable.create<Any> { emitter ->
                emitter.onError(Throwable("cannot produce ${track.kind()}"))
            }
        }
        if( track.state() == MediaStreamTrack.State.ENDED ){
            return Observable.create<Any> { emitter ->
                emitter.onError(Throwable("track ended"))
            }
        }
        return _commandQueue.push("produce",ProduceOptions(track,encodings, codecOptions,appData,paused))
    }

    private fun produceMissingTrack(emitter: ObservableEmitter<Any>){
        emitter.onError(InvalidStateError("missing track"))
    }

    fun consume( id :String ,produceId: String, kind : String, rtpParameters : RTCRtpParameters, appData : ConsumerAppData , isPaused : Boolean) :Observable<Any>{
        logger.debug("consume()")

        // A closed transport fails with InvalidStateError and a non-receiving one with
        // UnsupportedError; otherwise the options are queued as "consume".
        if(closed)
            return  Observable.create<Any> { emitter ->
              emitter.onError(InvalidStateError("transport is closed!"))
            }
        if(direction != "recv" )
            return Observable.create<Any> { emitter ->
                emitter.onError(UnsupportedError("not a receiving Transport!",null))
            }
        return _commandQueue.push("consume",ConsumeOptions(id, produceId, kind, rtpParameters, appData, isPaused))
    }

    private fun consumeMissingRtpParameters(emitter: ObservableEmitter<Any>){
        emitter.onError(Throwable("missing rtpParameters"))
    }
}
