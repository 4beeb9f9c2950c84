/*
 * Payload for the "peerClosed" notification, carrying the peer's name and optional app data.
 */
package com.fenronix.media

class PeerClosedNotify : MediasoupNotify("peerClosed", "peer", false) {
    var appData: PeerAppData? = null
    var name = ""
}
