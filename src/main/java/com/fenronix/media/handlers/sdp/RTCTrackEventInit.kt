/*
 * Event init for an arriving track. The receiver, track and transceiver must be assigned before
 * they are read, while the streams collection may stay null.
 */
package com.fenronix.media.handlers.sdp

import com.fenronix.media.v3.EventInit

import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver

class RTCTrackEventInit : EventInit() {
    lateinit var receiver: RtpReceiver
    var streams: Collection<MediaStream>? = null

    lateinit var track: MediaStreamTrack

    lateinit var transceiver: RtpTransceiver
}
