/*
 * Bundles ICE parameters, ICE candidates and DTLS parameters in an open class, each defaulting to
 * a fresh instance or empty list.
 */
package com.fenronix.media.v3

open class TransportRemoteIceParameters(
    var iceParameters: RTCIceParameters = RTCIceParameters(),
    var iceCandidates: List<RTCIceCandidateDictionary> = arrayListOf(),
    var dtlsParameters: RTCDtlsParameters = RTCDtlsParameters()
)
