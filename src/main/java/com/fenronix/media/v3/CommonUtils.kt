package com.fenronix.media.v3

import com.dingsoft.sdptransform.MediaAttributes
import com.dingsoft.sdptransform.SessionDescription

/**
 * Reads what the handlers need out of a parsed local SDP (codecs, header extensions, DTLS
 * fingerprint and role, cname) and writes negotiated codec parameters back into an answer.
 */
object CommonUtils {

    /**
     * The RTP capabilities a local offer shows: one codec per rtpmap of the audio and video
     * sections (its fmtp parameters and rtcp-fb entries attached) and their header extensions.
     */
    fun extractRtpCapabilities(sdpObject: SessionDescription): RTCRtpCapabilities {
        // Keeps rtpmap order, which is the offer's codec preference. It is keyed by payload so
        // later fmtp and rtcp-fb lines find their codec.
        val codecsByPayload = LinkedHashMap<Int, RTCRtpCodecCapability>()
        val feedbackByPayload = HashMap<Int, MutableList<RtcpFeedback>>()
        val headerExtensions = mutableListOf<RTCRtpHeaderExtensionCapability>()
        // Only the first audio and the first video section count; later ones are skipped.
        var gotAudio = false
        var gotVideo = false

        for (m in sdpObject.media) {
            val kind = m.type
            when (kind) {
                "audio" -> if (gotAudio) continue else gotAudio = true
                "video" -> if (gotVideo) continue else gotVideo = true
                else -> continue
            }
            m.rtp?.forEach { rtp ->
                val feedback = mutableListOf<RtcpFeedback>()
                val codec = RTCRtpCodecCapability(
                    channels = if (kind == "audio") rtp.encoding?.toIntOrNull() ?: 1 else null,
                    clockRate = rtp.rate,
                    mimeType = "$kind/${rtp.codec}",
                    kind = kind,
                    preferredPayloadType = rtp.payload,
                    parameters = mutableMapOf(),
                    rtcpFeedback = feedback
                )
                codecsByPayload[rtp.payload] = codec
                feedbackByPayload[rtp.payload] = feedback
            }
            m.fmtp?.forEach { fmtp ->
                codecsByPayload[fmtp.payload]?.parameters?.putAll(parseParams(fmtp.config))
            }
            m.rtcpFb?.forEach { fb ->
                fb.payload.toIntOrNull()?.let { feedbackByPayload[it] }?.add(RtcpFeedback(fb.type, fb.subtype))
            }
            m.ext?.forEach { ext ->
                headerExtensions.add(RTCRtpHeaderExtensionCapability(uri = ext.uri, kind = kind, preferredId = ext.value))
            }
        }
        return RTCRtpCapabilities(codecsByPayload.values.toMutableList(), headerExtensions)
    }

    /**
     * The DTLS parameters of a local SDP: the fingerprint of the first section with ICE
     * credentials (or of the session) and the role its a=setup shows.
     */
    fun extractDtlsParameters(sdpObject: SessionDescription): RTCDtlsParameters {
        // Port 0 marks a rejected section, so it is passed over.
        val media = sdpObject.media.firstOrNull { it.iceUfrag != null && it.port != 0 }
            ?: throw Exception("no active media section found")
        // A section-level fingerprint comes before the session-level one.
        val fingerprint = media.fingerprint ?: sdpObject.fingerprint
            ?: throw Exception("no DTLS fingerprint found")
        // a=setup:active means this side opens DTLS, so it is the client. An absent or other value
        // gives a null role.
        val role = when (media.setup) {
            "active" -> "client"
            "passive" -> "server"
            "actpass" -> "auto"
            else -> null
        }
        return RTCDtlsParameters(listOf(RTCDtlsFingerprint(fingerprint.type, fingerprint.hash)), role)
    }

    /**
     * Writes into the answer's fmtp what the offered codecs ask of it: an opus sender that sends
     * stereo (sprop-stereo) gets stereo=1 in the answer.
     */
    fun applyCodecParameters(offerRtpParameters: RTCRtpParameters, answerMediaObject: SessionDescription.Media) {
        for (codec in offerRtpParameters.codecs) {
            // Case-insensitive; only opus is touched.
            if (codec.mimeType.lowercase() != "audio/opus") continue
            // Codecs the answer does not carry are skipped.
            if (answerMediaObject.rtp?.any { it.payload == codec.payloadType } != true) continue
            // Creates the fmtp list, and an entry for the payload, when the answer has none.
            val fmtps = answerMediaObject.fmtp ?: mutableListOf<MediaAttributes.Fmtp>().also { answerMediaObject.fmtp = it }
            val fmtp = fmtps.firstOrNull { it.payload == codec.payloadType }
                ?: MediaAttributes.Fmtp(codec.payloadType, "").also { fmtps.add(it) }
            val parameters = parseParams(fmtp.config)
            val spropStereo = codec.parameters["sprop-stereo"]
            if (spropStereo != null) {
                // sprop-stereo=1 gives stereo=1 and 0 gives 0. Without sprop-stereo any existing
                // stereo value is left.
                parameters["stereo"] = if (isTrue(spropStereo)) 1 else 0
            }
            // Existing keys keep their order and a new stereo goes last, e.g.
            // "minptime=10;useinbandfec=1;stereo=1".
            fmtp.config = parameters.entries.joinToString(";") { "${it.key}=${it.value}" }
        }
    }

    /** "L1T3", "S3T3", "L3T3_KEY" ...: spatial and temporal layer counts; 1/1 when absent. */
    fun parseScalabilityMode(scalabilityMode: String?): ScalabilityMode {
        // "L3T3_KEY" gives 3/3. A null or non-matching string, e.g. "foo", gives 1/1.
        val match = Regex("^[LS]([1-9]\\d?)T([1-9]\\d?)").find(scalabilityMode ?: "")
            ?: return ScalabilityMode(1, 1)
        return ScalabilityMode(match.groupValues[1].toInt(), match.groupValues[2].toInt())
    }

    fun getCname(offerMediaObject: SessionDescription.Media): String? =
        offerMediaObject.ssrcs?.firstOrNull { it.attribute == "cname" }?.value

    /** "a=1;b=x" to an ordered map; whole numbers become Int, other values stay text. */
    private fun parseParams(config: String): MutableMap<String, Any> {
        val parameters = LinkedHashMap<String, Any>()
        config.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { pair ->
            val key = pair.substringBefore('=')
            // A pair without "=" keeps its key with an empty value: "x" gives {x: ""}.
            val value = pair.substringAfter('=', "")
            // Only whole numbers convert; "1.5" stays text.
            parameters[key] = value.toIntOrNull() ?: value
        }
        return parameters
    }

    /**
     * Text counts only as "1" or "true"; "yes" is false.
     */
    private fun isTrue(value: Any): Boolean = when (value) {
        is Boolean -> value
        is Number -> value.toDouble() != 0.0
        else -> value.toString() == "1" || value.toString() == "true"
    }
}
