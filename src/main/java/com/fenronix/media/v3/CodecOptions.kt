/*
 * Optional Opus and video bitrate settings. Every field defaults to null, so callers set only what
 * they need.
 */
package com.fenronix.media.v3

data class CodecOptions(
    var opusStereo: Int? = null,
    var opusFec: Int? = null,
    var opusDtx: Int? = null,
    var opusMaxPlaybackRate: Int? = null,
    var videoGoogleStartBitrate: Int? = null,
    var videoGoogleMaxBitrate: Int? = null,
    var videoGoogleMinBitrate: Int? = null
)
