/*
 * Pairs a local id with its RTCRtpParameters in one response value.
 */
package com.fenronix.media.v3

data class TransportSendResponse(var localId: String, var rtpParameters: RTCRtpParameters)
