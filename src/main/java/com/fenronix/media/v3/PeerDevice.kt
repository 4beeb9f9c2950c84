/*
 * A device id and name pair, both defaulting to empty strings.
 */
package com.fenronix.media.v3

class PeerDevice(
    var deviceId: String= "",
    var deviceName: String= ""
)
