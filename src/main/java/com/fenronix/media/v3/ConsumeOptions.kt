package com.fenronix.media.v3

import com.fenronix.media.ConsumerAppData

/**
 * What a receive transport needs to create a Consumer for a remote producer.
 */
data class ConsumeOptions(
    var id: String,
    var produceId: String,
    var kind: String,
    var rtpParameters: RTCRtpParameters,
    var appData: ConsumerAppData,
    var isPaused: Boolean
)
