/*
 * An id and name pair, both empty by default, used in PeerAppData's audio and video lists.
 */
package com.fenronix.media

class PeerDevice constructor(
    var deviceId: String = "",
    var deviceName: String = ""
)
