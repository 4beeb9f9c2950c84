/*
 * Wraps one libwebrtc PeerConnection, built in init from the shared factory, so the handlers can
 * drive negotiation through Observables. They also read the ICE state and the transceivers without
 * asking libwebrtc again. The observer is the only writer of iceConnectionState, and besides
 * addTransceiver the only writer of the transceiver list. Each SDP step is a cold Observable that
 * calls libwebrtc on subscribe, then emits once and completes, or fails with an error that names
 * the step. Callers chain createOffer or createAnswer into setLocalDescription and
 * setRemoteDescription. When pc is null, the pc!! members throw, while the other members return
 * empty or false.
 */
package com.fenronix.media.handlers.webRtc

import com.fenronix.media.EnhancedEventEmitter
import com.fenronix.media.Logger
import com.fenronix.media.handlers.KHBLib
import io.reactivex.Observable
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RtpSender
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * A libwebrtc PeerConnection made by the CLVideoModule factory, with the W3C-style configuration
 * map the handlers use (iceServers, iceTransportPolicy, bundlePolicy, rtcpMuxPolicy, sdpSemantics)
 * and Observables for the offer/answer steps. ICE connection changes are emitted as
 * "onIceConnectionChange" after [iceConnectionState] is updated.
 */
class RTCPeerConnection(configuration: HashMap<String, Any>) : EnhancedEventEmitter(Logger("RTCPeerConnection")) {

    private val logger = Logger("RTCPeerConnection")

    /**
     * Starts at NEW and changes only through the observer's onIceConnectionChange.
     */
    var iceConnectionState: PeerConnection.IceConnectionState = PeerConnection.IceConnectionState.NEW
        private set

    /**
     * Assigned once in init. A null leaves every pc!! call throwing NullPointerException.
     */
    val pc: PeerConnection?

    private val observer = object : PeerConnection.Observer {
        override fun onSignalingChange(state: PeerConnection.SignalingState?) {
            logger.debug("onSignalingChange $state")
        }

        override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {
            logger.debug("onIceConnectionChange $state")
            // The field is updated before the emit, so a listener that reads iceConnectionState
            // sees the new state.
            iceConnectionState = state
            safeEmit("onIceConnectionChange", state)
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {}

        override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {
            logger.debug("onIceGatheringChange $state")
        }

        // mediasoup transports are ICE-lite on the server side: local candidates are not signalled.
        override fun onIceCandidate(candidate: IceCandidate?) {}

        override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {}

        override fun onAddStream(stream: MediaStream?) {}

        override fun onRemoveStream(stream: MediaStream?) {}

        override fun onDataChannel(channel: DataChannel?) {}

        override fun onRenegotiationNeeded() {}

        override fun onTrack(transceiver: RtpTransceiver) {
            // Records transceivers that arrive with a remote description. The list is
            // copy-on-write, so readers can iterate it while this callback adds to it.
            transceivers.add(transceiver)
        }
    }

    init {
        // Every connection shares the one factory held by the CLVideoModule singleton, which is
        // fetched with the application context.
        val factory = CLVideoModule.getInstance(KHBLib.instance.getAppContext()).peerConnectionFactory
        pc = factory.createPeerConnection(rtcConfiguration(configuration), observer)
    }

    /**
     * Read this only after setLocalDescription has succeeded; pc!! throws when no connection was
     * created.
     */
    val localDescription: SessionDescription
        get() = pc!!.localDescription

    /**
     * The transceivers added here and those the remote descriptions brought (onTrack). Kept rather
     * than asked again: libwebrtc's getTransceivers() disposes every transceiver it handed out
     * before, and with it a consumer's track.
     */
    val transceivers: MutableList<RtpTransceiver> = java.util.concurrent.CopyOnWriteArrayList()

    /**
     * Asks libwebrtc afresh on every read, unlike the cached transceivers.
     */
    val senders: List<RtpSender>
        get() = pc?.senders ?: emptyList()

    /**
     * Both overloads add the new transceiver to the list, so the list matches what was added here.
     */
    fun addTransceiver(mediaType: MediaStreamTrack.MediaType): RtpTransceiver =
        pc!!.addTransceiver(mediaType).also { transceivers.add(it) }

    fun addTransceiver(track: MediaStreamTrack, init: RtpTransceiver.RtpTransceiverInit): RtpTransceiver =
        pc!!.addTransceiver(track, init).also { transceivers.add(it) }

    /**
     * Nothing runs until subscription, and each subscription creates a new offer.
     */
    fun createOffer(constraints: MediaConstraints): Observable<SessionDescription> =
        Observable.create { emitter -> pc!!.createOffer(createObserver(emitter, "createOffer"), constraints) }

    fun createAnswer(constraints: MediaConstraints): Observable<SessionDescription> =
        Observable.create { emitter -> pc!!.createAnswer(createObserver(emitter, "createAnswer"), constraints) }

    /**
     * Only the create callbacks act here, and the set callbacks are no-ops. A failure arrives as,
     * for example, "createAnswer failed: <reason>". tryOnError drops it if the subscriber has
     * already disposed.
     */
    private fun createObserver(emitter: io.reactivex.ObservableEmitter<SessionDescription>, what: String) = object : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription) {
            emitter.onNext(sdp)
            emitter.onComplete()
        }

        override fun onCreateFailure(error: String?) {
            emitter.tryOnError(Exception("$what failed: $error"))
        }

        override fun onSetSuccess() {}

        override fun onSetFailure(error: String?) {}
    }

    /**
     * Emits Unit once when libwebrtc confirms the description, then completes.
     */
    fun setLocalDescription(sdp: SessionDescription): Observable<Any> =
        Observable.create { emitter -> pc!!.setLocalDescription(setObserver(emitter, "setLocalDescription"), sdp) }

    fun setRemoteDescription(sdp: SessionDescription): Observable<Any> =
        Observable.create { emitter -> pc!!.setRemoteDescription(setObserver(emitter, "setRemoteDescription"), sdp) }

    /**
     * The reverse of createObserver: only the set callbacks act.
     */
    private fun setObserver(emitter: io.reactivex.ObservableEmitter<Any>, what: String) = object : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription?) {}

        override fun onCreateFailure(error: String?) {}

        override fun onSetSuccess() {
            emitter.onNext(Unit)
            emitter.onComplete()
        }

        override fun onSetFailure(error: String?) {
            emitter.tryOnError(Exception("$what failed: $error"))
        }
    }

    /**
     * Returns false when there is no connection.
     */
    fun removeTrack(sender: RtpSender): Boolean = pc?.removeTrack(sender) ?: false

    fun getStats(callback: RTCStatsCollectorCallback) {
        pc?.getStats(callback)
    }

    /**
     * Rebuilds the whole configuration from the map, so a key left out falls back to its default.
     * For example, omitting bundlePolicy yields MAXBUNDLE again.
     */
    fun setConfiguration(configuration: HashMap<String, Any>): Boolean =
        pc?.setConfiguration(rtcConfiguration(configuration)) ?: false

    fun setBitrate(min: Int, current: Int, max: Int): Boolean = pc?.setBitrate(min, current, max) ?: false

    /**
     * Closes the connection at once; the native object is freed afterwards on the WebRTC worker
     * executor, since close() may run inside one of this connection's own callbacks.
     */
    fun close() {
        // The local val lets the smart cast hold, and close() does nothing without a connection.
        val pc = pc ?: return
        // Closing first stops the transports right away; only freeing the native object waits.
        pc.close()
        ThreadUtil.runOnExecutor { pc.dispose() }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun rtcConfiguration(configuration: Map<String, Any>): PeerConnection.RTCConfiguration {
            // A missing value, or one that is not a list, gives a configuration without ICE
            // servers.
            val iceServers = configuration["iceServers"] as? List<PeerConnection.IceServer> ?: emptyList()
            val config = PeerConnection.RTCConfiguration(iceServers)
            // "relay" gives RELAY, and any other value, including none, gives ALL.
            config.iceTransportsType = when (configuration["iceTransportPolicy"]) {
                "relay" -> PeerConnection.IceTransportsType.RELAY
                "none" -> PeerConnection.IceTransportsType.NONE
                "nohost" -> PeerConnection.IceTransportsType.NOHOST
                else -> PeerConnection.IceTransportsType.ALL
            }
            // Anything but "balanced" or "max-compat", including no value, gives MAXBUNDLE, which
            // puts all media on one transport.
            config.bundlePolicy = when (configuration["bundlePolicy"]) {
                "balanced" -> PeerConnection.BundlePolicy.BALANCED
                "max-compat" -> PeerConnection.BundlePolicy.MAXCOMPAT
                else -> PeerConnection.BundlePolicy.MAXBUNDLE
            }
            // Only "negotiate" relaxes the default REQUIRE.
            config.rtcpMuxPolicy = when (configuration["rtcpMuxPolicy"]) {
                "negotiate" -> PeerConnection.RtcpMuxPolicy.NEGOTIATE
                else -> PeerConnection.RtcpMuxPolicy.REQUIRE
            }
            // Only "plan-b" leaves Unified Plan, which the addTransceiver calls rely on.
            config.sdpSemantics = when (configuration["sdpSemantics"]) {
                "plan-b" -> PeerConnection.SdpSemantics.PLAN_B
                else -> PeerConnection.SdpSemantics.UNIFIED_PLAN
            }
            // Returns a new object on each call, and fields not set here keep libwebrtc's
            // defaults.
            return config
        }
    }
}
