/*
 * Wraps a unified-plan WebRTC peer connection as the base for send and receive transports. It
 * reports ICE state changes as "@connectionstatechange" events and asks listeners to connect DTLS
 * through an "@connect" request. The companion probes local codec support with a throwaway offer
 * and picks a subclass by direction. The constructor builds the connection config and a remote SDP
 * from the server's ICE and DTLS values. The open media methods return null here, and
 * setupTransport needs the local description or a parsed SDP to read DTLS fingerprints from.
 */
package com.fenronix.media.v3

import com.fenronix.media.EnhancedEventEmitter
import com.fenronix.media.Logger
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.webRtc.CLVideoModule
import com.fenronix.media.handlers.webRtc.RTCPeerConnection
import com.dingsoft.sdptransform.SdpTransform
import com.dingsoft.sdptransform.SessionDescription
import io.reactivex.Observable
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RtpTransceiver

/**
 * Top-level logger used by the companion functions, which have no instance; instance code uses the
 * logger passed to the constructor instead.
 */
val logger: Logger = Logger()

open class Handler @Throws(Exception::class) constructor(
    iceParameters: RTCIceParameters, iceCandidates: List<RTCIceCandidateDictionary>,
    dtlsParameters: RTCDtlsParameters, iceServers: List<PeerConnection.IceServer>,
    iceTransportPolicy: String, proprietaryConstraints: MediaConstraints,
    logger: Logger = Logger("Handler")
) : EnhancedEventEmitter(logger) {

    companion object {
        /**
         * Builds a short-lived connection with no ICE servers and adds one audio and one video
         * transceiver, so the offer lists what the device supports for both kinds. The offer SDP
         * is then parsed and reduced to RTP capabilities, which are emitted as a single value.
         */
        fun getNativeRtpCapabilities(): Observable<RTCRtpCapabilities> {

            logger.debug("getNativeRtpCapabilities()")
            var conf = HashMap<String, Any>()
            conf["iceServers"] = arrayListOf<PeerConnection.IceServer>()
            conf["iceTransportPolicy"] = "all"
            conf["bundlePolicy"] = "max-bundle"
            conf["rtcpMuxPolicy"] = "require"
            conf["sdpSemantics"] = "unified-plan"
            val pc = RTCPeerConnection(conf)
            logger.debug("addProducer getNativeRtpCapabilities() pc = $pc  this.pc.rtcPeerConnection = ${pc.pc}")

            val mediaConstraints = MediaConstraints()
            mediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
            mediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
            pc.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO)
            pc.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO)
            logger.debug("addProducer getNativeRtpCapabilities2() pc = $pc  this.pc.rtcPeerConnection = ${pc.pc}")
            val offerObservable = pc.createOffer(mediaConstraints)
            val rtpCapabilitiesObservable = offerObservable.flatMap { offer ->
                Observable.create<RTCRtpCapabilities> { emitter ->
                    try {
                        // The offer text is already in hand, so the probe connection is closed
                        // before parsing; a parse failure reaches subscribers through onError.
                        pc.close()
                        val sdpTransform = SdpTransform()
                        val sdpObject = sdpTransform.parse(offer.description)
                        val rtpCapabilities = CommonUtils.extractRtpCapabilities(sdpObject)
                        emitter.onNext(rtpCapabilities)
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }
            }

            return rtpCapabilitiesObservable
        }

        /**
         * Chooses a subclass from the direction string: "send" precomputes local and remote
         * sending parameters, "recv" needs none because receive() takes parameters per call, and
         * any other string returns null.
         */
        @Throws(Exception::class)
        fun getHandle(
            direction: String, iceParameters: RTCIceParameters,
            iceCandidates: List<RTCIceCandidateDictionary>, dtlsParameters: RTCDtlsParameters,
            iceServers: List<PeerConnection.IceServer>, iceTransportPolicy: String,
            proprietaryConstraints: MediaConstraints,
            extendedRtpCapabilities: RTCExtendedRtpCapabilities
        ): Handler? {
            if (direction == "send") {
                // Both maps are keyed by kind, "audio" and "video", each derived from the same
                // extended capabilities.
                val sendingRtpParameters = HashMap<String,RTCRtpParameters>()
                sendingRtpParameters.set("audio", Ortc.getSendingRtpParameters("audio", extendedRtpCapabilities))
                sendingRtpParameters.set("video", Ortc.getSendingRtpParameters("video", extendedRtpCapabilities))
                val sendingRemoteRtpParameters = HashMap<String,RTCRtpParameters>()
                sendingRemoteRtpParameters.set("audio", Ortc.getSendingRemoteRtpParameters("audio", extendedRtpCapabilities))
                sendingRemoteRtpParameters.set("video", Ortc.getSendingRemoteRtpParameters("video", extendedRtpCapabilities))
                return SendHandler(
                    iceParameters, iceCandidates, dtlsParameters, iceServers, iceTransportPolicy,
                    proprietaryConstraints, sendingRtpParameters, sendingRemoteRtpParameters
                )
            } else if (direction == "recv") {
                return RecvHandler(
                    iceParameters, iceCandidates, dtlsParameters, iceServers,
                    iceTransportPolicy, proprietaryConstraints
                )
            }
            return null
        }
    }

    // Only read and reset in remoteClosed; nothing in this class sets it to true.
    private var _transportUpdated = false
    protected var sdpTransform: SdpTransform
    protected var rtcPeerConnection: RTCPeerConnection
    // Nullable by type but assigned in init, which setupTransport relies on with !!.
    protected var remoteSdp: RemoteSdp?
    private val rtcConfiguration: HashMap<String, Any> = HashMap()
    // Maps mid to transceiver; it starts empty and nothing in this class adds to it.
    protected var mapMidTransceiver: HashMap<String, RtpTransceiver>
    // Set true by setupTransport and false by remoteClosed.
    protected var transportReady = false
    private var logger: Logger
    protected var proprietaryConstraints: MediaConstraints

    init {
        this.proprietaryConstraints = proprietaryConstraints
        this.logger = logger
        sdpTransform = SdpTransform()
        mapMidTransceiver = HashMap()
        transportReady = false
        remoteSdp = RemoteSdp(iceParameters, iceCandidates, dtlsParameters)
        rtcConfiguration["iceServers"] = iceServers
        // A null or empty policy falls back to "all", so "" becomes "all" while "relay" is kept as
        // given.
        rtcConfiguration["iceTransportPolicy"] = if (iceTransportPolicy.isNullOrEmpty()) {
            "all"
        } else {
            iceTransportPolicy
        }
        // max-bundle with required RTCP mux keeps all media on one transport, matching the single
        // set of ICE and DTLS parameters the constructor receives.
        rtcConfiguration["bundlePolicy"] = "max-bundle"
        rtcConfiguration["rtcpMuxPolicy"] = "require"
        rtcConfiguration["sdpSemantics"] = "unified-plan"
        rtcPeerConnection = RTCPeerConnection(rtcConfiguration)
        mapMidTransceiver = HashMap()
        // The callback ignores its argument and reads the connection's current state; CONNECTED
        // and COMPLETED both map to "connected", and states not listed emit nothing.
        rtcPeerConnection.on("onIceConnectionChange") { state ->
            when (rtcPeerConnection.iceConnectionState) {
                PeerConnection.IceConnectionState.CHECKING ->
                    emit("@connectionstatechange", "connecting")
                PeerConnection.IceConnectionState.CONNECTED ->
                    emit("@connectionstatechange", "connected")
                PeerConnection.IceConnectionState.COMPLETED ->
                    emit("@connectionstatechange", "connected")
                PeerConnection.IceConnectionState.FAILED ->
                    emit("@connectionstatechange", "failed")
                PeerConnection.IceConnectionState.DISCONNECTED ->
                    emit("@connectionstatechange", "disconnected")
                PeerConnection.IceConnectionState.CLOSED ->
                    emit("@connectionstatechange", "closed")
                else -> {}
            }
        }
    }

    open fun replaceTrack(localId: String, track: MediaStreamTrack): Observable<Any>? {
        return null
    }

    open fun send(
        track: MediaStreamTrack, encodings: List<RtpEncoding>,
        codecOptions: CodecOptions?
    ): Observable<Pair<String,RTCRtpParameters>>? {
        return null
    }

    open fun stopSending(localId: String): Observable<Any>? {
        return null
    }

    open fun setMaxSpatialLayer(localId: String, spatialLayer: Int): Observable<Any>? {
        return null
    }

    open fun receive(
        id: String, kind: String,
        rtpParameters: RTCRtpParameters
    ): Observable<Pair<String, MediaStreamTrack>>? {
        return null
    }

    open fun stopReceiving(localId: String): Observable<out Any>? {
        return null
    }

    // Delegates to the connection; results arrive on the callback, not as a return value.
    fun getTransportStatsAsync(callback: RTCStatsCollectorCallback) {
        rtcPeerConnection.getStats(callback)
    }

    // Changes the shared config map, so setConfiguration keeps the policy keys from init; the
    // return is null, not a pending result.
    fun updateIceServersAsync(iceServers: List<PeerConnection.IceServer>): Observable<Any>? {
        logger.debug("updateIceServers()")
        rtcConfiguration["iceServers"] = iceServers
        rtcPeerConnection.setConfiguration(rtcConfiguration)
        return null
    }

    open fun restartIce(remoteIceParameters: RTCIceParameters): Observable<out Any>? {
        return null
    }

    // A failure while closing is printed and not rethrown, so callers always return normally.
    fun close() {
        logger.debug("close()")

        try {
            rtcPeerConnection.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    // Sends the local DTLS parameters, with the given role, to "@connect" listeners and marks the
    // transport ready.
    fun setupTransport(
        localDtlsRole: String,
        localSdpObject: SessionDescription? = null
    ): Observable<Any> {

        // Wrapping in just(Unit).flatMap defers the SDP read until subscription, so the local
        // description must exist by then, not when this is called.
        return Observable.just(Unit).flatMap {
            val dtlsParameters: RTCDtlsParameters
            if (localSdpObject != null) {
                dtlsParameters = CommonUtils.extractDtlsParameters(localSdpObject)
            } else {
                // Without a given SDP, this parses the connection's current local description, so
                // setLocalDescription must have completed first.
                val localSdpObject = SdpTransform()
                        .parse(rtcPeerConnection.localDescription.description)
                dtlsParameters = CommonUtils.extractDtlsParameters(localSdpObject)
            }
            dtlsParameters.role = localDtlsRole
            // The remote side takes the opposite role: "client" gives remote "server", and any
            // other value, such as "server", gives remote "client".
            remoteSdp!!.updateDtlsRole(if (localDtlsRole == "client") "server" else "client")
            // The flag is set before listeners answer the connect request, not after.
            transportReady = true

            // 这里应该是同步等待结果，先这样处理下
            Observable.create<Any> { emitter ->
                val promise = safeEmitAsPromise(emitter, "@connect", dtlsParameters)
                // A failed connect request reaches the emitter through the errback; a listener
                // that throws is only printed here.
                promise.subscribe({}, {
                    // The inner emitter receives no value from this subscription.
                    it.printStackTrace()
                })
            }
        }
    }

    // Fetches the shared video module using the library's application context.
    protected fun _getWebRTCModule(): CLVideoModule {
        val appContext = KHBLib.instance.getAppContext()
        return CLVideoModule.getInstance(appContext)
    }

    // Same as getTransportStatsAsync; both pass the callback straight to the connection.
    fun getStats(callback: RTCStatsCollectorCallback){
        rtcPeerConnection.getStats(callback);
    }

    // Only clears flags; the peer connection stays open until close() is called.
    fun remoteClosed() {
        logger.debug("remoteClosed()")
        transportReady = false
        if (_transportUpdated) {
            _transportUpdated = false
        }
    }

    // Passes the three bitrate values unchanged to the connection, in min, current, max order.
    fun setBitrate(min: Int, current: Int, max: Int) {
        rtcPeerConnection.setBitrate(min, current, max)
    }
}
