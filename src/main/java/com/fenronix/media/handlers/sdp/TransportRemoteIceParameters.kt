/*
 * Groups the remote ICE parameters, candidate list and DTLS parameters for one transport. Each
 * defaults to a newly built object or empty list, so none starts null.
 */
package com.fenronix.media.handlers.sdp

import com.fenronix.media.v3.RTCDtlsParameters
import com.fenronix.media.v3.RTCIceCandidateDictionary
import com.fenronix.media.v3.RTCIceParameters

data class TransportRemoteIceParameters(
    var iceParameters: RTCIceParameters = RTCIceParameters(),
    var iceCandidates: List<RTCIceCandidateDictionary> = mutableListOf(),
    var dtlsParameters: RTCDtlsParameters = RTCDtlsParameters()
)
