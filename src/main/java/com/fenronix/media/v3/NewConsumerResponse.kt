/*
 * Describes a new consumer: ids, kind, type, pause flag and RTP parameters, all defaulting to
 * empty values.
 */
package com.fenronix.media.v3

import com.fenronix.media.ConsumerAppData

class NewConsumerResponse {
    var appData: ConsumerAppData? = null
    var producerPaused: Boolean = false
    var peerId: String = ""
    var producerId: String = ""
    var id: String = ""
    var kind: String = ""
    var rtpParameters: RTCRtpParameters = RTCRtpParameters()
    var type: String = ""
}
