/*
 * Room query result holding RTP capabilities, null until set, and mandatory codec payload types,
 * empty by default.
 */
package com.fenronix.media

import com.fenronix.media.v3.RTCRtpCapabilities

class QueryRoomResponse {
    var rtpCapabilities: RTCRtpCapabilities? = null
    var mandatoryCodecPayloadTypes: List<Int> = mutableListOf()
}
