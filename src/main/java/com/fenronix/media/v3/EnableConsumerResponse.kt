/*
 * Holds response fields; effectiveProfile starts as "default" but may be set to null.
 */
package com.fenronix.media.v3

class EnableConsumerResponse {
    var paused = false
    var preferredProfile = ""
    var effectiveProfile: String? = "default"

}
