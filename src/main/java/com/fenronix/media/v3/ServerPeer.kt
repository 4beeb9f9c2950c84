/*
 * Pairs a peer id string with its PeerAppData, both required.
 */
package com.fenronix.media.v3

import com.fenronix.media.PeerAppData

data class ServerPeer(
    var id: String,
    var appData: PeerAppData
)
