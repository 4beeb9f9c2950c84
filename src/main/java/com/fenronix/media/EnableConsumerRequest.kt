/*
 * Body of the "enableConsumer" peer request, giving the transport, paused state and preferred
 * profile.
 */
package com.fenronix.media

class EnableConsumerRequest : MediasoupRequest("enableConsumer", "peer") {
  var id: Int = 0
  var paused: Boolean = false
  var transportId: Int = 0
  var preferredProfile: String = ""
}
