/*
 * Optional list of DTLS fingerprints and a role string, both null by default.
 */
package com.fenronix.media.v3

data class RTCDtlsParameters(
    var fingerprints: List<RTCDtlsFingerprint>? = null,
    var role: String? = null,
)
