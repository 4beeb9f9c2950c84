/*
 * Holds a connection address, port and IP version, each nullable, as taken from an SDP media
 * section.
 */
package com.fenronix.media.v3

data class PlainRtpParameters(
    var ip: String?,
    var port: Int?,
    var ipVersion: Int?
)
