package com.fenronix.media.v3

/**
 * The two list fields are nullable, so a caller may clear them to null rather than to an empty
 * list.
 */
data class RTCExtendedRtpCapabilities(
  var codecs: List<RTCExtendedRtpCodecCapability>? = ArrayList(),
  var headerExtensions: List<RTCExtendedRtpHeaderExtensionCapability>? = ArrayList(),
  var fecMechanisms: List<Any> = ArrayList(),
)
