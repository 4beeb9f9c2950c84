/*
 * Holds one set of RTP parameters: codec list, header extensions, optional RTCP settings, mux id
 * and encodings. The lists default to new empty lists, and the rest default to null.
 */
package com.fenronix.media.handlers.sdp

import com.fenronix.media.v3.RTCRtcpParameters
import com.fenronix.media.v3.RTCRtpCodecParameters
import com.fenronix.media.v3.RTCRtpHeaderExtensionParameters

open class RTCRtpParameters(
    var codecs: List<RTCRtpCodecParameters> = mutableListOf(),

    var headerExtensions: List<RTCRtpHeaderExtensionParameters> = mutableListOf(),

    var rtcp: RTCRtcpParameters? = null,

    var muxId: String? = null,

    var encodings: List<RtpEncoding>? = null
)
