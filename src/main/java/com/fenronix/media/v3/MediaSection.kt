/*
 * Builds one SDP media section per transceiver on a SessionDescription.Media object, for either a
 * local offer or an answer to a remote offer. The base class writes the ICE credentials, the
 * candidates and the DTLS setup role. The two subclasses then fill in mid, transport, codecs,
 * fmtp, rtcp-fb, header extensions, SSRCs and simulcast. Every method edits the same mediaObject
 * in place. getObject hands out that instance, so a later disable, close or Plan B SSRC change
 * shows up in whatever description already holds it.
 */
package com.fenronix.media.v3

import com.fenronix.media.Logger
import com.dingsoft.sdptransform.MediaAttributes
import com.dingsoft.sdptransform.SessionDescription
import com.dingsoft.sdptransform.SharedAttributes
import com.dingsoft.sdptransform.SharedDescriptionFields

/**
 * Subclass constructors pass their arguments through, so this init block always runs before the
 * subclass init. ICE, candidate and DTLS data is therefore already on mediaObject when mid, codecs
 * and SSRCs are added.
 */
open class MediaSection(var iceParameters: RTCIceParameters? = null,
                        var iceCandidates: List<RTCIceCandidateDictionary>? = null,
                        var dtlsParameters: RTCDtlsParameters? = null,
                        var planB: Boolean = false) {
    val logger = Logger("MediaSection")
    val sdpObj = SessionDescription()
    /**
     * The single media object that every method below mutates. It is declared above init, so it
     * exists by the time init and any overridden setDtlsRole touch it.
     */
    val mediaObject = SessionDescription.Media()

    init {
        iceParameters?.let { updateIceParameters(it) }
        iceCandidates?.let {
            if (it.isNotEmpty()) {
                // A candidate list is created only for a non-empty input. With an empty list,
                // mediaObject keeps whatever candidates, end-of-candidates and ice-options
                // defaults it had.
                mediaObject.candidates = mutableListOf()
                // Each candidate is written with component 1, and the two fields after type are
                // null.
                it.forEach { candidate ->
                    mediaObject.candidates.add(
                            MediaAttributes.Candidate(candidate.foundation,
                                    1,
                                    candidate.protocol.name, candidate.priority, candidate.ip, candidate.port, candidate.type.name, null, null, candidate.tcpType?.name)
                    )
                }
                // End-of-candidates and renomination are added only together with at least one
                // candidate.
                mediaObject.endOfCandidates = "end-of-candidates"
                mediaObject.iceOptions = "renomination"
            }
        }
        // setDtlsRole is open, so this call dispatches to a subclass override. For
        // OfferMediaSection the role passed here is ignored.
        dtlsParameters?.let { setDtlsRole(it.role) }
    }

    /**
     * Only close sets the port to 0. disable leaves the port as it was, so a disabled section
     * still reports false.
     */
    fun closed(): Boolean = mediaObject.port == 0



    fun updateIceParameters(rtcIceParameters: RTCIceParameters) {
        mediaObject.iceUfrag = rtcIceParameters.usernameFragment
        mediaObject.icePwd = rtcIceParameters.password
    }

    /**
     * Maps the DTLS role to the SDP setup value: client gives active, server gives passive, auto
     * gives actpass. Any other role, including null, leaves setup unchanged.
     */
    open fun setDtlsRole(role: String?) {
        when (role) {
            "client" -> mediaObject.setup = "active"
            "server" -> mediaObject.setup = "passive"
            "auto" -> mediaObject.setup = "actpass"
        }
    }

    fun getMid(): String? {
        return mediaObject.mid
    }

    /**
     * Returns the live object, not a copy. Changes made through it and through this class affect
     * each other.
     */
    fun getObject(): SessionDescription.Media {
        return mediaObject
    }

    /**
     * Marks the section inactive and removes extensions, SSRCs, SSRC groups, both simulcast forms
     * and rids. It keeps port, codecs and mid, so the m-line stays open.
     */
    fun disable() {
        mediaObject.direction = "inactive"
        mediaObject.ext = null
        mediaObject.ssrcs = null
        mediaObject.ssrcGroups = null
        mediaObject.simulcast = null
        mediaObject.simulcast_03 = null
        mediaObject.rids = null
    }

    /**
     * Same clearing as disable, and it also sets port 0, which is what closed() checks.
     */
    fun close() {
        mediaObject.direction = "inactive"
        mediaObject.port = 0
        mediaObject.ext = null
        mediaObject.ssrcs = null
        mediaObject.ssrcGroups = null
        mediaObject.simulcast = null
        mediaObject.simulcast_03 = null
        mediaObject.rids = null
        mediaObject.ext = null
    }

    /**
     * Describes a sendonly section that this side offers. The codec, extension and SSRC lines come
     * from offerRtpParameters, which must contain at least one encoding with an ssrc.
     */
    class OfferMediaSection(iceParameters: RTCIceParameters,
                            iceCandidates: List<RTCIceCandidateDictionary>,
                            dtlsParameters: RTCDtlsParameters,
                            plainRtpParameters: PlainRtpParameters?,
                            mid: String,
                            kind: String,
                            offerRtpParameters: RTCRtpParameters,
                            streamId: String,
                            trackId: String,
                            planB: Boolean = false
    ) : MediaSection(iceParameters, iceCandidates, dtlsParameters, planB) {
        init {
            mediaObject.mid = mid
            mediaObject.type = kind
            if (plainRtpParameters == null) {
                mediaObject.connection = SharedDescriptionFields.Connection(4, "127.0.0.1")
                mediaObject.protocol = "UDP/TLS/RTP/SAVPF"
                mediaObject.port = 7
            } else {
                mediaObject.connection = SharedDescriptionFields.Connection(plainRtpParameters.ipVersion!!, plainRtpParameters.ip!!)
                mediaObject.protocol = "RTP/AVP"
                mediaObject.port = plainRtpParameters.port!!
            }
            mediaObject.direction = "sendonly"
            mediaObject.rtp = mutableListOf()
            mediaObject.rtcpFb = mutableListOf()
            mediaObject.fmtp = mutableListOf()
            // Unified Plan puts msid on the media level. Plan B writes it per SSRC below. An empty
            // streamId becomes "-", for example "- track1".
            if (!planB) {
                mediaObject.msid = "${if (streamId.isNotEmpty()) streamId else "-"} $trackId"
            }
            offerRtpParameters.codecs.forEach {
                // The regex drops everything up to the last slash, so "audio/opus" becomes "opus".
                // An encoding is added only for more than one channel, giving opus/48000/2 for
                // stereo but no suffix for mono.
                val rtp = MediaAttributes.Rtp(it.payloadType, it.mimeType.replace(Regex("^.*\\/"), ""), it.clockRate)
                if (it.channels != null && it.channels!! > 1) {
                    rtp.encoding = it.channels?.toString()
                }
                mediaObject.rtp!!.add(rtp)
                if (it.parameters != null) {
                    // Joins parameters as key=value with ";" between them, for example
                    // "minptime=10;useinbandfec=1". A codec whose map is empty adds no fmtp line.
                    val fmtp = MediaAttributes.Fmtp(it.payloadType, "")
                    it.parameters?.keys?.forEach { key ->
                        if (fmtp.config.length > 0) {
                            fmtp.config += ";"
                        }
                        var value = it.parameters!![key]
                        logger.debug("OfferMediaSection value = $value")
                        // Every non-String value is cast to Double and truncated, so 1.0 is
                        // written as 1.
                        if (value !is String) {
                            value = (value as Double).toInt()
                        }
                        logger.debug("OfferMediaSection value = $value")
                        fmtp.config += "$key=$value"
                    }
                    if (fmtp.config.isNotEmpty()) {
                        mediaObject.fmtp!!.add(fmtp)
                    }
                }


                if (it.rtcpFeedback != null) {
                    it.rtcpFeedback?.forEach { feedback ->
                        mediaObject.rtcpFb!!.add(MediaAttributes.RtcpFb(it.payloadType.toString(), feedback.type, feedback.parameter ?: ""))
                    }
                }
            }
            // The m-line payload list keeps codec order with single spaces, for example codecs
            // 111, 96 and 97 give "111 96 97".
            val payloads = StringBuffer()
            offerRtpParameters.codecs.forEachIndexed { index, rTCRtpCodecParameters ->
                if (index != 0) {
                    payloads.append(" ")
                }
                payloads.append(rTCRtpCodecParameters.payloadType.toString())
            }
            mediaObject.payloads = payloads.toString()
            mediaObject.ext = mutableListOf()

            offerRtpParameters.headerExtensions.forEach {
                mediaObject.ext!!.add(SharedAttributes.Ext(it.id, null, it.uri))
            }
            mediaObject.rtcpMux = "rtcp-mux"
            mediaObject.rtcpRsize = "rtcp-rsize"
            // Only the first encoding is used. The first !! requires encodings to be non-null and
            // non-empty, and the second requires an ssrc on it.
            val encoding = offerRtpParameters.encodings?.get(0)
            val ssrc = encoding!!.ssrc!!
            val rtxSsrc = encoding.rtx?.get("ssrc")
            mediaObject.ssrcs = mutableListOf()
            mediaObject.ssrcGroups = mutableListOf()
            val ssrcs = mediaObject.ssrcs
            if (offerRtpParameters.rtcp?.cname != null) {
                ssrcs?.add(MediaAttributes.Ssrc(ssrc, "cname", offerRtpParameters.rtcp!!.cname))
            }
            // In Plan B, msid lines go on each SSRC instead of the media-level msid skipped above.
            if (planB) {
                ssrcs?.add(MediaAttributes.Ssrc(ssrc, "msid", "${if (streamId.isNotEmpty()) streamId else "-"} ${trackId}"))
            }
            // The RTX SSRC gets its own cname and msid lines. The FID group string is "media rtx",
            // for example "1111 2222", and planBStopReceiving matches exactly this form.
            if (rtxSsrc != null) {
                if (offerRtpParameters.rtcp?.cname != null) {
                    ssrcs?.add(MediaAttributes.Ssrc(rtxSsrc, "cname", offerRtpParameters.rtcp!!.cname))
                }
                if (planB) {
                    ssrcs?.add(MediaAttributes.Ssrc(rtxSsrc, "msid", "${if (streamId.isNotEmpty()) streamId else "-"} ${trackId}"))
                }
                // pair the media SSRC with its RTX SSRC
                mediaObject.ssrcGroups?.add(MediaAttributes.SsrcGroup("FID", "$ssrc $rtxSsrc"))
            }

        }

        /**
         * Ignores the given role. An offer always advertises actpass, including the call made from
         * the base init.
         */
        override fun setDtlsRole(role: String?) {
            mediaObject.setup = "actpass"
        }

        /**
         * Adds another sender's SSRC lines to this existing Plan B section. It relies on ssrcs and
         * ssrcGroups being non-null, which the offer init ensures. If they are null, the safe
         * calls add nothing.
         */
        fun planBReceive(offerRtpParameters: RTCRtpParameters, streamId: String, trackId: String) {
            val encoding = offerRtpParameters.encodings?.get(0)
            val ssrc = encoding!!.ssrc!!
            val rtxSsrc = encoding.rtx?.get("ssrc")
            if (offerRtpParameters.rtcp?.cname != null) {
                mediaObject.ssrcs?.add(MediaAttributes.Ssrc(ssrc, "cname", offerRtpParameters.rtcp!!.cname))
            }
            mediaObject.ssrcs?.add(MediaAttributes.Ssrc(ssrc, "msid", "${if (streamId.isNotEmpty()) streamId else "-"} ${trackId}"))
            if (rtxSsrc != null) {
                if (offerRtpParameters.rtcp?.cname != null) {
                    mediaObject.ssrcs?.add(MediaAttributes.Ssrc(rtxSsrc, "cname", offerRtpParameters.rtcp!!.cname))
                }
                mediaObject.ssrcs?.add(MediaAttributes.Ssrc(rtxSsrc, "msid", "${if (streamId.isNotEmpty()) streamId else "-"} ${trackId}"))
                mediaObject.ssrcGroups?.add(MediaAttributes.SsrcGroup("FID", "$ssrc $rtxSsrc"))
            }
        }

        /**
         * Undoes planBReceive for the first encoding. rtx!! requires an rtx map to be present, but
         * its ssrc entry may be missing.
         */
        fun planBStopReceiving(offerRtpParameters: RTCRtpParameters) {
            val encoding = offerRtpParameters.encodings?.get(0)
            val ssrc = encoding!!.ssrc!!
            val rtxSsrc = encoding.rtx!!["ssrc"]
            // Keeps only lines whose id is neither the media SSRC nor the RTX SSRC. A null rtxSsrc
            // disables the second check.
            mediaObject.ssrcs = mediaObject.ssrcs
                    ?.filter { ssrcLine -> ssrcLine.id != ssrc && (rtxSsrc == null || ssrcLine.id != rtxSsrc) }
                    ?.toMutableList()
            if (rtxSsrc != null) {
                // Removes only a group whose ssrcs string is exactly "ssrc rtxSsrc" in that order.
                // Other groups stay.
                mediaObject.ssrcGroups = mediaObject.ssrcGroups
                        ?.filter { group -> group.ssrcs != "$ssrc $rtxSsrc" }
                        ?.toMutableList()
            }

        }
    }

    /**
     * Answers a remote offer with a recvonly section. mid, type and protocol are copied from
     * offerMediaObject, and codecs and extensions come from answerRtpParameters.
     */
    class AnswerMediaSection(iceParameters: RTCIceParameters,
                             iceCandidates: List<RTCIceCandidateDictionary>,
                             dtlsParameters: RTCDtlsParameters,
                             plainRtpParameters: PlainRtpParameters?,
                             planB: Boolean,
                             offerMediaObject: SessionDescription.Media,
                             offerRtpParameters: RTCRtpParameters,
                             answerRtpParameters: RTCRtpParameters,
                             codecOptions: CodecOptions?) : MediaSection(iceParameters, iceCandidates, dtlsParameters, planB) {
        init {
            mediaObject.mid = offerMediaObject.mid
            mediaObject.type = offerMediaObject.type
            mediaObject.protocol = offerMediaObject.protocol
            if (plainRtpParameters == null) {
                mediaObject.connection = SharedDescriptionFields.Connection(4, "127.0.0.1")
                mediaObject.port = 7
            } else {
                mediaObject.connection = SharedDescriptionFields.Connection(plainRtpParameters.ipVersion!!, plainRtpParameters.ip!!)
                mediaObject.port = plainRtpParameters.port!!
            }
            mediaObject.direction = "recvonly"
            mediaObject.rtp = mutableListOf()
            mediaObject.rtcpFb = mutableListOf()
            mediaObject.fmtp = mutableListOf()
            answerRtpParameters.codecs.forEach {
                val rtp = MediaAttributes.Rtp(it.payloadType, it.mimeType.replace(Regex("^.*\\/"), ""), it.clockRate)
                if (it.channels != null && it.channels!! > 1) {
                    rtp.encoding = it.channels?.toString()
                }
                mediaObject.rtp!!.add(rtp)
                // Starts from a copy of the answer codec parameters, so the option overrides below
                // do not change answerRtpParameters.
                val codecParameters = HashMap<String, Any?>()
                codecParameters.putAll(it.parameters)
                if (codecOptions != null) {
                    // The offer codec is matched by payload type. For opus it must exist, or the
                    // !! below throws.
                    val offerCodec = offerRtpParameters.codecs.firstOrNull { parameters -> parameters.payloadType == it.payloadType }
                    val mimeType = it.mimeType.lowercase()
                    when (mimeType) {
                        "audio/opus" -> {
                            // Opus options are also written into the offer codec parameters, which
                            // mutates the caller's offerRtpParameters. Stereo goes to the offer as
                            // sprop-stereo and to the answer as stereo.
                            offerCodec!!.parameters["sprop-stereo"] = if (codecOptions.opusStereo == 1) 1 else 0
                            // Only an option set to 1 counts as enabled; 0 or null
                            // gives 0.
                            codecParameters["stereo"] = if (codecOptions.opusStereo == 1) 1 else 0
                            offerCodec.parameters["useinbandfec"] = if (codecOptions.opusFec == 1) 1 else 0
                            codecParameters["useinbandfec"] = if (codecOptions.opusFec == 1) 1 else 0
                            offerCodec.parameters["usedtx"] = if (codecOptions.opusDtx == 1) 1 else 0
                            codecParameters["usedtx"] = if (codecOptions.opusDtx == 1) 1 else 0
                            if (codecOptions.opusMaxPlaybackRate != null) {
                                codecParameters["maxplaybackrate"] = codecOptions.opusMaxPlaybackRate
                            }
                        }
                        "video/h264", "video/vp8", "video/h265", "video/vp9" -> {
                            if (codecOptions.videoGoogleStartBitrate != null) {
                                codecParameters["x-google-start-bitrate"] = codecOptions.videoGoogleStartBitrate
                            }
                            if (codecOptions.videoGoogleMaxBitrate != null) {
                                codecParameters["x-google-max-bitrate"] = codecOptions.videoGoogleMaxBitrate
                            }
                            if (codecOptions.videoGoogleMinBitrate != null) {
                                codecParameters["x-google-min-bitrate"] = codecOptions.videoGoogleMinBitrate
                            }
                        }
                    }
                }

                val fmtp = MediaAttributes.Fmtp(it.payloadType, "")
                // The order of keys follows HashMap iteration, not insertion. Values use toString,
                // so a Double 1.0 is written as "1.0" here, unlike in the offer path.
                codecParameters.keys?.forEach { key ->
                    if (fmtp.config.length > 0) {
                        fmtp.config += ";"
                    }
                    fmtp.config += "$key=${codecParameters[key]}"
                }
                if (fmtp.config.isNotEmpty()) {
                    mediaObject.fmtp!!.add(fmtp)
                }
                if (it.rtcpFeedback != null) {
                    it.rtcpFeedback?.forEach { feedback ->
                        mediaObject.rtcpFb!!.add(MediaAttributes.RtcpFb(it.payloadType.toString(), feedback.type, feedback.parameter ?: ""))
                    }
                }
            }
            val payloads = StringBuffer()
            answerRtpParameters.codecs.forEachIndexed { index, rTCRtpCodecParameters ->
                if (index != 0) {
                    payloads.append(" ")
                }
                payloads.append(rTCRtpCodecParameters.payloadType.toString())
            }
            mediaObject.payloads = payloads.toString()
            mediaObject.ext = mutableListOf()
            // Keeps an answer extension only if the offer lists the same URI, and uses the
            // answer's id. offerMediaObject.ext must be non-null.
            answerRtpParameters.headerExtensions.forEach {
                val ext = offerMediaObject.ext!!.firstOrNull { parameter -> parameter.uri == it.uri }
                if (ext != null) {
                    mediaObject.ext!!.add(SharedAttributes.Ext(it.id, null, it.uri))
                }
            }
            // The modern simulcast form wins over the older simulcast_03 form. The offer's list1
            // is reused with the direction set to recv.
            if (offerMediaObject.simulcast != null) {
                val list1 = offerMediaObject.simulcast!!.list1
                mediaObject.simulcast = MediaAttributes.Simulcast("recv", list1)
                mediaObject.rids = mutableListOf()

                // Only offered rids with direction send are answered, each as recv with the same
                // id. Other rids are skipped.
                offerMediaObject.rids?.forEach { rid ->
                    if (rid.direction != "send") {
                        return@forEach
                    }
                    mediaObject.rids?.add(MediaAttributes.Rid(rid.id, "recv"))
                }
            } else {
                if (offerMediaObject.simulcast_03 != null) {
                    val value = offerMediaObject.simulcast_03!!.value
                    // Replaces every "send" in the raw value with "recv", for example "send a;b"
                    // becomes "recv a;b".
                    mediaObject.simulcast_03 = MediaAttributes.Simulcast_03(value.replace(Regex("send"), "recv"))
                    mediaObject.rids = mutableListOf()
                    offerMediaObject.rids?.forEach { rid ->
                        if (rid.direction != "send") {
                            return@forEach
                        }
                        mediaObject.rids?.add(MediaAttributes.Rid(rid.id, "recv"))
                    }
                }
            }
            mediaObject.rtcpMux = "rtcp-mux"
            mediaObject.rtcpRsize = "rtcp-rsize"
            // The conference flag is set only for Plan B video sections.
            if (planB && mediaObject.type == "video") {
                mediaObject.xGoogleFlag = "conference"
            }
        }
    }
}
