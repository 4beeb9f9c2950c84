/*
 * Pairs an SSRC number with an optional attribute name and value.
 */
package com.fenronix.media.v3

data class RtpSsrc(
    var id: Long,
    var attribute: String? = null,
    var value: String? = null
)
