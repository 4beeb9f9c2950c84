package com.fenronix.media.handlers.webRtc

import org.webrtc.EglBase

/**
 * The one root EGL context shared by the video renderers, the capturers and the codecs. Made on
 * first use; [release] frees it at the end of a meeting.
 */
object EglUtil {
    private var rootEglBase: EglBase? = null

    @Synchronized
    fun getRootEglBaseContext(): EglBase.Context? {
        if (rootEglBase == null) {
            rootEglBase = EglBase.create()
        }
        return rootEglBase?.eglBaseContext
    }

    @Synchronized
    fun release() {
        rootEglBase?.release()
        rootEglBase = null
    }
}
