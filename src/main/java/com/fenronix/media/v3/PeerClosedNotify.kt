/*
 * A notify fixed to "peerClosed" on "peer" that carries a name and appData.
 */
package com.fenronix.media.v3

import com.fenronix.media.PeerAppData

class PeerClosedNotify : MediasoupNotify(
    method = "peerClosed",
    target = "peer"
) {
    var appData: PeerAppData? = null
    var name: String = ""
}
