/*
 * Holds optional RTP capabilities and mandatory codec payload types, which are empty by default.
 */
package com.fenronix.media.v3

class QueryRoomResponse {
    var rtpCapabilities: RTCRtpCapabilities? = null
    var mandatoryCodecPayloadTypes: List<Int> = arrayListOf()
}
