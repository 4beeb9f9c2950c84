/*
 * Payload for the "consumerPaused" peer notification, carrying consumer id, app data and peer
 * name.
 */
package com.fenronix.media

class ConsumerPausedNotify : MediasoupNotify("consumerPaused", "peer") {
  var id: Int = 0
  var appData: ConsumerAppData? = null
  var peerName: String = ""
}
