package com.fenronix.media.v3

enum class RTCDtlsTransportState {
    /**
     * DtlsTransport object's initial state
     */
    new_,

    /**
     * DTLS is in the process of negotiating a secure connection and verifying the remote fingerprint.
     */
    connecting,

    /**
     * DTLS has completed negotiation of a secure connection and verified the remote fingerprint.
     */
    connected,

    /**
     * The transport has closed intentionally as the result of receipt of a close alert from the remote peer, or
     * calling stop().
     */
    closed,

    /**
     * The transport has failed as the result of an error (such as receipt of an error alert from the remote peer)
     * in the process of performing DTLS key negation or fingerprint verification.
     */
    failed
}
