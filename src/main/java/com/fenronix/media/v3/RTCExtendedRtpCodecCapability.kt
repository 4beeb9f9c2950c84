/*
 * Describes one codec with separate local and remote payload types, RTX payload types and format
 * parameters.
 */
package com.fenronix.media.v3

data class RTCExtendedRtpCodecCapability(
  var mimeType: String,
  var kind: String?,
  var clockRate: Int?,
  var localPayloadType: Int?,
  var localRtxPayloadType: Int? = null,
  var remotePayloadType: Int?,
  var remoteRtxPayloadType: Int? = null,
  var channels: Int?,
  var rtcpFeedback: List<RtcpFeedback> = ArrayList(),
  var localParameters: MutableMap<String, Any> = LinkedHashMap(),
  var remoteParameters: MutableMap<String, Any> = LinkedHashMap(),
)
