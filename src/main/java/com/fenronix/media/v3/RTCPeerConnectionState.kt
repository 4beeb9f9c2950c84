/*
 * Enumerates the six peer connection states, from new_ through connecting to closed.
 */
package com.fenronix.media.v3

enum class RTCPeerConnectionState {
    new_,
    connecting,
    connected,
    disconnected,
    failed,
    closed
}
