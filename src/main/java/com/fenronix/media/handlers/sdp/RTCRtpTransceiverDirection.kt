/*
 * Lists the four send and receive directions a transceiver can take.
 */
package com.fenronix.media.handlers.sdp

enum class RTCRtpTransceiverDirection {
    sendrecv,
    sendonly,
    recvonly,
    inactive
}
