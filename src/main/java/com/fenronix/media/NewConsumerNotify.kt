/*
 * Holds the fields of a "newConsumer" message for "peer": id, kind, pause state, owning peer name,
 * RTP parameters and profile names, with notification false.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCRtpParameters

class NewConsumerNotify : MediasoupNotify("newConsumer", "peer", false) {
    var appData: ConsumerAppData? = null
    var id = 0
    var paused = false
    var kind: String = ""
    var peerName: String = ""
    var rtpParameters: RTCRtpParameters = RTCRtpParameters()

    var preferredProfile: String? = ""
    var effectiveProfile: String? = "default"

}
