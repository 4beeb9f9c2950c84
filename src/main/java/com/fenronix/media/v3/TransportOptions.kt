package com.fenronix.media.v3

/**
 * Options of a createWebRtcTransport request; the room sets none.
 */
class TransportOptions
