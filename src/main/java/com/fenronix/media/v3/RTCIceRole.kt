/*
 * Enumerates the two ICE agent roles, controlling and controlled, as lowercase constants.
 */
package com.fenronix.media.v3

enum class RTCIceRole {
    controlling,
    controlled
}
