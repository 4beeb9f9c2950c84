/*
 * Negotiates RTP media between a local endpoint and a remote one. getExtendedRtpCapabilities
 * intersects both capability sets into one extended form that records, for each shared codec and
 * header extension, the local and remote payload types, RTX payload types and extension IDs. The
 * other public methods read that extended form: getRecvRtpCapabilities builds what can be
 * received, the two getSending methods build send parameters for one media kind, and canSend,
 * canReceive and getUnsupportedCodecs answer checks. matchCodecs, matchHeaderExtensions and
 * reduceRtcpFeedback are the pairing rules the intersection uses. The object holds no state
 * besides its logger, so the extended capabilities must be computed first and passed in.
 */
package com.fenronix.media.v3

import com.fenronix.media.Logger
import com.fenronix.media.createLogger
import com.fenronix.media.utils.JSONUtils

object Ortc {

    /**
     * Created on first use, so the object can be loaded without building a logger.
     */
    private val logger: Logger by lazy { createLogger() }

    // Combines local and remote RTP capabilities into extended capabilities
    // holding the codecs and header extensions supported by both sides.
    fun getExtendedRtpCapabilities(localCaps: RTCRtpCapabilities, remoteCaps: RTCRtpCapabilities): RTCExtendedRtpCapabilities {
        // Filled in place by the codec, RTX and header extension passes below, in that order; the
        // RTX pass needs the codec pass done first.
        val extendedCaps = RTCExtendedRtpCapabilities()
        // Normalize supported RTP capabilities.
         remoteCaps.codecs.forEach {
            // Rewrites the caller's remote codec parameters in place: a Double such as 1.0 becomes
            // the Int 1, so later equality checks against Int values (packetization-mode, apt
            // versus payload types) succeed. A fraction is truncated, so 1.5 becomes 1. Local
            // parameters are not normalized here.
            it.parameters.forEach { (key, value) ->
                if (value is Double){
                    it.parameters[key] = value.toInt()
                }
            }
        }

        // Extended codecs follow the remote codec order, and each remote codec is paired with at
        // most one local codec.
        for (remoteCodec in remoteCaps.codecs) {
            // RTX codecs are matched separately below. Router capabilities name them by mimeType
            // ("video/rtx"), not always by name.
            if (remoteCodec.name == "rtx" || remoteCodec.mimeType.endsWith("/rtx", ignoreCase = true)) {
                continue;
            }

            // Matching uses strict mode, so VP9 codecs must also agree on profile-id; if several
            // local codecs match, only the first in local order is kept.
            val matchingLocalCodec = localCaps.codecs
                .firstOrNull { codec -> Ortc.matchCodecs(codec, remoteCodec, strict = true, modify = true) }

            if (matchingLocalCodec != null) {
                // A null remote clockRate throws here through the non-null assertion. Both
                // parameter maps are kept, because the receive and send builders each pick one of
                // them.
                val extendedCodec = RTCExtendedRtpCodecCapability(
                    mimeType = remoteCodec.mimeType,
                    kind = remoteCodec.kind,
                    clockRate = remoteCodec.clockRate!!.toInt(),

                    localPayloadType = matchingLocalCodec.preferredPayloadType,

                    // RemotePayload type
                    remotePayloadType = remoteCodec.preferredPayloadType,

                    channels = remoteCodec.channels,
                    rtcpFeedback = Ortc.reduceRtcpFeedback(matchingLocalCodec, remoteCodec),
                    localParameters = matchingLocalCodec.parameters,
                    remoteParameters = remoteCodec.parameters
                )

                extendedCaps.codecs?.add(extendedCodec)
            }
        }

        // Match RTX codecs.
        extendedCaps.codecs
            ?.forEach { extendedCodec ->
                val matchingLocalRtxCodec = localCaps.codecs
                    .firstOrNull { c ->
                        Regex(".+\\/rtx$", RegexOption.IGNORE_CASE).containsMatchIn(c.mimeType) &&
                                c.parameters.containsKey("apt") &&
                                c.parameters["apt"].let { apt -> if (apt is Double) apt.toInt() else apt } == extendedCodec.localPayloadType
                    }
                val matchingRemoteRtxCodec = remoteCaps.codecs
                    .firstOrNull { c ->
                        Regex(".+\\/rtx$", RegexOption.IGNORE_CASE).containsMatchIn(c.mimeType) &&
                                c.parameters.containsKey("apt") &&
                                c.parameters["apt"].let { apt -> if (apt is Double) apt.toInt() else apt } == extendedCodec.remotePayloadType
                    }

                // RTX is recorded only when both sides offer it; with only one side, both RTX
                // payload types stay unset and no RTX codec is produced later.
                if (matchingLocalRtxCodec != null && matchingRemoteRtxCodec != null) {
                    extendedCodec.localRtxPayloadType = matchingLocalRtxCodec.preferredPayloadType
                    extendedCodec.remoteRtxPayloadType = matchingRemoteRtxCodec.preferredPayloadType
                }
            }
        logger.debug("getExtendedRtpCapabilities remoteCaps.headerExtensions = ${remoteCaps.headerExtensions}")
        logger.debug("_______________________________________________")
        logger.debug("getExtendedRtpCapabilities localCaps.headerExtensions = ${localCaps.headerExtensions}")
        logger.debug("_______________________________________________")
        // Each remote extension is paired with the first local one having the same URI (and kind,
        // when both set); sendId takes the local preferred ID and recvId the remote one.
        for (remoteExt in remoteCaps.headerExtensions) {
            val matchingLocalExt = localCaps.headerExtensions
                .firstOrNull { ext -> Ortc.matchHeaderExtensions(ext, remoteExt) }
            if (matchingLocalExt != null) {
                val extendedExt = RTCExtendedRtpHeaderExtensionCapability(
                    kind = remoteExt.kind,
                    uri = remoteExt.uri,
                    sendId = matchingLocalExt.preferredId,
                    recvId = remoteExt.preferredId,
                    direction = "sendrecv"
                )
                // The local direction is the mirror of the remote one.
                extendedExt.direction = when (remoteExt.direction) {
                    "sendonly" -> "recvonly"
                    "recvonly" -> "sendonly"
                    "inactive" -> "inactive"
                    else -> "sendrecv"
                }

                extendedCaps.headerExtensions?.add(extendedExt)
            }
        }

        // Serializes the full result to JSON for the log message, so the whole negotiated set can
        // be inspected.
        logger.debug("getExtendedRtpCapabilities extendedCaps = ${JSONUtils.getInstance().toJson(extendedCaps)}")

        return extendedCaps
    }

    // Builds the receiving RTP capabilities from the extended capabilities.
    fun getRecvRtpCapabilities(extendedRtpCapabilities: RTCExtendedRtpCapabilities): RTCRtpCapabilities {
        // Receive capabilities are expressed in remote payload types and remote extension IDs, but
        // with the local codec parameters.
        var rtpCapabilities = RTCRtpCapabilities()
        extendedRtpCapabilities.codecs?.forEach { extendedCodec ->
            val codec = RTCRtpCodecCapability(
                mimeType = extendedCodec.mimeType,
                kind = extendedCodec.kind,
                clockRate = extendedCodec.clockRate,
                preferredPayloadType = extendedCodec.remotePayloadType,
                channels = extendedCodec.channels,
                rtcpFeedback = extendedCodec.rtcpFeedback,
                parameters = extendedCodec.localParameters
            )
            rtpCapabilities.codecs.add(codec)
            if (extendedCodec.remoteRtxPayloadType != null) {
                // The RTX entry mirrors its media codec: kind "video" gives "video/rtx", and apt
                // points at the remote payload type, or 0 if that is null.
                val rtxCodec = RTCRtpCodecCapability(
                    mimeType = "${extendedCodec.kind}/rtx",
                    kind = extendedCodec.kind,
                    clockRate = extendedCodec.clockRate,
                    preferredPayloadType = extendedCodec.remoteRtxPayloadType,
                    parameters = mutableMapOf(
                        "apt" to (extendedCodec.remotePayloadType ?: 0)
                    )
                )
                rtpCapabilities.codecs.add(rtxCodec)
            }
        }
        extendedRtpCapabilities.headerExtensions?.forEach { extendedExtension ->
            // Ignore RTP extensions not valid for receiving.
            if (extendedExtension.direction != "sendrecv" && extendedExtension.direction != "recvonly") { return@forEach }


            val ext = RTCRtpHeaderExtensionCapability(
                kind = extendedExtension.kind,
                uri = extendedExtension.uri,
                preferredId = extendedExtension.recvId
            )
            rtpCapabilities.headerExtensions.add(ext)
        }
        // Copies the reference, not a new list.
        rtpCapabilities.fecMechanisms = extendedRtpCapabilities.fecMechanisms
        return rtpCapabilities
    }

    // Creates the RTCRtpParameters used for sending media of the given kind.
    fun getSendingRtpParameters(kind: String, extendedRtpCapabilities: RTCExtendedRtpCapabilities): RTCRtpParameters {
        // Encodings are left empty and RTCP uses defaults; callers are expected to fill them in.
        val rtpParameters = RTCRtpParameters(
            codecs = mutableListOf(),
            headerExtensions = mutableListOf(),
            rtcp = RTCRtcpParameters(),
            encodings = mutableListOf()
        )

        // orEmpty lets a null codec list yield parameters with no codecs instead of throwing.
        for (extendedCodec in extendedRtpCapabilities.codecs.orEmpty()) {
            if (extendedCodec.kind != kind) { continue }

            // Uses the local payload type, falling back to 0 when it is null.
            val codec = RTCRtpCodecParameters(
                mimeType = extendedCodec.mimeType,
                payloadType = extendedCodec.localPayloadType ?: 0,
                clockRate = extendedCodec.clockRate,
                channels = extendedCodec.channels,
                rtcpFeedback = extendedCodec.rtcpFeedback,
                parameters = extendedCodec.localParameters
            )

            rtpParameters.codecs.add(codec)

            // Add RTX codec if present
            if (extendedCodec.localRtxPayloadType != null) {
                // apt carries the local media payload type so the RTX stream points at the codec
                // just added.
                val rtxCodec = RTCRtpCodecParameters(
                    mimeType = "${extendedCodec.kind}/rtx",
                    payloadType = extendedCodec.localRtxPayloadType ?: 0,
                    clockRate = extendedCodec.clockRate,
                    parameters = mutableMapOf(
                        "apt" to (extendedCodec.localPayloadType ?: 0)
                    )
                )
                rtpParameters.codecs.add(rtxCodec)
            }

            // Only the first codec of the requested kind is used.
            break
        }

        // An extension with a null kind is taken for every kind; a missing URI becomes "" and a
        // missing sendId becomes 0.
        extendedRtpCapabilities.headerExtensions?.forEach { extendedExtension ->
            if (extendedExtension.kind != null && extendedExtension.kind != kind) { return@forEach }

            // Ignore RTP extensions not valid for sending.
            if (extendedExtension.direction != "sendrecv" && extendedExtension.direction != "sendonly") { return@forEach }

            val ext = RTCRtpHeaderExtensionParameters(
                uri = extendedExtension.uri ?: "",
                id = extendedExtension.sendId ?: 0
            )

            rtpParameters.headerExtensions.add(ext)
        }

        return rtpParameters
    }

    // Creates the RTCRtpParameters for the remote side, using the remote codec
    // parameters and reducing RTCP feedback by the negotiated header extensions.
    fun getSendingRemoteRtpParameters(kind: String, extendedRtpCapabilities: RTCExtendedRtpCapabilities): RTCRtpParameters {
        // Matches getSendingRtpParameters except that codec parameters come from the remote side
        // and RTCP feedback is trimmed to one congestion-control scheme at the end; payload types
        // stay local.
        val rtpParameters = RTCRtpParameters(
            codecs = mutableListOf(),
            headerExtensions = mutableListOf(),
            rtcp = RTCRtcpParameters(),
            encodings = mutableListOf()
        )

        for (extendedCodec in extendedRtpCapabilities.codecs.orEmpty()) {
            if (extendedCodec.kind != kind) { continue }

            val codec = RTCRtpCodecParameters(
                mimeType = extendedCodec.mimeType,
                payloadType = extendedCodec.localPayloadType ?: 0,
                clockRate = extendedCodec.clockRate,
                channels = extendedCodec.channels,
                rtcpFeedback = extendedCodec.rtcpFeedback,
                parameters = extendedCodec.remoteParameters
            )

            rtpParameters.codecs.add(codec)

            // Add RTX codec if present
            if (extendedCodec.localRtxPayloadType != null) {
                val rtxCodec = RTCRtpCodecParameters(
                    mimeType = "${extendedCodec.kind}/rtx",
                    clockRate = extendedCodec.clockRate,
                    payloadType = extendedCodec.localRtxPayloadType ?: 0,
                    parameters = mutableMapOf(
                        "apt" to (extendedCodec.localPayloadType ?: 0)
                    )
                )
                rtpParameters.codecs.add(rtxCodec)
            }

            // Only the first codec of the requested kind is used.
            break
        }

        extendedRtpCapabilities.headerExtensions?.forEach { extendedExtension ->
            if (extendedExtension.kind != null && extendedExtension.kind != kind) { return@forEach }

            // Ignore RTP extensions not valid for sending.
            if (extendedExtension.direction != "sendrecv" && extendedExtension.direction != "sendonly") { return@forEach }

            val ext = RTCRtpHeaderExtensionParameters(
                uri = extendedExtension.uri ?: "",
                id = extendedExtension.sendId ?: 0
            )

            rtpParameters.headerExtensions.add(ext)
        }

        // Reduce codecs' RTCP feedback. Use Transport-CC if available, REMB otherwise
        if (rtpParameters.headerExtensions.any { it.uri == "http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01" }) {
            rtpParameters.codecs.forEach { codec ->
                codec.rtcpFeedback = codec.rtcpFeedback.filterNot { rtcp ->
                    rtcp.type == "goog-remb"
                }
            }
        } else if (rtpParameters.headerExtensions.any { it.uri == "http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time" }) {
            rtpParameters.codecs.forEach { codec ->
                codec.rtcpFeedback = codec.rtcpFeedback.filterNot { rtcp ->
                    rtcp.type == "transport-cc"
                }
            }
        } else {
            rtpParameters.codecs.forEach { codec ->
                codec.rtcpFeedback = codec.rtcpFeedback.filterNot { rtcp ->
                    rtcp.type == "goog-remb" || rtcp.type == "transport-cc"
                }
            }
        }

        return rtpParameters
    }

    /**
     * Whether media can be sent based on the received extended RTP capabilities.
     */
    fun canSend(kind: String, extendedRtpCapabilities: RTCExtendedRtpCapabilities): Boolean {
        // True when at least one negotiated codec has the given kind; a null codec list gives
        // false.
        return extendedRtpCapabilities.codecs?.any { codec -> codec.kind == kind } ?: false
    }

    /**
     * Decides from the first codec of rtpParameters only: payload type 100 is receivable when some
     * extended codec has remotePayloadType 100. Later codecs, such as RTX entries, are not
     * checked.
     */
    fun canReceive(rtpParameters: RTCRtpParameters, extendedRtpCapabilities: RTCExtendedRtpCapabilities): Boolean {
        if (rtpParameters.codecs.isEmpty()) {
            return false
        }

        val firstMediaCodec = rtpParameters.codecs[0]

        return extendedRtpCapabilities.codecs?.any { codec -> codec.remotePayloadType == firstMediaCodec.payloadType } ?: false
    }


    /**
     * Returns the RTCP feedback entries of codecA that are also present in codecB.
     *
     * @param codecA RTCRtpCodecCapability
     * @param codecB RTCRtpCodecCapability whose feedback entries are looked up
     */
    fun reduceRtcpFeedback(codecA: RTCRtpCodecCapability, codecB: RTCRtpCodecCapability): List<RtcpFeedback> {
        // Walks codecA's entries in order and, for each, adds the first entry of codecB with the
        // same type and parameter, so the result keeps codecA's order and takes codecB's objects.
        // A null list on either side gives an empty result; duplicates in codecA give duplicates
        // in the result.
        val reducedRtcpFeedback = mutableListOf<RtcpFeedback>()

        codecA.rtcpFeedback?.forEach { aFb ->
            val matchingBFb = codecB.rtcpFeedback?.find { bFb ->
                bFb.type == aFb.type && bFb.parameter == aFb.parameter
            }

            if (matchingBFb != null) {
                reducedRtcpFeedback.add(matchingBFb)
            }
        }
        return reducedRtcpFeedback
    }

    /**
     * Returns the remote codecs of the mandatory payload types that are not in the extended capabilities.
     *
     * @param remoteCaps Remote RTP capabilities
     * @param mandatoryCodecPayloadTypes List of ints of mandatory codec payload types
     * @param extendedRtpCapabilities Extended RTP capabilities
     */
    @Throws(Exception::class)
    fun getUnsupportedCodecs(
        remoteCaps: RTCRtpCapabilities,
        mandatoryCodecPayloadTypes: List<Int>?,
        extendedRtpCapabilities: RTCExtendedRtpCapabilities
    ): List<RTCRtpCodecCapability> {
        // A null list means no mandatory codecs, so nothing is reported.
        if (mandatoryCodecPayloadTypes == null) {
            return emptyList()
        }

        val unsupportedCodecs = mutableListOf<RTCRtpCodecCapability>()
        val remoteCodecs = remoteCaps.codecs

        for (pt in mandatoryCodecPayloadTypes) {
            // When the extended codec list is null, any returns null rather than false, so no
            // payload type is reported as unsupported.
            val list = extendedRtpCapabilities.codecs?.any { codec -> codec.remotePayloadType == pt }

            if (list == false) {
                // Example: mandatory [100, 101] with extended remote payload types {100} returns
                // the remote codec with payload type 101; if the remote codecs lack 101 too, an
                // Exception is thrown.
                remoteCodecs.find { codec -> codec.preferredPayloadType == pt }
                    ?.let { unsupportedCodecs.add(it) }
                    ?: throw Exception("mandatory codec PT $pt not found in remote codecs")
            }
        }

        return unsupportedCodecs
    }


    /**
     * Whether two codecs match by MIME type, clock rate, channels and codec specific parameters.
     *
     * @param aCodec - First codec.
     * @param bCodec - Second codec.
     * @param strict - A stricter way of matching.
     * @param modify - Not used.
     */
     fun matchCodecs(aCodec: RTCRtpCodecCapability, bCodec: RTCRtpCodecCapability, strict: Boolean, modify: Boolean): Boolean {

        // Compared case-insensitively, so "VIDEO/VP8" matches "video/vp8".
        val aMimeType = aCodec.mimeType.lowercase()
        val bMimeType = bCodec.mimeType.lowercase()

        if (aMimeType != bMimeType) {
            return false
        }

        // Comparing string forms makes two null clock rates equal and a null never equal to a set
        // rate.
        if (aCodec.clockRate.toString() != bCodec.clockRate.toString()) {
            return false
        }
        logger.debug(" aCodec.channels = ${aCodec.channels} " + " bCodec.channels = ${bCodec.channels}")
        // For audio, channel counts must agree only when either side has a count other than null
        // or 1. Example: null against 1 matches, 2 against 2 matches, 2 against 1 or null does
        // not.
        if (Regex("^audio/.+$", RegexOption.IGNORE_CASE).containsMatchIn(aMimeType) && ((aCodec.channels != null && aCodec.channels != 1) || (bCodec.channels != null && bCodec.channels != 1)) && aCodec.channels != bCodec.channels) {
            return false
        }

        if (aMimeType == "video/h264") {
            // A missing packetization-mode counts as 0, so mode 1 against a missing value does not
            // match.
            val aPacketizationMode = aCodec.parameters?.get("packetization-mode") ?: 0
            val bPacketizationMode = bCodec.parameters?.get("packetization-mode") ?: 0

            if (aPacketizationMode != bPacketizationMode) {
                return false
            }
        }

        if (strict) {
            if (aMimeType == "video/vp9") {
                // The parameters are only required to compare in strict mode.
                if (aCodec.parameters["profile-id"] != bCodec.parameters["profile-id"]) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Whether two header extensions match by URI and, when both are set, by kind.
     *
     * @param aExt - First header extension.
     * @param bExt - Second header extension.
     */
     fun matchHeaderExtensions(
        aExt: RTCRtpHeaderExtensionCapability,
        bExt: RTCRtpHeaderExtensionCapability
    ): Boolean {
        // Kind is compared only when both extensions carry one; otherwise a null kind matches any
        // kind.
        if (aExt.kind != null && bExt.kind != null) {
            if (aExt.kind != bExt.kind) {
                return false
            }

        }

        // The URI comparison is exact and case-sensitive.
        return aExt.uri == bExt.uri
    }



}
