package com.fenronix.media.v3

import com.dingsoft.sdptransform.SdpTransform
import com.dingsoft.sdptransform.SessionAttributes
import com.dingsoft.sdptransform.SessionDescription
import com.dingsoft.sdptransform.SharedAttributes

/**
 * The remote side's SDP of one transport, built locally from the server's ICE and DTLS
 * parameters: an answer section per sending track (send) or an offer section per consumer
 * (receive), all bundled on one transport. [getSdp] writes the current state as text.
 */
class RemoteSdp(
    private var iceParameters: RTCIceParameters,
    private val iceCandidates: List<RTCIceCandidateDictionary>,
    dtlsParameters: RTCDtlsParameters
) {
    /**
     * A copy, so updateDtlsRole never changes the caller's parameters.
     */
    private val dtlsParameters = dtlsParameters.copy()
    private val mediaSections = ArrayList<MediaSection>()
    private val midToIndex = HashMap<String, Int>()
    /**
     * The first mid ever added. It tags the BUNDLE transport and does not change afterwards.
     */
    private var firstMid: String? = null
    private val sdpObject = SessionDescription(
        version = 0,
        origin = SessionAttributes.Origin(sessionId = 10000, sessionVersion = 0, address = "0.0.0.0"),
        name = "-",
        timing = SessionAttributes.Timing(0, 0),
        msidSemantic = SessionAttributes.MsidSemantic("WMS", "*"),
        groups = mutableListOf(SessionAttributes.Group("BUNDLE", ""))
    )

    init {
        // a=ice-lite is written only when the server reports iceLite.
        if (iceParameters.iceLite == true) sdpObject.icelite = "ice-lite"
        // The last fingerprint is the strongest algorithm the server lists.
        dtlsParameters.fingerprints?.lastOrNull()?.let {
            sdpObject.fingerprint = SharedAttributes.Fingerprint(it.algorithm ?: "", it.value ?: "")
        }
    }

    /** Where the next section goes: the first closed section (idx and its mid, to be reused) or a new one (mid ""). */
    fun getNextMediaSectionIdx(): Pair<Int, String> {
        // Closed sections are reused first, so the number of m-lines does not grow.
        mediaSections.forEachIndexed { idx, section ->
            if (section.closed()) return Pair(idx, section.getMid() ?: "")
        }
        return Pair(mediaSections.size, "")
    }

    /** Answers a local send offer section; [mid] non-empty replaces the closed section of that mid. */
    fun send(
        offerMediaObject: SessionDescription.Media,
        offerRtpParameters: RTCRtpParameters,
        answerRtpParameters: RTCRtpParameters,
        codecOptions: CodecOptions?,
        mid: String
    ) {
        val section = MediaSection.AnswerMediaSection(
            iceParameters, iceCandidates, dtlsParameters, null, false,
            offerMediaObject, offerRtpParameters, answerRtpParameters, codecOptions
        )
        // An empty mid appends a new section.
        if (mid.isNotEmpty()) replaceMediaSection(section, mid) else addMediaSection(section)
    }

    /** Offers one remote track (a consumer) to the local side in the section [mid]. */
    fun receive(mid: String, kind: String, rtpParameters: RTCRtpParameters, streamId: String, trackId: String) {
        val section = MediaSection.OfferMediaSection(
            iceParameters, iceCandidates, dtlsParameters, null, mid, kind, rtpParameters, streamId, trackId
        )
        // A known mid replaces its section in place; a new mid appends one.
        if (midToIndex.containsKey(mid)) replaceMediaSection(section, mid) else addMediaSection(section)
    }

    /** Closes a section; the first (the BUNDLE transport's) is only disabled, so the bundle stays up. */
    fun closeMediaSection(mid: String) {
        val idx = midToIndex[mid] ?: return
        val section = mediaSections[idx]
        // Closing the first section would take down the bundle transport, so it is only disabled.
        if (mid == firstMid) section.disable() else section.close()
        // Closed sections drop out of the BUNDLE group.
        regenerateBundleMids()
    }

    fun updateIceParameters(iceParameters: RTCIceParameters) {
        this.iceParameters = iceParameters
        // Unlike init, this also clears ice-lite when the server is no longer lite.
        sdpObject.icelite = if (iceParameters.iceLite == true) "ice-lite" else null
        mediaSections.forEach { it.updateIceParameters(iceParameters) }
    }

    /** The server's DTLS role; every section's a=setup follows it. */
    fun updateDtlsRole(role: String) {
        dtlsParameters.role = role
        mediaSections.forEach { it.setDtlsRole(role) }
    }

    fun getSdp(): String {
        // Set in the constructor, so the !! always holds.
        val origin = sdpObject.origin!!
        // The first getSdp writes version 1, the next one 2.
        origin.sessionVersion = origin.sessionVersion + 1
        // Sections are written in index order, so each mid keeps its m-line position.
        sdpObject.media = mediaSections.map { it.getObject() }.toMutableList()
        return SdpTransform().write(sdpObject)
    }

    private fun addMediaSection(section: MediaSection) {
        val mid = section.getMid() ?: ""
        if (firstMid == null) firstMid = mid
        mediaSections.add(section)
        midToIndex[mid] = mediaSections.size - 1
        regenerateBundleMids()
    }

    private fun replaceMediaSection(section: MediaSection, reuseMid: String) {
        // An unknown mid throws.
        val idx = midToIndex[reuseMid] ?: throw Exception("no media section found for mid '$reuseMid'")
        val mid = section.getMid() ?: ""
        mediaSections[idx] = section
        // For example, replacing closed "1" at index 1 with mid "3" leaves {"3": 1}.
        midToIndex.remove(reuseMid)
        midToIndex[mid] = idx
        regenerateBundleMids()
    }

    private fun regenerateBundleMids() {
        sdpObject.groups = mutableListOf(
            SessionAttributes.Group("BUNDLE", mediaSections.filter { !it.closed() }.mapNotNull { it.getMid() }.joinToString(" "))
        )
    }
}
