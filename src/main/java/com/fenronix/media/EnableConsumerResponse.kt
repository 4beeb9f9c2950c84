/*
 * Reply to enabling a consumer; effectiveProfile can be null but defaults to "default".
 */
package com.fenronix.media

class EnableConsumerResponse {
  var paused: Boolean = false
  var preferredProfile: String = ""
  var effectiveProfile: String? = "default"
}
