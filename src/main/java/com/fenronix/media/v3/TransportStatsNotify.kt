/*
 * Builds a transportStats notify for "peer", with id starting at 0 and a stats list starting
 * empty.
 */
package com.fenronix.media.v3

import com.fenronix.media.handlers.sdp.RTCTransportStats

import java.util.ArrayList

class TransportStatsNotify : MediasoupNotify("transportStats", "peer") {
    var id = 0
    var stats: ArrayList<RTCTransportStats> = arrayListOf()
}
