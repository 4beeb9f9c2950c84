/*
 * Optional algorithm and value strings for one DTLS fingerprint.
 */
package com.fenronix.media.v3

data class RTCDtlsFingerprint(
    var algorithm: String? = null,
    var value: String? = null
)
