package com.fenronix.media.handlers.sdp

/**
 * parameter is null when the feedback entry has a type alone.
 */
data class RtcpFeedback(
    val type: String,
    val parameter: String? = null
)
