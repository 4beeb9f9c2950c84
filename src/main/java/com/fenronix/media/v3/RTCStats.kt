/*
 * Open stats base class; reading id, timestamp or type before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.fenronix.media.v3

open class RTCStats {
    lateinit var id: String
    lateinit var timestamp: Number
    lateinit var type: RTCStatsType
}
