/*
 * These tests check the answer SDP that RemoteSdp builds when a local offer section is produced
 * over a server transport. The offer fixture and the router capabilities are merged into extended
 * capabilities. Those give the sending and remote RTP parameters for each produce. Each send takes
 * the section index and mid from getNextMediaSectionIdx, which is where a closed section gets
 * reused. The answers are parsed back with SdpTransform to check the ICE, DTLS, bundle, codec and
 * header extension lines. A Plan B offer section is also checked to put its msid on each SSRC
 * line.
 */
package com.fenronix.media.v3

import android.app.Application
import com.dingsoft.sdptransform.SdpTransform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The answer RemoteSdp builds for a produce, as SendHandler asks for it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RemoteSdpTest {

    private val offer = SdpTransform().parse(SdpFixtures.offer())
    /**
     * The extended capabilities come from the offer's own capabilities matched against the
     * router's, and both send helpers read from them.
     */
    private val extended = Ortc.getExtendedRtpCapabilities(CommonUtils.extractRtpCapabilities(offer), SdpFixtures.routerCaps())

    private fun transport(): RemoteSdp {
        val candidate = RTCIceCandidateDictionary().apply {
            foundation = "udpcandidate"; ip = "127.0.0.1"; port = 40000; priority = 1076302079
        }
        // Two fingerprints are given, and the answer is expected to carry only the sha-512 one.
        val dtls = RTCDtlsParameters(
            listOf(RTCDtlsFingerprint("sha-256", "AA:BB"), RTCDtlsFingerprint("sha-512", "CC:DD")), "auto"
        )
        return RemoteSdp(RTCIceParameters("srvpwd", "srvufrag", true), listOf(candidate), dtls)
    }

    private fun send(remoteSdp: RemoteSdp, idx: Int, kind: String, codecOptions: CodecOptions?) {
        // The sending parameters take the mid of the offer section being answered, while the last
        // argument is the mid RemoteSdp itself offers for the next section.
        val sending = Ortc.getSendingRtpParameters(kind, extended).apply { mid = offer.media[idx].mid }
        remoteSdp.send(offer.media[idx], sending, Ortc.getSendingRemoteRtpParameters(kind, extended), codecOptions,
            remoteSdp.getNextMediaSectionIdx().second)
    }

    @Test
    fun answerForAProduce() {
        val remoteSdp = transport()
        // setupTransport("server") makes the server the DTLS client.
        remoteSdp.updateDtlsRole("client")
        send(remoteSdp, 0, "audio", CodecOptions(opusStereo = 1, opusDtx = 1))
        val answer = SdpTransform().parse(remoteSdp.getSdp())

        assertEquals("ice-lite", answer.icelite)
        assertEquals("sha-512", answer.fingerprint!!.type)
        assertEquals("0", answer.groups!![0].mids)
        val m = answer.media.single()
        // The server receives what the client produces, so the section is recvonly. The DTLS
        // client role from updateDtlsRole appears as setup active.
        assertEquals(listOf("audio", "0", "recvonly", "active", "srvufrag"), listOf(m.type, m.mid, m.direction, m.setup, m.iceUfrag))
        assertEquals("127.0.0.1:40000", m.candidates.single().let { "${it.ip}:${it.port}" })
        // The local payload type and header extension ids, with the codec options in the fmtp.
        assertEquals("111 opus 2", m.rtp!!.single().let { "${it.payload} ${it.codec} ${it.encoding}" })
        // The fmtp config is split on ';' and checked with containsAll, so other parameters and
        // their order do not matter.
        val fmtp = m.fmtp!!.single().config.split(';')
        assertTrue(fmtp.toString(), fmtp.containsAll(listOf("stereo=1", "usedtx=1")))
        assertEquals(setOf(1, 4), m.ext!!.map { it.value }.toSet())
    }

    @Test
    fun opusOptionsSetToZeroStayOffInTheAnswer() {
        val remoteSdp = transport()
        send(remoteSdp, 0, "audio", CodecOptions(opusStereo = 0, opusFec = 0, opusDtx = 0))
        val fmtp = SdpTransform().parse(remoteSdp.getSdp()).media.single().fmtp!!.single().config.split(';')
        // Options set to 0 are expected to be written out as =0, not dropped from the fmtp line.
        assertTrue(fmtp.toString(), fmtp.containsAll(listOf("stereo=0", "useinbandfec=0", "usedtx=0")))
    }

    @Test
    fun closedSectionIsReusedByTheNextProduce() {
        val remoteSdp = transport()
        // With null codec options, the check is only on section layout and bundle mids.
        send(remoteSdp, 0, "audio", null)
        send(remoteSdp, 1, "video", null)
        assertEquals("0 1", SdpTransform().parse(remoteSdp.getSdp()).groups!![0].mids)

        // Closing the video producer rejects its section and drops it from the bundle; the next
        // produce takes its place. The first section only goes inactive: it carries the bundle.
        remoteSdp.closeMediaSection("1")
        remoteSdp.closeMediaSection("0")
        val answer = SdpTransform().parse(remoteSdp.getSdp())
        // Section 1 is rejected with port 0, while section 0 keeps its port so that the bundle
        // still has a transport.
        assertEquals(listOf(7, 0), answer.media.map { it.port })
        assertEquals("inactive", answer.media[0].direction)
        assertEquals("0", answer.groups!![0].mids)
        // The next produce is pointed at the rejected slot, index 1 with mid "1", instead of a new
        // third section.
        assertEquals(Pair(1, "1"), remoteSdp.getNextMediaSectionIdx())
    }

    @Test
    fun aPlanBOfferSectionNamesTheTrackOnEachSsrc() {
        val params = RTCRtpParameters().apply {
            rtcp = RTCRtcpParameters("cname1")
            encodings = listOf(RtpEncoding(ssrc = 1111L, rtx = mapOf("ssrc" to 2222L)))
        }
        // planB = true is the case under test; the same parameters without it would be expected to
        // give a section-level msid.
        val media = MediaSection.OfferMediaSection(
            RTCIceParameters("srvpwd", "srvufrag", true), listOf(), RTCDtlsParameters(listOf(), "auto"),
            null, "1", "video", params, "stream1", "video1", planB = true
        ).getObject()
        // With Plan B there is no section-level msid; the stream and track ids go on an msid
        // attribute for both the main SSRC and its RTX SSRC.
        assertEquals(null, media.msid)
        assertEquals(
            listOf("1111 stream1 video1", "2222 stream1 video1"),
            media.ssrcs!!.filter { it.attribute == "msid" }.map { "${it.id} ${it.value}" }
        )
    }
}
