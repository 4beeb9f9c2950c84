package com.fenronix.media.app.listener

import com.fenronix.media.handlers.webRtc.AudioFileExtension

/**
 * Told when a microphone recording was saved: the file, its format and its length in ms.
 */
interface KHBAudioRecordCallback {
    /**
     * [durationMs] is in milliseconds; [ext] gives the format of the file at [path].
     */
    fun recordComplete(path: String, ext: AudioFileExtension, durationMs: Long)
}
