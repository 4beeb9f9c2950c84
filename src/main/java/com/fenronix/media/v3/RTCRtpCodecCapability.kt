/*
 * Describes one codec capability; clockRate and mimeType have no defaults, so every construction
 * must pass them, although clockRate may still be null, while the other fields are optional.
 */
package com.fenronix.media.v3

open class RTCRtpCodecCapability(
    var channels: Int? = null,
    @RpcPropertyRequired
    var clockRate: Number?,
    @RpcPropertyRequired
    var mimeType: String,
    var sdpFmtpLine: String? = null,
    var name: String? = null,
    var kind: String? = null,
    var preferredPayloadType: Int? = null,
    var parameters: MutableMap<String, Any> = mutableMapOf(),
    var rtcpFeedback: Collection<RtcpFeedback> = mutableListOf()
)
