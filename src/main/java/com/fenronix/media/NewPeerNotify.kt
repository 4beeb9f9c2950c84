/*
 * "newPeer" message for "peer" carrying a peer's name, app data and one notice per consumer.
 */
package com.fenronix.media

class NewPeerNotify : MediasoupNotify("newPeer", "peer", false) {

    var appData: PeerAppData? = null
    var consumers: ArrayList<NewConsumerNotify> = arrayListOf()
    var name: String = ""

}
