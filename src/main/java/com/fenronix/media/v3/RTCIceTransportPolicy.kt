/*
 * Two ICE transport policy values, relay and all, as lowercase constants.
 */
package com.fenronix.media.v3

enum class RTCIceTransportPolicy {
    relay,
    all
}
