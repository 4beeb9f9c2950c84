/*
 * Type values held by RTCSessionDescriptionInit.type, as four lowercase constants in declared
 * order.
 */
package com.fenronix.media.v3

enum class RTCSdpType {
    offer,
    pranswer,
    answer,
    rollback
}
