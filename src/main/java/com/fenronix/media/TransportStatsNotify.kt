/*
 * Payload for the "transportStats" notification, carrying an integer id and a stats list that
 * starts empty.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCTransportStats

import java.util.ArrayList

class TransportStatsNotify : MediasoupNotify("transportStats", "peer", false) {
    var id = 0
    var stats = ArrayList<RTCTransportStats>()
}
