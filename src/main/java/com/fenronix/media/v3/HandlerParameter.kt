/*
 * Holds ICE and DTLS parameters, ICE candidates, ICE servers and a transport policy together with
 * WebRTC constraints; only proprietaryConstraints has no default, so callers must pass it.
 */
package com.fenronix.media.v3

import com.dingsoft.sdptransform.MediaAttributes
import org.webrtc.MediaConstraints

data class HandlerParameter(
    var iceParameters: RTCIceParameters = RTCIceParameters(),
    var iceCandidates: MutableList<MediaAttributes.Candidate> = mutableListOf(),
    var dtlsParameters: RTCDtlsParameters = RTCDtlsParameters(),
    var iceServers: MutableList<RTCIceServer> = mutableListOf(),
    var iceTransportPolicy: String = "all",
    var proprietaryConstraints: MediaConstraints
)
