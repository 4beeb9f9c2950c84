/*
 * Holds the settable fields of an "enableConsumer" request built on MediasoupRequest.
 */
package com.fenronix.media.v3

class EnableConsumerRequest : MediasoupRequest("enableConsumer", "peer") {
    var id = 0

    var transportId = 0

    var paused = false

    var preferredProfile = ""
}
