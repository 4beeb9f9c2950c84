/*
 * Builds a setConsumerPreferredProfile notify for "peer", whose id starts at 0 and profile empty.
 */
package com.fenronix.media.v3

class SetConsumerPreferredProfileNotify : MediasoupNotify("setConsumerPreferredProfile", "peer") {
    var id: Int = 0
    var profile: String = ""
}
