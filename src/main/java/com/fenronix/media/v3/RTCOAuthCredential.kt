/*
 * Holds an OAuth access token and MAC key; both are lateinit and must be set before reading.
 */
package com.fenronix.media.v3

class RTCOAuthCredential {
    @RpcPropertyRequired
    lateinit var accessToken: String

    @RpcPropertyRequired
    lateinit var macKey: String
}
