/*
 * Device must be loaded once before anything else. load fetches the native RTP capabilities from
 * Handler, merges them with the router's capabilities through Ortc, and stores the result in
 * shared fields. From that merged set it records which media kinds can be sent and which
 * capabilities can be received, then marks the device loaded. createSendTransport and
 * createRecvTransport differ only in the direction string they pass to createTransport.
 * createTransport refuses to run until loading is done, then gives each Transport the merged
 * capabilities and the per-kind send map.
 */
package com.fenronix.media.v3

import io.reactivex.Observable
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import java.util.HashMap

class Device {
    /**
     * Becomes true only inside load's pipeline, after every capability field is set;
     * rtpCapabilities and createTransport reject calls while it is false.
     */
    var loaded = false

    var extendedRtpCapabilities: RTCExtendedRtpCapabilities? = null
    var recvRtpCapabilities: RTCRtpCapabilities? = null
    /**
     * Filled by load with the keys "audio" and "video" only; the same map object is handed to each
     * Transport.
     */
    var canProduceByKind: HashMap<String, Boolean> = hashMapOf()

    /**
     * Exposes the receive capabilities, not the merged extended set.
     */
    val rtpCapabilities: RTCRtpCapabilities?
        get() {
            if (!loaded) {
                throw Exception("not loaded")
            }
            return this.recvRtpCapabilities
        }

    /**
     * The already-loaded check runs at call time, but the capability work runs only when the
     * returned Observable is subscribed. So loaded stays false until then, and a second call made
     * before subscribing passes the check.
     */
    fun load(routerRtpCapabilities: RTCRtpCapabilities): Observable<Any> {

        logger.debug("load() [routerRtpCapabilities:$routerRtpCapabilities]")
        if (loaded) {
            throw Exception("already loaded")
        }

        return Observable.just(Unit)
            .flatMap {
                Handler.getNativeRtpCapabilities()
            }.flatMap { nativeRtpCapabilities ->

                logger.debug("load() | got native RTP capabilities:$nativeRtpCapabilities")
                extendedRtpCapabilities = Ortc.getExtendedRtpCapabilities(nativeRtpCapabilities, routerRtpCapabilities)
                logger.debug("load() | got extended RTP capabilities:$extendedRtpCapabilities")

                canProduceByKind["audio"] = Ortc.canSend("audio", extendedRtpCapabilities!!)
                canProduceByKind["video"] = Ortc.canSend("video", extendedRtpCapabilities!!)

                recvRtpCapabilities = Ortc.getRecvRtpCapabilities(extendedRtpCapabilities!!)
                logger.debug("load() | got receiving RTP capabilities:$recvRtpCapabilities" + " succeeded")
                // Set last, so an exception thrown by Handler or Ortc above leaves the device
                // unloaded.
                loaded = true
                // Emits one Unit to signal that loading finished.
                return@flatMap Observable.create<Any> {
                    it.onNext(Unit)
                }

            }
    }

    fun canProduce(kind: String): Boolean {
        // Throws NullPointerException for any kind other than "audio" or "video", and for every
        // kind before load has run.
        return canProduceByKind[kind]!!
    }

    @Throws(Exception::class)
    fun createSendTransport(
        id: String,
        iceParameters: RTCIceParameters,
        iceCandidates: List<RTCIceCandidateDictionary>,
        dtlsParameters: RTCDtlsParameters,
        iceServers: List<PeerConnection.IceServer>,
        iceTransportPolicy: String,
        proprietaryConstraints: MediaConstraints,
        appData: TransPortAppData
    ): Transport {
        logger.debug("createSendTransport")
        return createTransport(
            "send",
            id,
            iceParameters,
            iceCandidates,
            dtlsParameters,
            iceServers,
            iceTransportPolicy,
            proprietaryConstraints,
            appData
        )
    }

    @Throws(Exception::class)
    fun createRecvTransport(
        id: String,
        iceParameters: RTCIceParameters,
        iceCandidates: List<RTCIceCandidateDictionary>,
        dtlsParameters: RTCDtlsParameters,
        iceServers: List<PeerConnection.IceServer>,
        iceTransportPolicy: String,
        proprietaryConstraints: MediaConstraints,
        appData: TransPortAppData
    ): Transport {
        logger.debug("createRecvTransport")
        return createTransport(
            "recv",
            id,
            iceParameters,
            iceCandidates,
            dtlsParameters,
            iceServers,
            iceTransportPolicy,
            proprietaryConstraints,
            appData
        )
    }

    @Throws(Exception::class)
    fun createTransport(
        direction: String,
        id: String,
        iceParameters: RTCIceParameters,
        iceCandidates: List<RTCIceCandidateDictionary>,
        dtlsParameters: RTCDtlsParameters,
        iceServers: List<PeerConnection.IceServer>,
        iceTransportPolicy: String,
        proprietaryConstraints: MediaConstraints,
        appData: TransPortAppData
    ): Transport {
        // The loaded check comes first, so an unloaded device reports "not loaded" even when id is
        // also empty.
        if (!loaded) {
            throw Exception("not loaded")
        } else if (id == "") {
            throw Exception("missing id")
        }

        return Transport(
            direction, id,
            iceParameters,
            iceCandidates, dtlsParameters, iceServers, iceTransportPolicy,
            proprietaryConstraints, appData, this.extendedRtpCapabilities!!, canProduceByKind
        )
    }

    override fun toString(): String {
        return "Device(loaded=$loaded, extendedRtpCapabilities=$extendedRtpCapabilities, recvRtpCapabilities=$recvRtpCapabilities, canProduceByKind=$canProduceByKind)"
    }


}
