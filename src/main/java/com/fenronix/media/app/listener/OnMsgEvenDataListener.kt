package com.fenronix.media.app.listener

import com.fenronix.media.handlers.dcenter.bean.ChatEventData

/**
 * Room messages (pub-msg, peer data, deleted messages, chat) handed on to the screen; every
 * method has an empty default.
 */
interface OnMsgEvenDataListener {
    fun onPubMsg(msg: String) {}

    fun onPeerDataChange(data: String) {}

    fun onDeleteMsg(msg: String) {}

    /**
     * The only callback that receives a parsed object; the others pass raw strings.
     */
    fun onChatEven(chatEventData: ChatEventData) {}
}
