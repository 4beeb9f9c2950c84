/*
 * Payload for the "consumerResumed" peer notification, carrying consumer id, app data and peer
 * name.
 */
package com.fenronix.media

class ConsumerResumedNotify : MediasoupNotify("consumerResumed", "peer") {
  var id: Int = 0
  var appData: ConsumerAppData? = null
  var peerName: String = ""
}
