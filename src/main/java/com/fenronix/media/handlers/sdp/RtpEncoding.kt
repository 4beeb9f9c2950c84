/*
 * Describes one RTP encoding. Every field is optional and null by default.
 */
package com.fenronix.media.handlers.sdp

data class RtpEncoding(
    var encodingId: String? = null,
    var profile: String? = null,

    var ssrc: Long? = null,

    var rtx: Map<String, Long>? = null
)
