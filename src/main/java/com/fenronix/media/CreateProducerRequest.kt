/*
 * Body of the "createProducer" peer request, giving the transport, media kind, RTP parameters and
 * app data for a new producer.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCRtpParameters

class CreateProducerRequest : MediasoupRequest("createProducer", "peer") {
  var id: Int = 0
  var paused: Boolean = false
  var transportId: Int = 0
  var kind: String = ""
  var rtpParameters: RTCRtpParameters? = null
  var appData: ConsumerAppData? = null
}
