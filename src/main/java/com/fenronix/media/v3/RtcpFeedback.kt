/*
 * One RTCP feedback entry, made of a required type and an optional parameter.
 */
package com.fenronix.media.v3

data class RtcpFeedback(
    val type: String,
    val parameter: String? = null
)
