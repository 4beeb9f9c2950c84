/*
 * Names four ICE candidate types: host, server reflexive, peer reflexive and relayed.
 */
package com.fenronix.media.handlers.sdp

enum class RTCStatsIceCandidateType {
    host,
    serverreflexive,
    peerreflexive,
    relayed
}
