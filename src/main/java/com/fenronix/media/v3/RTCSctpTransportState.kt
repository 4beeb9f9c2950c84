/*
 * Three SCTP transport states, from connecting through connected to closed.
 */
package com.fenronix.media.v3

enum class RTCSctpTransportState {
    connecting,
    connected,
    closed
}
