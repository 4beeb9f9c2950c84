package com.fenronix.media.v3

/**
 * The server's "closed" notification: the room was closed; appData may tell why.
 */
class ClosedNotify {
    var method: String = ""
    var appData: Any? = null
}
