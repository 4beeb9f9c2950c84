/*
 * Names three SCTP transport states: connecting, connected and closed.
 */
package com.fenronix.media.handlers.sdp

enum class RTCSctpTransportState {
    connecting,
    connected,
    closed
}
