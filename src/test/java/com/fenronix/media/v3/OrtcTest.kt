package com.fenronix.media.v3

import android.app.Application
import com.dingsoft.sdptransform.SdpTransform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OrtcTest {

    /**
     * Local capabilities come from the parsed fixture offer; the extended ones pair them with the
     * router's.
     */
    private val local = CommonUtils.extractRtpCapabilities(SdpTransform().parse(SdpFixtures.offer()))
    private val extended = Ortc.getExtendedRtpCapabilities(local, SdpFixtures.routerCaps())

    @Test
    fun matchesTheLocalOfferWithTheRouter() {
        // opus and VP8 match; H264 (packetization-mode 0 vs 1) and VP9 (profile-id 0 vs 2) do not;
        // the router's rtx entries pair with VP8 instead of standing as codecs.
        val codecs = extended.codecs!!
        assertEquals(listOf("audio/opus", "video/VP8"), codecs.map { it.mimeType })
        val vp8 = codecs[1]
        // Local 96/97 come from the offer and remote 101/102 from the router; rtx pairs with VP8
        // on both sides.
        assertEquals(listOf(96, 101, 97, 102), listOf(vp8.localPayloadType, vp8.remotePayloadType, vp8.localRtxPayloadType, vp8.remoteRtxPayloadType))
        // Opus keeps the offer's payload type 111.
        assertEquals(111, codecs[0].localPayloadType)
        assertTrue(Ortc.canSend("audio", extended) && Ortc.canSend("video", extended))

        // What the join sends: remote payload types, rtx pointing at the remote VP8.
        val recv = Ortc.getRecvRtpCapabilities(extended)
        val rtx = recv.codecs.single { it.mimeType == "video/rtx" }
        assertEquals(102, rtx.preferredPayloadType)
        // apt 101 is the remote VP8 payload type, not the local 96.
        assertEquals(101, rtx.parameters["apt"])
        // Only header extensions both sides know; video-orientation is the router's alone.
        assertFalse(recv.headerExtensions.any { it.uri == "urn:3gpp:video-orientation" })
        // Audio mid keeps the router's preferred id 1.
        assertEquals(1, recv.headerExtensions.first { it.kind == "audio" && it.uri!!.endsWith("sdes:mid") }.preferredId)
    }

    @Test
    fun sendingParametersUseLocalIdsAndPruneFeedback() {
        val send = Ortc.getSendingRtpParameters("video", extended)
        // Sending uses local payload types: VP8 96, then its rtx 97 with apt 96.
        assertEquals(listOf(96, 97), send.codecs.map { it.payloadType })
        assertEquals(96, send.codecs[1].parameters["apt"])
        // The header extension keeps its local id 3.
        assertEquals(3, send.headerExtensions.first { it.uri.contains("transport-wide-cc") }.id)

        // transport-cc is negotiated, so the remote side gets no REMB feedback.
        val remote = Ortc.getSendingRemoteRtpParameters("video", extended)
        // codecs[0] is VP8; its rtx follows it.
        val feedback = remote.codecs[0].rtcpFeedback.map { it.type }
        assertTrue("transport-cc" in feedback && "nack" in feedback)
        assertFalse("goog-remb" in feedback)
    }

    @Test
    fun codecRules() {
        // The clock rate follows the mime prefix: 48000 for audio, 90000 for video.
        fun codec(mime: String, channels: Int? = null, params: MutableMap<String, Any> = mutableMapOf()) =
            RTCRtpCodecCapability(channels = channels, clockRate = if (mime.startsWith("audio")) 48000 else 90000, mimeType = mime, parameters = params)
        // Audio: mono and "no channels" are the same; stereo is not.
        assertTrue(Ortc.matchCodecs(codec("audio/opus", 1), codec("audio/OPUS"), strict = true, modify = false))
        assertFalse(Ortc.matchCodecs(codec("audio/opus", 2), codec("audio/opus"), strict = true, modify = false))
        // H264: a missing packetization-mode counts as 0.
        assertTrue(Ortc.matchCodecs(codec("video/H264", params = mutableMapOf("packetization-mode" to 0)), codec("video/h264"), strict = true, modify = false))
        // VP9: profile-id matters only when strict.
        val a = codec("video/VP9", params = mutableMapOf("profile-id" to 0))
        val b = codec("video/VP9", params = mutableMapOf("profile-id" to 2))
        assertFalse(Ortc.matchCodecs(a, b, strict = true, modify = false))
        assertTrue(Ortc.matchCodecs(a, b, strict = false, modify = false))
        // A consumer is receivable only if its first codec was negotiated.
        val vp8 = RTCRtpParameters(codecs = mutableListOf(RTCRtpCodecParameters(mimeType = "video/VP8", payloadType = 101)))
        val h264 = RTCRtpParameters(codecs = mutableListOf(RTCRtpCodecParameters(mimeType = "video/H264", payloadType = 103)))
        assertTrue(Ortc.canReceive(vp8, extended))
        assertFalse(Ortc.canReceive(h264, extended))
    }
}
