/*
 * Open parameter bundle whose codec and header extension lists start empty, while rtcp, mid and
 * encodings default to null.
 */
package com.fenronix.media.v3

open class RTCRtpParameters (
    var codecs: MutableList<RTCRtpCodecParameters> = ArrayList(),
    var headerExtensions: MutableList<RTCRtpHeaderExtensionParameters> = ArrayList(),
    var rtcp: RTCRtcpParameters? = null,
    var mid: String? = null,
    var encodings: List<RtpEncoding>? = null
)
