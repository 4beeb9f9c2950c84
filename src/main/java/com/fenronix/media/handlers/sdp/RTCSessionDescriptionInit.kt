/*
 * Carries nullable SDP text and its type, which must be set before reading.
 */
package com.fenronix.media.handlers.sdp

class RTCSessionDescriptionInit {
    var sdp: String? = null

    lateinit var type: RTCSdpType
}
