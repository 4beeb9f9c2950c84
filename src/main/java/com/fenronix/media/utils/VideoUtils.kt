/*
 * Fixed video presets, each built lazily from a tag, width, height and frame rate on first access.
 * One shared instance is exposed through the companion. Presets at 20 or 15 fps are landscape. The
 * 3-fps presets include portrait sizes where height exceeds width.
 */
package com.fenronix.media.utils

class VideoUtils {

     private val TAG_R1080 = "R1080"
     private val TAG_R720="R720"
     private val TAG_R540="R540"
     private val TAG_R360="R360"
     private val TAG_R180="R180"
     private val TAG_R90="R90"

    val R1080 by lazy {
        var videoConfig = VideoConfig(TAG_R1080, 1920, 1080,20)
        videoConfig
    }

    val RS1080 by lazy {
        // Portrait 1080x1920 at 3 fps, still tagged R1080, so the tag alone does not tell it apart
        // from R1080.
        var videoConfig = VideoConfig(TAG_R1080, 1080, 1920,3)
        videoConfig
    }

    val RS540 by lazy {
        // Tagged R1080 even though the size is 540x960.
        var videoConfig = VideoConfig(TAG_R1080, 540, 960,3)
        videoConfig
    }

    val RS720 by lazy {
        var videoConfig = VideoConfig(TAG_R720, 720, 1280,3)
        videoConfig
    }


    val RSL720 by lazy {
        // Same size and tag as R720, but at 3 fps instead of 20.
        var videoConfig = VideoConfig(TAG_R720, 1280, 720,3)
        videoConfig
    }


    val R720 by lazy {
        var videoConfig = VideoConfig(TAG_R720, 1280, 720,20)
        videoConfig
    }
    val R540 by lazy {
        var videoConfig = VideoConfig(TAG_R540, 960, 540,20)
        videoConfig
    }

    val R360 by lazy {
        var videoConfig = VideoConfig(TAG_R360, 640, 360,20)
        videoConfig
    }
    /**
     * The two smallest presets use 15 fps.
     */
    val R180 by lazy {
        var videoConfig = VideoConfig(TAG_R180, 320, 180,15)
        videoConfig
    }
    val R90 by lazy {
        var videoConfig = VideoConfig(TAG_R90, 160, 90,15)
        videoConfig
    }


    companion object {
        val instance: VideoUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VideoUtils()
        }
    }
}
