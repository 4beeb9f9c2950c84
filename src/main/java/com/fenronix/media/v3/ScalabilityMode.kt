/*
 * Holds the spatial and temporal layer counts, both required, with no defaults.
 */
package com.fenronix.media.v3

data class ScalabilityMode(
    var spatialLayers: Int,
    var temporalLayers: Int
)
