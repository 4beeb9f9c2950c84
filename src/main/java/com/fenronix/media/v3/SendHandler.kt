/*
 * Sends local media tracks over a WebRTC peer connection that makes every offer itself and answers
 * it with SDP built locally by remoteSdp. In send, a send-only transceiver is added, an offer is
 * created and munged for simulcast or VP9 SVC, and the local description is set. Sending RTP
 * parameters are then read from that SDP, remoteSdp turns them into the answer, and the
 * transceiver is stored in mapMidTransceiver under its mid. stopSending, replaceTrack and
 * setMaxSpatialLayer find the transceiver by that mid, and stopSending and restartIce repeat the
 * offer and answer cycle. A bus subscription made at construction caps video encoding bitrates
 * when the video config changes.
 */
package com.fenronix.media.v3

import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.registerInBus
import com.fenronix.media.utils.VideoUtils
import com.dingsoft.sdptransform.SdpTransform
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription

/**
 * The per-kind maps are keyed by the track's kind: the first is the template for local sending
 * parameters, and the second is handed to remoteSdp.send for the matching kind.
 */
class SendHandler constructor(
    iceParameters: RTCIceParameters,
    iceCandidates: List<RTCIceCandidateDictionary>,
    dtlsParameters: RTCDtlsParameters,
    iceServers: List<PeerConnection.IceServer>,
    iceTransportPolicy: String,
    proprietaryConstraints: MediaConstraints,
    rtpParametersByKind: HashMap<String, RTCRtpParameters>,
    rtpRemoteParametersByKind: HashMap<String, RTCRtpParameters>,
    var stream: MediaStream? = MediaStream(0)
) : Handler(
    iceParameters, iceCandidates, dtlsParameters, iceServers,
    iceTransportPolicy, proprietaryConstraints
) {

    /**
     * Holds the id of each track passed to send; the id is added as soon as send is called, before
     * the returned Observable is subscribed.
     */
    private val _trackIds: HashSet<String> = hashSetOf()
    /**
     * send clones the entry for the track's kind before editing it, and throws (through !!) if
     * that kind has no entry.
     */
    internal var _sendingRtpParametersByKind: HashMap<String, RTCRtpParameters> = rtpParametersByKind
    private var _sendingRemoteRtpParametersByKind: HashMap<String, RTCRtpParameters> = rtpRemoteParametersByKind

    /**
     * The subscription is tied to this handler through registerInBus and handles each encodings
     * change on the Android main thread.
     */
    init {
        RxBus.rxBus.ofType(EventEncodingsChange::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                logger.debug("EventEncodingsChange ${event.videoConfig.maxBitrate}")
                val videoConfig = event.videoConfig
                // The caps are for the camera: the first sender with a video track (audio is
                // produced first, so it is not senders[0]).
                val sender = rtcPeerConnection.senders.firstOrNull { it.track()?.kind() == "video" }
                    ?: return@subscribe
                val parameters = sender.parameters
                val encodings = parameters.encodings
                // A sender with no encodings has nothing to cap, so its parameters are left
                // untouched.
                if (encodings.isEmpty()) {
                    return@subscribe
                }
                // Per-layer bitrate caps (bps) for the selected resolution
                val bitrates = mutableListOf<Int>().apply {
                    // The when has no else branch, so an unlisted config leaves bitrates empty;
                    // the loop below then breaks at i == 0 and unchanged parameters are set back.
                    // R90 gives the two lower layers the same 100000 bps cap.
                    when (videoConfig) {
                        VideoUtils.instance.R1080 -> {
                            add(100000)
                            add(300000)
                            add(1920000)
                        }
                        VideoUtils.instance.R720 -> {
                            add(100000)
                            add(300000)
                            add(1280000)
                        }
                        VideoUtils.instance.R540 -> {
                            add(100000)
                            add(300000)
                            add(960000)
                        }
                        VideoUtils.instance.R360 -> {
                            add(100000)
                            add(300000)
                            add(640000)
                        }
                        VideoUtils.instance.R180 -> {
                            add(100000)
                            add(300000)
                            add(320000)
                        }
                        VideoUtils.instance.R90 -> {
                            add(100000)
                            add(100000)
                            add(160000)
                        }
                    }
                }
                // Each listed resolution has three caps, so at most three encodings are set (other
                // presets have none). For R720, layers 0, 1 and 2 get 100000, 300000 and 1280000
                // bps. The sender's parameters are a copy: they take effect when set back.
                for (i in encodings.indices) {
                    // This stops indexing past the caps. With four encodings at R360, layers 0 to
                    // 2 get 100000, 300000 and 640000, and layer 3 keeps its old value. With two
                    // encodings, only 100000 and 300000 are applied.
                    if (i == bitrates.size) break
                    encodings[i].maxBitrateBps = bitrates[i]
                }
                sender.setParameters(parameters)

            }.registerInBus(this)
    }

    /**
     * Emits the transceiver's mid with the final sending parameters. Each flatMap stage runs only
     * after the previous one emits, so the offer is created, set locally and answered strictly in
     * that order.
     */
    override fun send(
        track: MediaStreamTrack,
        encodings: List<RtpEncoding>,
        codecOptions: CodecOptions?
    ): Observable<Pair<String, RTCRtpParameters>> {

        logger.debug("send() [kind:${track.kind()}, trackId:${track.id()}]")
        _trackIds.add(track.id())

        // These locals are shared across the chain's stages: a later stage reads what an earlier
        // stage stored in them.
        var localId: String = ""
        var transceiver: RtpTransceiver? = null
        var offer: SessionDescription? = null
        var sendingRtpParameters: RTCRtpParameters? = null
        var sdpTransform = SdpTransform()

        var localSdpObj: com.dingsoft.sdptransform.SessionDescription? = null
        var offerMediaObject: com.dingsoft.sdptransform.SessionDescription.Media? = null
        var hackVp9Svc = false

        return Observable.just(Unit)
            .flatMap {
                // The second RtpTransceiverInit argument is the stream id list, so the track's own
                // id is used as its stream id.
                transceiver = rtcPeerConnection.addTransceiver(
                    track,
                    RtpTransceiver.RtpTransceiverInit(
                        RtpTransceiver.RtpTransceiverDirection.SEND_ONLY, arrayListOf(track.id())
                    )
                )

                Observable.create<Unit> {
                    it.onNext(Unit)
                }
            }.flatMap {
                rtcPeerConnection.createOffer(proprietaryConstraints)
            }.flatMap {
                logger.debug("send()->createOffer() offer = ${it.description}")
                offer = it
                localSdpObj = SdpTransform().parse(offer!!.description)
                logger.debug("rtcPeerConnection.setLocalDescription ${offer!!.description}")
                sendingRtpParameters = Utils.clone(
                    _sendingRtpParametersByKind[track.kind()]!!,
                    RTCRtpParameters::class.java
                )
                // Transport is set up only while transportReady is false, which in effect means on
                // the first send; setupTransport gets the string "server" and the parsed offer.
                if (!transportReady) {
                    setupTransport("server", localSdpObj)
                } else {
                    Observable.create {
                        it.onNext(Unit)
                    }
                }
            }.flatMap {
                // The index of the next remote media section (0 when remoteSdp is null) also picks
                // the local offer section to edit, so both SDPs must list their sections in the
                // same order.
                val idx = remoteSdp?.getNextMediaSectionIdx()?.first ?: 0
                /*整合了simulcast*/
                if (encodings.size > 1) {
                    localSdpObj = SdpTransform().parse(offer?.description!!)
                    offerMediaObject = localSdpObj!!.media[idx]
                    UnifiedPlanUtils.addLegacySimulcast(offerMediaObject!!, encodings.size)
                    offer = SessionDescription(
                        SessionDescription.Type.OFFER,
                        SdpTransform().write(localSdpObj!!)
                    )
                }

                // With no encodings, the mode parsed from null decides spatialLayers.
                val scalabilityMode: ScalabilityMode = if (encodings.isNotEmpty())
                    CommonUtils.parseScalabilityMode(encodings[0].scalabilityMode)
                else CommonUtils.parseScalabilityMode(null)
                val spatialLayers: Int = scalabilityMode.spatialLayers
                /*整合了svc*/
                if (
                    encodings.size == 1 &&
                    spatialLayers > 1 &&
                    sendingRtpParameters!!.codecs[0].mimeType.lowercase() == "video/vp9"
                ) {
                    // This is the VP9 SVC case: one encoding with several spatial layers, where
                    // the section is given one simulcast entry per spatial layer (3 layers gives
                    // addLegacySimulcast with 3). The flag tells the next stage to keep just the
                    // first derived encoding.
                    hackVp9Svc = true
                    localSdpObj = SdpTransform().parse(offer!!.description)
                    offerMediaObject = localSdpObj!!.media[idx]
                    UnifiedPlanUtils.addLegacySimulcast(offerMediaObject!!, spatialLayers)
                    offer = SessionDescription(
                        SessionDescription.Type.OFFER,
                        sdpTransform.write(localSdpObj!!)
                    )
                }

                // The munged offer is applied, so the SDP read back in the next stage contains the
                // added simulcast lines.
                rtcPeerConnection.setLocalDescription(offer!!)

            }.flatMap { _ ->

                val nextSection = remoteSdp?.getNextMediaSectionIdx()
                val mid = nextSection?.second ?: ""
                val idx = nextSection?.first ?: 0
                // The mid is available only once the local description is set; it becomes the key
                // in mapMidTransceiver and the id returned to the caller.
                localId = transceiver!!.mid
                sendingRtpParameters!!.mid = localId
                // The applied local description is parsed again, rather than the offer variable,
                // so the cname and encodings come from what the connection accepted.
                localSdpObj = sdpTransform.parse(rtcPeerConnection.localDescription.description)
                offerMediaObject = localSdpObj!!.media[idx]

                sendingRtpParameters!!.rtcp!!.cname = CommonUtils.getCname(offerMediaObject!!)
                // The encodings read from the offer section replace those in the cloned template.
                sendingRtpParameters!!.encodings = UnifiedPlanUtils.getRtpEncodings(offerMediaObject!!);

                /*encodings 与sendingRtpParameters中的encodings合并*/
                if (encodings.isNotEmpty()) {
                    for (i in sendingRtpParameters!!.encodings!!.indices) {
                        if (i < encodings.size && encodings[i] != null) {
                            sendingRtpParameters!!.encodings!![i]!!.scalabilityMode =
                                encodings[i].scalabilityMode
                            sendingRtpParameters!!.encodings!![i]!!.encodingId =
                                encodings[i].encodingId
                            sendingRtpParameters!!.encodings!![i]!!.maxBitrate =
                                encodings[i].maxBitrate
                            sendingRtpParameters!!.encodings!![i]!!.profile = encodings[i].profile
                            sendingRtpParameters!!.encodings!![i]!!.scaleResolutionDownBy = encodings[i].scaleResolutionDownBy
                        }
                    }
                }
                /*svc*/
                if (hackVp9Svc) {
                    // Under the VP9 SVC case the section lists several entries, but only the first
                    // encoding is kept in the parameters returned and passed on.
                    sendingRtpParameters!!.encodings = mutableListOf<RtpEncoding>().apply {
                        add(sendingRtpParameters!!.encodings!![0])
                    }

                }

                /*svc*/
                if (sendingRtpParameters!!.encodings!!.size > 1 &&
                    (sendingRtpParameters!!.codecs[0].mimeType.lowercase() == "video/vp8"
                            ||
                            sendingRtpParameters!!.codecs[0].mimeType.lowercase() == "video/h264")
                ) {
                    // This overwrites any scalabilityMode copied from the caller for
                    // multi-encoding VP8 or H264.
                    for (encoding in sendingRtpParameters!!.encodings!!) {
                        encoding.scalabilityMode = "S1T3";
                    }
                }

                // remoteSdp adds the answer section for this offer section using both local and
                // remote parameters; it throws if no remote parameters exist for the track's kind.
                remoteSdp!!.send(
                    offerMediaObject!!,
                    sendingRtpParameters!!,
                    _sendingRemoteRtpParametersByKind[track.kind()]!!,
                    codecOptions,
                    mid

                )

                // The answer is the whole SDP held by remoteSdp, including sections added by
                // earlier send calls.
                val answer =
                    SessionDescription(SessionDescription.Type.ANSWER, remoteSdp!!.getSdp())

                logger.debug("rtcPeerConnection.remoteSdp!!.getSdp()(${remoteSdp!!.getSdp()}")

                rtcPeerConnection.setRemoteDescription(answer)
            }
            .flatMap {
                // The transceiver is registered only after the answer is applied, so an error in
                // any earlier stage leaves no entry for this mid.
                mapMidTransceiver[localId] = transceiver!!
                Observable.create { emitter ->
                    emitter.onNext(Pair(localId, sendingRtpParameters!!))
                }
            }
    }

    /**
     * The transceiver is looked up by the mid returned from send; an unknown id throws inside
     * flatMap and reaches the subscriber as an error.
     */
    override fun stopSending(localId: String): Observable<Any> {
        return Observable.just(Unit)
            .flatMap {
                val transceiver = mapMidTransceiver[localId]
                    ?: throw Exception("associated RTCRtpTransceiver no found")
                // In org.webrtc the second argument of setTrack is takeOwnership.
                transceiver.sender.setTrack(null, true)
                val sender = transceiver.sender
                rtcPeerConnection.removeTrack(sender)
                // The remote section is closed by the transceiver's mid before the new offer, so
                // the answer built below no longer carries it.
                remoteSdp!!.closeMediaSection(transceiver.mid)

                logger.debug("removeProducer createOffer() pc = ${rtcPeerConnection}")
                rtcPeerConnection.createOffer(proprietaryConstraints)
            }.flatMap {
                logger.debug("removeProducer() | calling pc.setLocalDescription() [offer:${it}]")
                rtcPeerConnection.setLocalDescription(it)
            }.flatMap {
                // The answer is rebuilt from remoteSdp after the section was closed.
                val answer = SessionDescription(SessionDescription.Type.ANSWER, remoteSdp!!.getSdp())
                logger.debug("removeProducer() | calling pc.setLocalDescription() [answer:$answer]")
                rtcPeerConnection.setRemoteDescription(answer)
            }
    }

    /**
     * The track is swapped on the existing sender with no new offer or answer; true hands
     * ownership of the new track to the sender.
     */
    override fun replaceTrack(localId: String, track: MediaStreamTrack): Observable<Any> {
        logger.debug("replaceProducerTrack() [kind:${track.kind()}, trackId:${track.id()}]")
        return Observable.just(Unit)
            .flatMap {
                val transceiver = mapMidTransceiver[localId]
                    ?: throw Exception("associated RTCRtpTransceiver not found")
                transceiver.sender.setTrack(track, true)
                Observable.create<Unit> {
                    it.onNext(Unit)
                }
            }
    }

    override fun setMaxSpatialLayer(localId: String, spatialLayer: Int): Observable<Any> {
        return Observable.just(Unit)
            .flatMap {
                val transceiver = mapMidTransceiver[localId]
                    ?: throw Exception("associated RTCRtpTransceiver not found")
                val parameters = transceiver.sender.parameters
                var idx = 0
                // Encodings up to and including spatialLayer are active. With three encodings and
                // spatialLayer 1, encodings 0 and 1 stay on and 2 is turned off; a negative value
                // turns all of them off.
                for (encoding in parameters.encodings!!) {
                    encoding.active = idx <= spatialLayer
                    idx += 1
                }
                transceiver.sender.setParameters(parameters)
                Observable.create<Unit> {
                    it.onNext(Unit)
                }
            }
    }

    override fun restartIce(remoteIceParameters: RTCIceParameters): Observable<Any> {
        logger.debug("restartIce()")
        return Observable.just(Unit)
            .flatMap {
                // The remote ICE parameters are updated first, so the answer built in the last
                // stage carries them.
                remoteSdp?.updateIceParameters(remoteIceParameters)
                // This uses fresh constraints holding only iceRestart, not proprietaryConstraints,
                // so the new offer gathers new ICE credentials.
                val constraints = MediaConstraints()
                constraints.mandatory.add(
                    MediaConstraints.KeyValuePair(
                        "iceRestart",
                        "true"
                    )
                )
                logger.debug("restartIce createOffer() pc = ${rtcPeerConnection}")
                rtcPeerConnection.createOffer(constraints)
            }
            .flatMap {
                logger.debug("restartIce() | calling pc.setLocalDescription() [offer:${it}]")
                rtcPeerConnection.setLocalDescription(it)
            }
            .flatMap {
                val answer = SessionDescription(SessionDescription.Type.ANSWER, remoteSdp!!.getSdp())
                logger.debug("restartIce() | calling pc.setRemoteDescription() [answer$answer]")
                rtcPeerConnection.setRemoteDescription(answer)
            }
    }

}
