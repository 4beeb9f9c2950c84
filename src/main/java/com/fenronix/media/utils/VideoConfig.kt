/*
 * Holds one video preset: its tag, size, frame rate and bitrate limits.
 */
package com.fenronix.media.utils

class VideoConfig constructor(tag: String, width: Int, height: Int, fps: Int) {
    val tag = tag
    var width = 0
    var height = 0
    var fps = 0

    /**
     * These read the constructor parameters, not the fields. For 1920x1080 this gives max 1966080,
     * current (1920+1080)/2*1024 = 1536000, and a fixed min of 102400.
     */
    var maxBitrate = width * 1024;
    var currentBitrate = (width + height) / 2 * 1024
    var minBitrate = 100 * 1024
    init {
        this.width = width
        this.height = height
        this.fps = fps
    }
}
