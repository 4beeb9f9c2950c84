/*
 * Nine stats kinds, the value type assigned to RTCStats.type.
 */
package com.fenronix.media.v3

enum class RTCStatsType {
    inboundrtp,
    outboundrtp,
    session,
    datachannel,
    track,
    transport,
    candidatepair,
    localcandidate,
    remotecandidate
}
