/*
 * Extends EventInit with ICE error details; only errorCode is lateinit, and the other fields are
 * nullable.
 */
package com.fenronix.media.v3

class RTCPeerConnectionIceErrorEventInit: EventInit() {
    @RpcPropertyRequired
    lateinit var errorCode: Number

    var hostCandidate: String? = null

    var statusText: String? = null

    var url : String? = null
}
