package com.fenronix.media.v3

/**
 * The discontinuous transmission status determines what packets should be sent during an audio stream.
 */
enum class RTCDtxStatus {

    /** Both comfort noise generation and voice activity detection are disabled. */
    disabled,

    /** Both comfort noise generation and voice activity detection are enabled.*/
    enabled
}
