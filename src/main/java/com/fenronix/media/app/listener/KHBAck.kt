package com.fenronix.media.app.listener

/**
 * Answer of a socket message (the socket.io ack arguments: error first, then the reply).
 */
fun interface KHBAck {
    /**
     * args[0] is the error (null on success) and args[1] the reply.
     */
    fun call(args: Array<out Any?>)
}
