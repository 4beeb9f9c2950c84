/*
 * Describes one codec in use; only mimeType must be passed, while clockRate defaults to null and
 * payloadType to 0 when omitted.
 */
package com.fenronix.media.v3

class RTCRtpCodecParameters(
    var channels: Int? =null,
    @RpcPropertyRequired
    var clockRate: Int? = null,
    @RpcPropertyRequired
    var mimeType: String,
    var payloadType: Int = 0,
    var sdpFmtpLine: String? = null,
    var name: String? = null,
    var parameters: MutableMap<String, Any> = mutableMapOf(),
    var rtcpFeedback: List<RtcpFeedback> = mutableListOf()
)
