package com.fenronix.media.v3

/**
 * The server's "newConsumer" request: {method, data}, data describing the consumer to create.
 */
class NewConsumerNotify {
    var method: String = ""
    var data: NewConsumerResponse? = null
}
