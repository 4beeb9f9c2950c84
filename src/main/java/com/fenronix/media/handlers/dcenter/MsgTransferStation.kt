package com.fenronix.media.handlers.dcenter

/**
 * A relay between the meeting socket and the app: MsgReceiveTransferStation takes in socket
 * messages through [pushMsg], MsgSendTransferStation sends; the default takes in nothing.
 */
interface MsgTransferStation {
    /**
     * Empty by default, so a sending-only station need not override it.
     */
    fun pushMsg(jStr: String, type: String) {}
}
