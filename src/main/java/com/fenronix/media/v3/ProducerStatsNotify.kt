/*
 * A "producerStats" notification to target "peer" that carries an id and a list of transport
 * stats.
 */
package com.fenronix.media.v3

import com.fenronix.media.handlers.sdp.RTCTransportStats

class ProducerStatsNotify : MediasoupNotify(
    method = "producerStats",
    target = "peer"
) {

    var id = 0
    var stats = arrayListOf<RTCTransportStats>()
}
