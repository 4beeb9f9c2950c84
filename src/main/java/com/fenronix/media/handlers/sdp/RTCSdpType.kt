/*
 * Names four session description kinds: offer, pranswer, answer and rollback.
 */
package com.fenronix.media.handlers.sdp

enum class RTCSdpType {
    offer,
    pranswer,
    answer,
    rollback
}
