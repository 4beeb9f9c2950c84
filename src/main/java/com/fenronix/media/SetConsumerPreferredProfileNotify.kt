/*
 * Payload for "setConsumerPreferredProfile", naming a target by integer id and the requested
 * profile string.
 */
package com.fenronix.media

class SetConsumerPreferredProfileNotify :
    MediasoupNotify("setConsumerPreferredProfile", "peer", false) {
    var id = 0
    var profile = ""
}
