/*
 * The three DTLS roles: auto, client and server.
 */
package com.fenronix.media.v3

enum class RTCDtlsRole {
    auto,
    client,
    server
}
