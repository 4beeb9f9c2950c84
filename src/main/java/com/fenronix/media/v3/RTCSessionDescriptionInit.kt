package com.fenronix.media.v3

/**
 * Session Description init
 */
class RTCSessionDescriptionInit {
    var sdp: String? = null
    /**
     * Reading type before it is assigned throws UninitializedPropertyAccessException; sdp may stay
     * null.
     */
    lateinit var type: RTCSdpType
}
