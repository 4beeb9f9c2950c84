/*
 * Pairs a simulcast rid with a profile, both required strings.
 */
package com.fenronix.media.handlers.sdp

data class SimulcastStream(
    var rid: String,
    var profile: String
)
