/*
 * Payload for the "consumerStats" peer notification; stats starts as an empty list, so it is never
 * null before filling.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCTransportStats

import java.util.ArrayList

class ConsumerStatsNotify : MediasoupNotify("consumerStats", "peer") {
  var id : Int = 0
  var stats: ArrayList<RTCTransportStats> = ArrayList()
  var peerName: String = ""
}
