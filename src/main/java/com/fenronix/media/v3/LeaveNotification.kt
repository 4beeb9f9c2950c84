package com.fenronix.media.v3

/**
 * Told to the server when the local peer leaves the room.
 */
class LeaveNotification : MediasoupNotify("leave", "peer") {
    var appData: Any? = null
}
