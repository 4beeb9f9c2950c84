/*
 * Enumerates the seven ICE transport states, from new_ through closed, in declaration order.
 */
package com.fenronix.media.v3

enum class RTCIceTransportState {
    new_,
    checking,
    connected,
    completed,
    disconnected,
    failed,
    closed
}
