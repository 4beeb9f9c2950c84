/*
 * Enumerates the two ICE transport protocols, udp and tcp, as lowercase constants.
 */
package com.fenronix.media.v3

enum class RTCIceProtocol {
    udp,
    tcp
}
