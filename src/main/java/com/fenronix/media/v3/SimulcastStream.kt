/*
 * Pairs a simulcast rid with its profile string, both required.
 */
package com.fenronix.media.v3

data class SimulcastStream(
    var rid: String,
    var profile: String
)
