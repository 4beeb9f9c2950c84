package com.fenronix.media.handlers.sdp

/**
 * Each default builds new objects, so instances never share lists.
 */
data class TransportRemoteIceParameters(
    var iceParameters: RTCIceParameters = RTCIceParameters(),
    var iceCandidates: List<RTCIceCandidateDictionary> = mutableListOf(),
    var dtlsParameters: RTCDtlsParameters = RTCDtlsParameters()
)
