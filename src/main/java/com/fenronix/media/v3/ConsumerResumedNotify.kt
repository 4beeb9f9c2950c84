/*
 * A consumerResumed notification built with "peer", carrying the consumer id, peer name and
 * optional app data.
 */
package com.fenronix.media.v3

import com.fenronix.media.ConsumerAppData

class ConsumerResumedNotify: MediasoupNotify("consumerResumed",
    "peer"){

        var id:Int=0
        var peerName:String=""
        var appData: ConsumerAppData?=null

}
