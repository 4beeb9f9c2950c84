/*
 * Holds optional ICE credentials and a lite flag, each nullable and mutable.
 */
package com.fenronix.media.v3

class RTCIceParameters(
    var password: String? = null,
    var usernameFragment: String? = null,
    var iceLite:Boolean? = null
)
