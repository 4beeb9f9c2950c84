package com.fenronix.khbuilib.ui

/**
 * Choices made in [DialogMultilingualSetting]: start or end speech recognition in a mode (1
 * interpretation and shorthand, 2 AI shorthand, 3 AI translation, 4 subtitles), or apply changed
 * settings.
 */
interface DialogMultilingualSettingListener {
    fun start(from: Int)

    fun end()

    fun setting(from: Int)
}
