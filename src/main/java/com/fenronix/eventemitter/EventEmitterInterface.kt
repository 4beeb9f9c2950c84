package com.fenronix.eventemitter

import java.util.LinkedList

/**
 * Node-style event emitter contract implemented by [EventEmitter].
 */
interface EventEmitterInterface {
    var defaultMaxListeners: Int

    fun emit(eventName: String, vararg args: Any?): Boolean

    /**
     * Each registration method returns an EventEmitterInterface, so calls can be chained.
     */
    fun on(eventName: String, listener: (args: Array<out Any?>) -> Unit): EventEmitterInterface

    fun once(eventName: String, listener: (args: Array<out Any?>) -> Unit): EventEmitterInterface

    /**
     * Kotlin forbids restating isOnce's default in an override. Callers through this type get
     * false.
     */
    fun addListener(
        eventName: String,
        listener: (args: Array<out Any?>) -> Unit,
        isOnce: Boolean = false
    ): EventEmitterInterface

    fun removeListener(eventName: String, listener: (args: Array<out Any?>) -> Unit): EventEmitterInterface

    fun removeAllListeners(eventName: String): EventEmitterInterface

    fun removeAllListeners(): EventEmitterInterface

    /**
     * Sets the limit that defaultMaxListeners holds.
     */
    fun setMaxListeners(n: Int): EventEmitterInterface

    fun listeners(eventName: String): LinkedList<(Array<out Any?>) -> Unit>

    fun listenerCount(eventName: String): Int
}
