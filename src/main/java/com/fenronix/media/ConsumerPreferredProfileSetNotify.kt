/*
 * Payload for the "consumerPreferredProfileSet" peer notification, carrying consumer id, peer name
 * and profile.
 */
package com.fenronix.media

class ConsumerPreferredProfileSetNotify : MediasoupNotify("consumerPreferredProfileSet", "peer") {
  var id: Int = 0
  var peerName: String = ""
  var profile: String = ""
}
