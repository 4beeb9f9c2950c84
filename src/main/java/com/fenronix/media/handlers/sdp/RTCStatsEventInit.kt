/*
 * Event init that carries a WebRTC stats report, which must be set before reading.
 */
package com.fenronix.media.handlers.sdp

import com.fenronix.media.v3.EventInit
import org.webrtc.RTCStatsReport

class RTCStatsEventInit : EventInit() {
    lateinit var report: RTCStatsReport
}
