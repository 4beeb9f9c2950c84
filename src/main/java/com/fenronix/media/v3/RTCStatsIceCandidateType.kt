/*
 * Four ICE candidate types written as lowercase single-word constants.
 */
package com.fenronix.media.v3

enum class RTCStatsIceCandidateType {
    host,
    serverreflexive,
    peerreflexive,
    relayed
}
