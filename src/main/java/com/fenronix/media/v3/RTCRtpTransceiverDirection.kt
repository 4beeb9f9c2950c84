/*
 * Lists the four transceiver directions as lowercase constants, ordered as declared.
 */
package com.fenronix.media.v3

enum class RTCRtpTransceiverDirection{
    sendrecv,
    sendonly,
    recvonly,
    inactive
}
