package com.fenronix.media.handlers.sdp

/**
 * The list defaults are fresh per instance, so one object's lists are never shared with another's;
 * rtcp, muxId and encodings start null.
 */
open class RTCRtpParameters(
    var codecs: List<RTCRtpCodecParameters> = mutableListOf(),

    var headerExtensions: List<RTCRtpHeaderExtensionParameters> = mutableListOf(),

    var rtcp: RTCRtcpParameters? = null,

    var muxId: String? = null,

    var encodings: List<RtpEncoding>? = null
)
