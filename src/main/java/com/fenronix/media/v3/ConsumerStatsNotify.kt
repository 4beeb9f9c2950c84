/*
 * A consumerStats notification built with "peer", carrying the id, peer name and transport stats;
 * stats starts as an empty, non-null list.
 */
package com.fenronix.media.v3

import com.fenronix.media.handlers.sdp.RTCTransportStats

import java.util.ArrayList

class ConsumerStatsNotify: MediasoupNotify("consumerStats",
    "peer"){

    var id:Int=0
    var peerName:String=""
    var stats:ArrayList<RTCTransportStats> = arrayListOf()

}
