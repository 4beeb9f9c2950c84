/*
 * Holds one RTP encoding's settings: unset fields stay null, maxBitrate defaults to 0 and
 * scaleResolutionDownBy to 1.
 */
package com.fenronix.media.v3

data class RtpEncoding(
    var encodingId: String? = null,
    var profile: String? = null,
    var ssrc: Long? = null,
    var rtx: Map<String, Long>? = null,
    var scalabilityMode: String? = null,
    var maxBitrate: Int = 0,
    var scaleResolutionDownBy: Int = 1
)
