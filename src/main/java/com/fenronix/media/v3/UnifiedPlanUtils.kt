/*
 * Reads and rewrites the SSRC attributes of an SDP media section parsed by sdptransform.
 * getRtpEncodings turns the a=ssrc lines and FID ssrc-groups into one encoding per media SSRC, and
 * pairs an SSRC with its RTX SSRC when a FID group names it. addLegacySimulcast replaces the
 * section's SSRC lines and groups in place. The new SIM group lists consecutive SSRCs counted up
 * from the first media SSRC, and each one keeps the original cname and msid. RTX SSRCs are derived
 * the same way and tied to their layers by FID groups.
 */
package com.fenronix.media.v3

import com.dingsoft.sdptransform.MediaAttributes
import com.dingsoft.sdptransform.SessionDescription

object UnifiedPlanUtils {

    fun getRtpEncodings(offerMediaObject: SessionDescription.Media): List<RtpEncoding> {
        // Several a=ssrc lines for one SSRC (cname, msid and so on) collapse into a single entry
        // here.
        val ssrcs = HashSet<Long>()
        offerMediaObject.ssrcs?.forEach {
            ssrcs.add(it.id);
        }

        // Also reached when the section has no ssrcs list at all.
        if (ssrcs.size == 0) {
            throw Exception("no a-ssrc lines found");
        }

        // Insertion-ordered, so FID-paired encodings come out in the order their groups appear; a
        // null value marks an SSRC without RTX.
        val ssrcToRtxSsrc = LinkedHashMap<Long, Long?>()

        offerMediaObject.ssrcGroups?.forEach {
            if (it.semantics != "FID") {
                return@forEach
            }

            // A FID value reads "<media> <rtx>", e.g. "1111 2222" gives ssrc 1111 and rtxSsrc
            // 2222; fewer than two tokens or non-numeric tokens throw here.
            val split =
                it.ssrcs.split(Regex("\\s+"))

            val ssrc = split[0].toLong();
            val rtxSsrc = split[1].toLong();
            // Removing both ids keeps the RTX SSRC from becoming an encoding of its own below.
            if (ssrcs.contains(ssrc)) {
                ssrcs.remove(ssrc);
                ssrcs.remove(rtxSsrc);
                ssrcToRtxSsrc.put(ssrc, rtxSsrc);
            }
        }

        // 使用固有的混合 SSRC 不使用 FID
        ssrcs.forEach {
            // What remains are the SSRCs in no FID group; they follow the paired ones in HashSet
            // iteration order, which is not defined.
            ssrcToRtxSsrc[it] = null
        }

        val encodings = ArrayList<RtpEncoding>();

        ssrcToRtxSsrc.entries.forEach {
            val encoding = RtpEncoding(ssrc = it.key);
            val rtxSsrc = it.value

            if (rtxSsrc != null) {
                // RTX is a map with a single "ssrc" key, e.g. {"ssrc": 2222}.
                val rtx = LinkedHashMap<String, Long>()
                rtx["ssrc"] = rtxSsrc
                encoding.rtx = rtx
            }

            encodings.add(encoding)

        }

        return encodings
    }

    /**
     * Every existing a=ssrc line and ssrc-group is discarded later, so msid, cname and the FID
     * pairing must all be read before that.
     */
    @Throws(Exception::class)
    fun addLegacySimulcast(
        offerMediaObject: SessionDescription.Media,
        numStreams: Int
    ) {
        if (numStreams <= 1) {
            throw Exception("numStreams must be greater than 1")
        }

        // ssrcs must be non-null here or the call throws.
        val firstSsrcMsid = offerMediaObject.ssrcs!!
            .find { ssrc -> ssrc.attribute == "msid" }
        // Newer libwebrtc writes the msid only on the section (a=msid), not on an a=ssrc line; the
        // first a=ssrc line is then the media SSRC.
        val msid = firstSsrcMsid?.value ?: offerMediaObject.msid
            ?: throw Exception("a=ssrc line with msid information not found")

        // The msid must hold "<streamId> <trackId>" split by one space; a value without a space
        // throws on index 1.
        val ssrcMsidTokens = msid.split(" ");
        val streamId = ssrcMsidTokens[0];
        val trackId = ssrcMsidTokens[1];

        val firstSsrc = firstSsrcMsid?.id ?: offerMediaObject.ssrcs!![0].id;
        // Stays 0 when no FID group starts with firstSsrc, and then no RTX SSRCs are generated.
        var flowId = 0L;

        offerMediaObject.ssrcGroups?.forEach {
            if (it.semantics != "FID") {
                return@forEach
            }
            val ssrcs =
                it.ssrcs.split(Regex("\\s+"))

            if (ssrcs[0].toLong() == firstSsrc) {
                // Get the RTX SSRC.
                val ssrc = ssrcs[1].toLong();

                // If several FID groups start with firstSsrc, the last one wins.
                flowId = ssrc;
            }
        }

        val ssrcCnameLine = offerMediaObject.ssrcs!!
            .find { ssrc -> ssrc.attribute == "cname" }

        if (ssrcCnameLine == null) {
            throw Exception("a=ssrc line with cname information not found")
        }

        val cname = ssrcCnameLine.value;
        val ssrcs = ArrayList<Long>()
        val rtxSsrcs = ArrayList<Long>()

        if (numStreams > 0) {


            // Example: firstSsrc 1000, flowId 2000 and numStreams 3 give SSRCs 1000, 1001, 1002
            // and RTX SSRCs 2000, 2001, 2002.
            for (i in 0 until numStreams) {
                // 基于第一个 SSRC 创建新的 SSRC
                ssrcs.add(firstSsrc + i.toLong())


                if (flowId > 0) {
                    // 基于第一个 flowId SSRC 创建新的 RTX SSRC
                    rtxSsrcs.add(flowId + i.toLong())
                }
            }

        }

        // This also drops any non-FID groups and any other a=ssrc attributes that were present.
        offerMediaObject.ssrcGroups = mutableListOf()
        offerMediaObject.ssrcs = mutableListOf()

        // 插入 SIM 组
        offerMediaObject.ssrcGroups!!.add(
            MediaAttributes.SsrcGroup("SIM", ssrcs.joinToString(" "))
        );

        // 插入每个 ssrc 的数据
        for (i in 0 until ssrcs.size) {
            val ssrc = ssrcs[i];

            // Every layer gets the same cname and msid, so all layers belong to one track.
            offerMediaObject.ssrcs!!.add(
                MediaAttributes.Ssrc(ssrc, "cname", cname)
            );

            offerMediaObject.ssrcs!!.add(
                MediaAttributes.Ssrc(ssrc, "msid", "$streamId $trackId")
            );
        }

        // 插入 RTX
        for (i in 0 until rtxSsrcs.size) {
            // rtxSsrcs is either empty or as long as ssrcs, so index i pairs layer i with its RTX
            // SSRC, e.g. FID "1001 2001".
            val ssrc = ssrcs[i];
            val rtxSsrc = rtxSsrcs[i];


            offerMediaObject.ssrcs!!.add(
                MediaAttributes.Ssrc(rtxSsrc, "cname", cname)
            );


            offerMediaObject.ssrcs!!.add(
                MediaAttributes.Ssrc(rtxSsrc, "msid", "$streamId $trackId")
            );

            offerMediaObject.ssrcGroups!!.add(
                MediaAttributes.SsrcGroup(
                    "FID",
                    "$ssrc $rtxSsrc"
                )
            );
        }
    }

}
