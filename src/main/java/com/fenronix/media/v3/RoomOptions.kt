package com.fenronix.media.v3

/**
 * Settings of a room: spy (join without sending), preset router capabilities that skip the
 * getRouterRtpCapabilities request, and the request timeout in ms.
 */
class RoomOptions {
    /**
     * When null, the room asks the router for its capabilities first.
     */
    var spy: Boolean = false
    var roomSettings: QueryRoomResponse? = null
    /**
     * In milliseconds, so 20000 gives each request 20 seconds.
     */
    var requestTimeout: Long = 20000
}
