package com.fenronix.media

import android.util.Log

/**
 * Engine logger over android.util.Log; every line is tagged with [tag].
 */
class Logger(val tag: String = "KHBMedia") {

    fun debug(msg: String) {
        Log.d(tag, msg)
    }

    fun info(msg: String) {
        Log.i(tag, msg)
    }

    /** Logs [msg] under the sub-tag [subTag] (e.g. a step number). */
    fun info(subTag: String, msg: String?) {
        // A null [msg] shows as the text "null" after the sub-tag.
        Log.i(tag, "[$subTag] $msg")
    }

    fun warn(msg: String) {
        Log.w(tag, msg)
    }

    fun error(msg: String) {
        Log.e(tag, msg)
    }
}

/** A logger tagged with the simple class name of the receiver. */
fun Any.createLogger(): Logger = Logger(javaClass.simpleName)
