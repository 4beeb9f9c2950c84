package com.fenronix.media.v3

open class RTCRtpParameters (
    var codecs: List<RTCRtpCodecParameters> = ArrayList(),
    var headerExtensions: List<RTCRtpHeaderExtensionParameters> = ArrayList(),
    var rtcp: RTCRtcpParameters? = null,
    var mid: String? = null,
    var encodings: List<RtpEncoding>? = null
)
