/*
 * Names six ICE candidate pair states, from frozen to succeeded or cancelled.
 */
package com.fenronix.media.handlers.sdp

enum class RTCStatsIceCandidatePairState {
    frozen,
    waiting,
    inprogress,
    failed,
    succeeded,
    cancelled
}
