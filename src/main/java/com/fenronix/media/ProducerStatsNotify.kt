/*
 * Payload for the "producerStats" notification, carrying an integer id and a stats list that
 * starts empty.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCTransportStats

import java.util.ArrayList

class ProducerStatsNotify : MediasoupNotify("producerStats", "peer", false) {
    var id = 0
    var stats = ArrayList<RTCTransportStats>()
}
