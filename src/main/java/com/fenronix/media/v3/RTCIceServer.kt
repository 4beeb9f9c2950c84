/*
 * Describes one ICE server; urls is lateinit and throws if read before assignment.
 */
package com.fenronix.media.v3

class RTCIceServer {
    @RpcPropertyRequired
    lateinit var urls: Collection<String>
    var username: String? = null
    var credential: String? = null
    var credentialType: RTCIceCredentialType? = null
}
