/*
 * Pairs each audio format constant with its dot-prefixed filename extension string.
 */
package com.fenronix.media.handlers.webRtc

enum class AudioFileExtension(val ext:String) {
    PCM(".pcm"),
    AMR(".amr")

}
