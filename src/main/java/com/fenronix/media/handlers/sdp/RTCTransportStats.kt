package com.fenronix.media.handlers.sdp

/**
 * Stats of one transport as carried in the stats notifications (id, timestamp, type).
 */
class RTCTransportStats : RTCStats()
