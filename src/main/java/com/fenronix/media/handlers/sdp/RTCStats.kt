/*
 * Open base for a stats entry whose id, timestamp and type must be assigned before reading.
 */
package com.fenronix.media.handlers.sdp

open class RTCStats {
    lateinit var id: String

    lateinit var timestamp: Number

    lateinit var type: RTCStatsType
}
