/*
 * Names nine kinds of stats entry, from RTP streams to candidates.
 */
package com.fenronix.media.handlers.sdp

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
