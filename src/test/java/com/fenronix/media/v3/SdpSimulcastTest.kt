package com.fenronix.media.v3

import com.dingsoft.sdptransform.SdpTransform
import org.junit.Assert.assertEquals
import org.junit.Test

/** The offer a simulcast produce sends: parsed, munged by UnifiedPlanUtils, written and read back. */
class SdpSimulcastTest {

    private fun simulcastOffer(ssrcMsid: Boolean) {
        val parsed = SdpTransform().parse(SdpFixtures.offer(ssrcMsid))
        // Three streams. New SSRCs count up from the offer's first video SSRC and its RTX SSRC:
        // 1111111111 gives 1111111112 and 1111111113, and 2222222222 gives 2222222223 and
        // 2222222224.
        UnifiedPlanUtils.addLegacySimulcast(parsed.media[1], 3)
        // Written and parsed again, so the munged model has to survive a round trip through text.
        val back = SdpTransform().parse(SdpTransform().write(parsed))

        // The audio section and the session lines go through unchanged.
        assertEquals(parsed.media[0], back.media[0])
        assertEquals("0 1", back.groups!![0].mids)

        val video = back.media[1]
        val groups = video.ssrcGroups!!.map { "${it.semantics} ${it.ssrcs}" }
        assertEquals(
            listOf(
                "SIM 1111111111 1111111112 1111111113",
                "FID 1111111111 2222222222", "FID 1111111112 2222222223", "FID 1111111113 2222222224"
            ), groups
        )
        // Both forms expect the added SSRC to carry the msid, including when the offer has it only
        // on the section.
        assertEquals("stream1 video1", video.ssrcs!!.first { it.id == 1111111113L && it.attribute == "msid" }.value)

        // One encoding per simulcast stream, each with its RTX SSRC.
        val encodings = UnifiedPlanUtils.getRtpEncodings(video)
        assertEquals(listOf(1111111111L, 1111111112L, 1111111113L), encodings.map { it.ssrc })
        assertEquals(listOf(2222222222L, 2222222223L, 2222222224L), encodings.map { it.rtx!!["ssrc"] })
    }

    @Test
    fun offerWithAudioAndSimulcastVideo() = simulcastOffer(ssrcMsid = true)

    @Test
    fun offerWhoseMsidIsOnlyOnTheSection() = simulcastOffer(ssrcMsid = false)
}
