/*
 * Payload for the "consumerEffectiveProfileChanged" peer notification, carrying consumer id, peer
 * id and profile.
 */
package com.fenronix.media

class ConsumerEffectiveProfileChangedNotify : MediasoupNotify("consumerEffectiveProfileChanged", "peer") {
  var id: Int = 0
  var peerId: String = ""
  var profile: String = ""
}
