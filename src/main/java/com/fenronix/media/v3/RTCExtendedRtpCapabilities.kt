/*
 * Bundles codec and header-extension capability lists, which are nullable but start empty, with a
 * list of FEC mechanisms.
 */
package com.fenronix.media.v3

data class RTCExtendedRtpCapabilities(
  var codecs: MutableList<RTCExtendedRtpCodecCapability>? = ArrayList(),
  var headerExtensions: MutableList<RTCExtendedRtpHeaderExtensionCapability>? = ArrayList(),
  var fecMechanisms: List<Any> = ArrayList(),
)
