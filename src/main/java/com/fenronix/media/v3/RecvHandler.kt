/*
 * Negotiates receive-only media on one peer connection, acting as the answering side to an SDP
 * that is built locally to represent the remote end. Each receive call adds a media section to
 * that remote SDP, applies it as an offer, and edits the generated answer before setting it
 * locally. It then stores the resulting transceiver by its mid. Stopping a consumer and restarting
 * ICE run the same offer/answer cycle after closing a section or updating ICE parameters. Every
 * step is chained with flatMap, so each one starts only after the previous Observable emits.
 */
package com.fenronix.media.v3

import io.reactivex.Observable
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

/**
 * 接收句柄 接收音视频数据
 */
class RecvHandler(iceParameters: RTCIceParameters,
                  iceCandidates: List<RTCIceCandidateDictionary>, dtlsParameters: RTCDtlsParameters,
                  iceServers: List<PeerConnection.IceServer>, iceTransportPolicy: String, proprietaryConstraints: MediaConstraints) : Handler(iceParameters, iceCandidates, dtlsParameters,
        iceServers, iceTransportPolicy, proprietaryConstraints) {
    /**
     * Carries the edited answer from the step that builds it to the later step that sets it as the
     * local description.
     */
    private var answer: SessionDescription? = null
    /**
     * Mid for the next consumer, e.g. "0" for the first and "1" for the second; it advances only
     * after the transceiver has been found.
     */
    private var nextMid = 0
    /**
     * add a Consumer with the given parameters ,return track
     * @param id 客户端生成
     * @param kind audio,video
     * @param rtpParameters  根据mediasoup server 相关支持的 rtp 能力,生成编解码器相关信息
     */
    override fun receive(id: String, kind: String,
                         rtpParameters: RTCRtpParameters): Observable<Pair<String, MediaStreamTrack>> {
        logger.debug("receive() [id:${id}, kind:${kind}]")
        // The same string serves as the mid of the new remote section and as the key in
        // mapMidTransceiver.
        val localId = nextMid.toString()
        try {
            remoteSdp!!.receive(localId, kind, rtpParameters, rtpParameters.rtcp!!.cname!!, id)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The locally kept remote SDP is applied as an OFFER, so this side always produces the
        // ANSWER.
        val offer = SessionDescription(SessionDescription.Type.OFFER, remoteSdp!!.getSdp())

        return Observable.just(Unit).flatMap {
            rtcPeerConnection.setRemoteDescription(offer)
        }.flatMap {
            rtcPeerConnection.createAnswer(proprietaryConstraints)
        }.flatMap {
            logger.debug("addConsumer() | calling pc.setLocalDescription() [answer:${it.description}]")
            // Start transport.
            val sdpObject = sdpTransform.parse(it.description)
            // Locates the answer section created for this consumer; if none matches, the `!!`
            // fails inside flatMap and reaches subscribers as onError.
            val mediaObject = sdpObject.media.find { md -> md.mid == localId }
            // Codec parameters from rtpParameters are written into the parsed answer before it is
            // serialized back into SDP text.
            CommonUtils.applyCodecParameters(rtpParameters, mediaObject!!)
            answer = SessionDescription(SessionDescription.Type.ANSWER, sdpTransform.write(sdpObject))
            // Only the first negotiation sets up the transport, with the "client" role taken from
            // the parsed answer; later calls just emit Unit.
            if (!transportReady) setupTransport("client", sdpObject) else Observable.create {
                it.onNext(Unit)
            }
        }.flatMap {
            return@flatMap rtcPeerConnection.setLocalDescription(answer!!)
        }.flatMap {
            try {
                // Mids are matched only after the local description is set, which is when the
                // transceiver for localId can be found.
                val transceiver = rtcPeerConnection.transceivers.find {
                    (it.mid == localId)
                } ?: throw Throwable("remote track not found")
                mapMidTransceiver[localId] = transceiver!!
                this.nextMid++

                rtcPeerConnection.pc?.localDescription?.description
                rtcPeerConnection.pc?.remoteDescription?.description
                return@flatMap Observable.create<Pair<String, MediaStreamTrack>> {
                    // Emits the consumer's local mid together with the track of the transceiver's
                    // receiver.
                    it.onNext(Pair(localId, transceiver.receiver.track()!!))
                }
            } catch (ex: Throwable) {
                throw ex
            }
        }
    }

    /**
     * @param localId audio video id
     */
    override fun stopReceiving(localId: String): Observable<out Any> {
        logger.debug("removeConsumer() [id:${localId}]")
        // Get its associated RTCRtpTransceiver.
        return Observable.just(Unit).flatMap {
            // An unknown localId throws inside flatMap, so the caller receives it through onError.
            val transceiver = mapMidTransceiver[localId]
                    ?: throw Exception("associated RTCRtpTransceiver not found")
            remoteSdp!!.closeMediaSection(transceiver.mid)
            val offer = SessionDescription(SessionDescription.Type.OFFER, remoteSdp!!.getSdp())
            logger.debug("removeConsumer() | calling pc.setRemoteDescription() [offer:${offer.description}]")
            rtcPeerConnection.setRemoteDescription(offer)
        }.flatMap {
            // The answer here uses empty MediaConstraints instead of proprietaryConstraints.
            rtcPeerConnection.createAnswer(MediaConstraints())
        }.flatMap {
            logger.debug("removeConsumer() | calling pc.setLocalDescription() [answer:${it.description}]")
            rtcPeerConnection.setLocalDescription(it)
        }
    }


    override fun restartIce(remoteIceParameters: RTCIceParameters): Observable<out Any> {
        logger.debug("restartIce()")
        return Observable.just(Unit).flatMap {
            // The new remote ICE parameters are written into the remote SDP before it is offered
            // again, so the answer picks them up.
            remoteSdp!!.updateIceParameters(remoteIceParameters)
            if (!transportReady) Observable.create { it.onNext(Unit) }
            val sessionDescription = SessionDescription(SessionDescription.Type.OFFER, remoteSdp!!.getSdp())
            logger.debug("restartIce() | calling pc.setRemoteDescription() [offer:${sessionDescription.description}]")
            rtcPeerConnection.setRemoteDescription(sessionDescription)
        }.flatMap {
            rtcPeerConnection.createAnswer(MediaConstraints())
        }.flatMap {
            logger.debug("restartIce() | calling pc.setLocalDescription() [answer:${it.description}]")
            rtcPeerConnection.setLocalDescription(it)
        }
    }
}
