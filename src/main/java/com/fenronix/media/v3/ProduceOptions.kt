/*
 * Groups a track with its optional encodings, codec options and app data, and a paused flag.
 */
package com.fenronix.media.v3

import com.fenronix.media.ConsumerAppData
import org.webrtc.MediaStreamTrack

data class ProduceOptions(
    var track: MediaStreamTrack,
    var encodings: List<RtpEncoding>?,
    var codecOptions: CodecOptions?,
    var appData: ConsumerAppData?,
    var paused: Boolean,
)
