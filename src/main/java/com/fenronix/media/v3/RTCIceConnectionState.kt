/*
 * Lists seven ICE connection states, with new_ spelled with an underscore as in the gathering
 * enums.
 */
package com.fenronix.media.v3

enum class RTCIceConnectionState {
    new_,
    checking,
    connected,
    completed,
    disconnected,
    failed,
    closed
}
