/*
 * Builds the SDP offer and router capabilities that the ORTC and simulcast tests share. offer
 * joins fixed lines with CRLF, ends with a trailing CRLF, and puts the same transport block into
 * both media sections. Passing false leaves msid only on each section's a=msid line. routerCaps
 * parses ROUTER_CAPS with the app's JSON helper into RTCRtpCapabilities.
 */
package com.fenronix.media.v3

import com.fenronix.media.utils.JSONUtils

/** A local offer as libwebrtc writes it (audio + video) and a router's capabilities, for the SDP and ORTC tests. */
object SdpFixtures {
    /**
     * The same fingerprint is repeated in both media sections through TRANSPORT.
     */
    private const val FP = "sha-256 1A:2B:3C:4D:5E:6F:70:81:92:A3:B4:C5:D6:E7:F8:09:1A:2B:3C:4D:5E:6F:70:81:92:A3:B4:C5:D6:E7:F8:09"

    /** The transport lines each media section of the offer repeats. */
    private val TRANSPORT = arrayOf(
        "c=IN IP4 0.0.0.0",
        "a=rtcp:9 IN IP4 0.0.0.0",
        "a=ice-ufrag:Lu7d",
        "a=ice-pwd:Cq1pVQ3ODgnPbgXBZ6AVZdth",
        "a=ice-options:trickle",
        "a=fingerprint:$FP",
        "a=setup:actpass"
    )

    /**
     * The codecs are chosen against ROUTER_CAPS. Audio offers opus 111 and red 63, whose fmtp
     * points at 111. Video offers VP8 96 with rtx 97, H264 98 with packetization-mode=0, and VP9
     * 99 with profile-id=0 and rtx 100. The router lists H264 with mode 1 and VP9 with profile-id
     * 2, so only opus and VP8 match strictly. The FID group pairs the video SSRC with its RTX
     * SSRC. When ssrcMsid is false, the if expressions yield null, and filterNotNull drops those
     * lines.
     */
    fun offer(ssrcMsid: Boolean = true): String = listOf(
        "v=0",
        "o=- 4611731400430051336 2 IN IP4 127.0.0.1",
        "s=-",
        "t=0 0",
        "a=group:BUNDLE 0 1",
        "a=extmap-allow-mixed",
        "a=msid-semantic: WMS stream1",
        "m=audio 9 UDP/TLS/RTP/SAVPF 111 63",
        *TRANSPORT,
        "a=mid:0",
        "a=extmap:1 urn:ietf:params:rtp-hdrext:ssrc-audio-level",
        "a=extmap:4 urn:ietf:params:rtp-hdrext:sdes:mid",
        "a=sendonly",
        "a=msid:stream1 audio1",
        "a=rtcp-mux",
        "a=rtpmap:111 opus/48000/2",
        "a=rtcp-fb:111 transport-cc",
        "a=fmtp:111 minptime=10;useinbandfec=1",
        "a=rtpmap:63 red/48000/2",
        "a=fmtp:63 111/111",
        "a=ssrc:1001 cname:cnameX",
        if (ssrcMsid) "a=ssrc:1001 msid:stream1 audio1" else null,
        "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98 99 100",
        *TRANSPORT,
        "a=mid:1",
        "a=extmap:2 http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time",
        "a=extmap:3 http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01",
        "a=extmap:4 urn:ietf:params:rtp-hdrext:sdes:mid",
        "a=sendonly",
        "a=msid:stream1 video1",
        "a=rtcp-mux",
        "a=rtcp-rsize",
        "a=rtpmap:96 VP8/90000",
        "a=rtcp-fb:96 goog-remb",
        "a=rtcp-fb:96 transport-cc",
        "a=rtcp-fb:96 ccm fir",
        "a=rtcp-fb:96 nack",
        "a=rtcp-fb:96 nack pli",
        "a=rtpmap:97 rtx/90000",
        "a=fmtp:97 apt=96",
        "a=rtpmap:98 H264/90000",
        "a=fmtp:98 level-asymmetry-allowed=1;packetization-mode=0;profile-level-id=42e01f",
        "a=rtpmap:99 VP9/90000",
        "a=fmtp:99 profile-id=0",
        "a=rtpmap:100 rtx/90000",
        "a=fmtp:100 apt=99",
        "a=ssrc-group:FID 1111111111 2222222222",
        "a=ssrc:1111111111 cname:cnameX",
        if (ssrcMsid) "a=ssrc:1111111111 msid:stream1 video1" else null,
        "a=ssrc:2222222222 cname:cnameX",
        if (ssrcMsid) "a=ssrc:2222222222 msid:stream1 video1" else null
    ).filterNotNull().joinToString("\r\n", postfix = "\r\n")

    /** As the server sends them: mimeType only (no name), numbers as JSON numbers. */
    const val ROUTER_CAPS = """{
      "codecs": [
        {"kind":"audio","mimeType":"audio/opus","clockRate":48000,"channels":2,"preferredPayloadType":100,
         "parameters":{"useinbandfec":1},"rtcpFeedback":[{"type":"transport-cc"}]},
        {"kind":"video","mimeType":"video/VP8","clockRate":90000,"preferredPayloadType":101,"parameters":{},
         "rtcpFeedback":[{"type":"nack"},{"type":"nack","parameter":"pli"},{"type":"ccm","parameter":"fir"},
                         {"type":"goog-remb"},{"type":"transport-cc"}]},
        {"kind":"video","mimeType":"video/rtx","clockRate":90000,"preferredPayloadType":102,"parameters":{"apt":101}},
        {"kind":"video","mimeType":"video/H264","clockRate":90000,"preferredPayloadType":103,
         "parameters":{"packetization-mode":1,"profile-level-id":"42e01f","level-asymmetry-allowed":1}},
        {"kind":"video","mimeType":"video/rtx","clockRate":90000,"preferredPayloadType":104,"parameters":{"apt":103}},
        {"kind":"video","mimeType":"video/VP9","clockRate":90000,"preferredPayloadType":105,"parameters":{"profile-id":2}}
      ],
      "headerExtensions": [
        {"kind":"audio","uri":"urn:ietf:params:rtp-hdrext:sdes:mid","preferredId":1,"direction":"sendrecv"},
        {"kind":"video","uri":"urn:ietf:params:rtp-hdrext:sdes:mid","preferredId":1,"direction":"sendrecv"},
        {"kind":"audio","uri":"urn:ietf:params:rtp-hdrext:ssrc-audio-level","preferredId":10,"direction":"sendrecv"},
        {"kind":"video","uri":"http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01","preferredId":5,"direction":"sendrecv"},
        {"kind":"video","uri":"urn:3gpp:video-orientation","preferredId":11,"direction":"sendrecv"}
      ]
    }"""

    /**
     * Parses again on every call, so each caller gets its own capabilities object.
     */
    fun routerCaps(): RTCRtpCapabilities = JSONUtils.getInstance().fromJson(ROUTER_CAPS, RTCRtpCapabilities::class.java)
}
