package com.fenronix.khbuilib.app

/**
 * Acknowledgement handed along with a producer/consumer pause or resume event: the block runs once
 * the local side has handled the event.
 */
fun interface ListenerCallBack {
    /**
     * Being a fun interface, it can be passed as a Kotlin lambda.
     */
    fun ack(block: () -> Unit)
}
