/*
 * A join reply holding a list of peers, which is empty until filled.
 */
package com.fenronix.media.v3

class JoinResponse {
    var peers: ArrayList<ServerPeer> = arrayListOf()
}
