/*
 * A mutable join payload whose fields all have defaults, so callers set them after construction.
 */
package com.fenronix.media.v3

import com.fenronix.media.PeerAppData

class JoinRequest {
    var appData: PeerAppData? = null
    var rtpCapabilities: RTCRtpCapabilities? = null
    var spy: Boolean = false
    var peerName: String = ""
}
