/*
 * Holds one header extension with separate send and receive IDs; every field is nullable and none
 * has a default.
 */
package com.fenronix.media.v3

data class RTCExtendedRtpHeaderExtensionCapability(
  var kind: String?,
  var uri: String?,
  var sendId: Int?,
  var recvId: Int?,
  var direction: String?,
)
