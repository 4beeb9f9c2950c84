/*
 * A notify fixed to method "newPeer" and target "peer" that carries the peer's id, appData and
 * consumer list.
 */
package com.fenronix.media.v3

import com.fenronix.media.PeerAppData

class NewPeerNotify : MediasoupNotify(
    method = "newPeer",
    target = "peer"
) {
    var appData: PeerAppData? = null
    var id: String = ""
    var consumers: ArrayList<NewConsumerNotify> = arrayListOf()
}
