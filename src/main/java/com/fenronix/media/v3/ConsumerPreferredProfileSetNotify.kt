/*
 * A consumerPreferredProfileSet notification built with "peer", carrying the id, peer name and
 * profile.
 */
package com.fenronix.media.v3

class ConsumerPreferredProfileSetNotify : MediasoupNotify("consumerPreferredProfileSet",
    "peer"){
    var id:Int=0
    var peerName:String=""
    var profile:String=""
}
