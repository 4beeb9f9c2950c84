/*
 * Six signaling states; multiword names use underscores, and the rest are single lowercase words.
 */
package com.fenronix.media.v3

enum class RTCSignalingState {
    stable,
    have_local_offer,
    have_remote_offer,
    have_local_pranswer,
    have_remote_pranswer,
    closed
}
