/*
 * Payload for the "consumerClosed" peer notification, carrying consumer id, app data and peer
 * name.
 */
package com.fenronix.media

class ConsumerClosedNotify : MediasoupNotify("consumerClosed", "peer") {
  var id : Int = 0
  var appData: ConsumerAppData? = null
  var peerName: String = ""
}
