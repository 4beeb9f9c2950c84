/*
 * Reads and rewrites the SSRC lines of an SDP media section for one WebRTC track. getRtpEncodings
 * finds the track's SSRCs through msid lines and pairs them with RTX SSRCs from FID groups, which
 * gives one RtpEncoding per stream. addLegacySimulcast changes the media section in place: it
 * replaces the track's first SSRC and its RTX with a SIM group of consecutive SSRCs and matching
 * FID groups. Both methods throw when no msid line names the track.
 */
package com.fenronix.media.v3

import com.dingsoft.sdptransform.MediaAttributes
import com.dingsoft.sdptransform.SessionDescription
import org.webrtc.MediaStreamTrack

object PlanBUtils {
    /**
     * Returns one encoding per SSRC of the track and adds the FID partner as rtx.ssrc when there
     * is one. Example: msid lines for the track on 10, 11 and 20 with group FID "10 11" give [10
     * with rtx 11, 20]. SSRC 11 is not listed on its own because it was taken as the RTX of 10.
     */
    @Throws(Exception::class)
    fun getRtpEncodings(offerMediaObject: SessionDescription.Media, track: MediaStreamTrack): List<RtpEncoding> {
        val ssrcIds = HashSet<Long>()

        offerMediaObject.ssrcs?.let {
            var firstSsrc: Long? = null

            for (line in it) {
                if (line.attribute != "msid") continue
                // The msid value is split on single spaces. Field 1 is compared with the track id,
                // and field 0 is the stream id.
                val trackId = line.value!!.split(" ")[1]

                if (trackId == track.id()) {
                    val ssrc = line.id
                    ssrcIds.add(ssrc)
                    if (firstSsrc == null) {
                        firstSsrc = ssrc
                    }
                }
            }
        }
        // Reached when ssrcs is null or empty, or when it names only other tracks.
        if (ssrcIds.size == 0) {
            throw Exception("a=ssrc line with msid information not found [track.id:${track.id()}]")
        }

        // Keeps insertion order, so FID pairs stay in group order. A null value means the SSRC has
        // no RTX.
        val rtxSsrcIdMap = LinkedHashMap<Long, Long?>()
        offerMediaObject.ssrcGroups?.let {
            for (group in it) {
                if (group.semantics == "FID") {
                    // The SSRCs of the group are separated by whitespace.
                    val ssrcs = group.ssrcs.split(Regex("\\s+"))
                    val ssrc = ssrcs[0].toLong()
                    val rtxSsrc = ssrcs[1].toLong()

                    // Removing both SSRCs lets the loop below add every SSRC of the track that
                    // had no FID pairing, without RTX.
                    if (ssrcIds.contains(ssrc)) {
                        ssrcIds.remove(ssrc)
                        ssrcIds.remove(rtxSsrc)
                        rtxSsrcIdMap[ssrc] = rtxSsrc
                    }
                }
            }
        }

        // Every SSRC still in the set had no FID group. Because a HashSet is iterated, their order
        // relative to each other is not fixed.
        for (ssrc in ssrcIds) {
            rtxSsrcIdMap[ssrc] = null
        }

        val encodings = mutableListOf<RtpEncoding>()

        // FID-paired SSRCs come first, in group order, then the unpaired ones.
        for ((ssrc, rtxSsrc) in rtxSsrcIdMap) {
            val encoding = RtpEncoding(ssrc = ssrc)

            if (rtxSsrc != null) {
                encoding.rtx = mutableMapOf("ssrc" to rtxSsrc)
            }

            encodings.add(encoding)
        }

        return encodings
    }
    /**
     * Rewrites the media section in place to announce numStreams simulcast layers of the track.
     * The track's first SSRC and its RTX are the base. Layer i gets SSRC firstSsrc+i and, if there
     * was an RTX, firstRtxSsrc+i. Example: base 1000 with FID "1000 2000" and numStreams 3 gives
     * SIM "1000 1001 1002" and FID groups 1000 2000, 1001 2001 and 1002 2002, and each SSRC gets
     * cname and msid lines.
     */
    @Throws(Exception::class)
    fun addLegacySimulcast(
            offerMediaObject: SessionDescription.Media, track: MediaStreamTrack,numStreams: Int) {
        if(numStreams <= 1) {
            throw Exception("numStreams must be greater than 1")
        }
        var firstSsrc: Long? = null
        // Throws a NullPointerException if the section has no ssrc lines at all.
        val offerUnifiedPlanSsrcs = offerMediaObject.ssrcs!!
        var streamId: String? = null
        var firstRtxSsrc: Long? = null
        // Only msid ssrc lines whose value holds the track id at index 1 match.
        val firstSsrcLine = offerUnifiedPlanSsrcs
            .firstOrNull { ssrcObject: MediaAttributes.Ssrc ->
                if (ssrcObject.attribute != "msid") return@firstOrNull false
                if (track.id() == ssrcObject.value!!.split(" ")[1]) {
                    firstSsrc = ssrcObject.id
                    streamId = ssrcObject.value!!.split(" ")[0]
                    return@firstOrNull true
                }
                false
            }
            ?: throw Exception("a=ssrc line with msid information not found")
        // Takes the track id field.
        val trackId: String = firstSsrcLine.value!!.split(" ")[1]
        offerMediaObject.ssrcGroups?.let {
            for (group in it) {
                // Only the FID group of the first SSRC gives the first RTX SSRC.
                if (group.semantics != "FID") {
                    continue
                }
                val ssrcs = group.ssrcs!!.split(Regex("\\s+"))
                val ssrc = ssrcs[0].toLong()
                if (firstSsrc != ssrc) {
                    continue
                }
                firstRtxSsrc = ssrcs[1].toLong()
                break
            }
        }
        // The cname must be on the base SSRC. It is copied onto every new SSRC line.
        var cnameLine: MediaAttributes.Ssrc? = null
        cnameLine = offerUnifiedPlanSsrcs.firstOrNull { ssrcObject: MediaAttributes.Ssrc ->
            ssrcObject.attribute == "cname" && firstSsrc == (ssrcObject.id)
        }
        if(null == cnameLine) throw java.lang.Exception("a=ssrc line with cname information not found trackid:$trackId")
        val cname: String? = cnameLine!!.value
        val ssrcs = ArrayList<Long>()
        val rtxSsrcs = ArrayList<Long>()
        if (numStreams > 0 && numStreams >= 0) {
           for (i in 0 until numStreams) {
               val n = firstSsrc!! + i
               ssrcs.add(n)
               // RTX SSRCs are consecutive from the first RTX SSRC, if there is one.
               firstRtxSsrc?.let { rtxSsrcs.add(it + i) }
           }
        }
        // The track's own lines and FID group are replaced; the other tracks' stay.
        offerMediaObject.ssrcs = offerUnifiedPlanSsrcs.filter { it.id != firstSsrc && it.id != firstRtxSsrc }.toMutableList()
        // Only the FID group whose first SSRC is the base is removed. SIM groups and other groups
        // stay.
        offerMediaObject.ssrcGroups = offerMediaObject.ssrcGroups?.filter { group ->
            group.semantics != "FID" || group.ssrcs.split(Regex("\\s+"))[0].toLong() != firstSsrc
        }?.toMutableList()
        // Makes sure both lists exist before the appends below, which run without checks.
        if (offerMediaObject.ssrcGroups == null) offerMediaObject.ssrcGroups = ArrayList();
        if(offerMediaObject.ssrcs == null) offerMediaObject.ssrcs = ArrayList();
        offerMediaObject.ssrcGroups!!.add(MediaAttributes.SsrcGroup(
            semantics = "SIM",
            ssrcs = ssrcs.joinToString(" ")
        ))

        for(i in 0 until ssrcs.size) {
            val ssrc: Long = ssrcs[i]
            offerMediaObject.ssrcs!!.add(MediaAttributes.Ssrc(id = ssrc, attribute = "cname", value = cname))
            offerMediaObject.ssrcs!!.add(MediaAttributes.Ssrc(id = ssrc, attribute = "msid", value = "$streamId $trackId"))
        }

        // rtxSsrcs is either empty or numStreams long, so ssrcs[i] always has a matching entry
        // here.
        for(i in 0 until rtxSsrcs.size) {
            val ssrc: Long = ssrcs[i];
            val rtxSsrc: Long = rtxSsrcs[i];
            offerMediaObject.ssrcs!!.add(MediaAttributes.Ssrc(id = rtxSsrc, attribute = "cname", value = cname))
            offerMediaObject.ssrcs!!.add(MediaAttributes.Ssrc(id =rtxSsrc, attribute = "msid", value = "$streamId $trackId"))
            offerMediaObject.ssrcGroups!!.add(MediaAttributes.SsrcGroup(semantics = "FID", ssrcs = "$ssrc $rtxSsrc" ))
        }
    }
}
