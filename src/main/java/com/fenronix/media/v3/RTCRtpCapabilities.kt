/*
 * Groups codec, header-extension and FEC capabilities; each list defaults to a fresh empty
 * instance per construction.
 */
package com.fenronix.media.v3

data class RTCRtpCapabilities(
    var codecs: MutableList<RTCRtpCodecCapability> = mutableListOf(),
    var headerExtensions: MutableList<RTCRtpHeaderExtensionCapability> = mutableListOf(),
    var fecMechanisms:List<Any> = mutableListOf()
)
