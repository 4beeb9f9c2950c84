package com.fenronix.khbuilib.engine

import com.fenronix.khbuilib.engine.bean.ShorthandContent

/**
 * Meeting events handed to the host app, set through [KHBEngine.setConfActionListener].
 */
interface ConfActionListener {
    /** The local user starts (true) or stops (false) speaking in intercom mode. */
    fun onLocalSpeak(isSpeak: Boolean)

    /** One recognised (and possibly translated) line to keep as shorthand. */
    fun onShorthand(content: ShorthandContent)

    fun onStartShorthand()

    fun onStopShorthand()
}
