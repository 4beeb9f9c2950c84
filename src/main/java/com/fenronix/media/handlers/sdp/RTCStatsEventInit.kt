package com.fenronix.media.handlers.sdp

/**
 * Reading report before it is assigned throws, because it is lateinit.
 */
class RTCStatsEventInit : EventInit() {
    lateinit var report: RTCStatsReport
}
