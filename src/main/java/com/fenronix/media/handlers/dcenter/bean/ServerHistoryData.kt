package com.fenronix.media.handlers.dcenter.bean

/**
 * Reply of server-history: the room messages the server keeps (those sent with save=1).
 */
class ServerHistoryData {
    /**
     * Stays null unless the reply sets it; treat null as no history.
     */
    var msgs: List<MsgData>? = null
}
