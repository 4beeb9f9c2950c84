/*
 * Join payload with peer name, RTP capabilities, app data and a spy flag that defaults to false.
 */
package com.fenronix.media

import com.fenronix.media.v3.RTCRtpCapabilities

class JoinRequest {
  var spy: Boolean = false
  var peerName: String = ""
  var rtpCapabilities: RTCRtpCapabilities? = null

  var appData: PeerAppData? = null
}
