/*
 * Keeps listeners in a map from event name to a linked list and calls them in the order they were
 * added when that event is emitted. Both on and once go through addListener. addListener silently
 * skips a new listener once the name has reached defaultMaxListeners, and a value of zero turns
 * that limit off. emit passes the whole argument array to each listener, then removes one-shot
 * listeners after the loop. The map and the limit are mutable state shared by every method.
 */
package com.fenronix.eventemitter

import java.util.LinkedList

open class EventEmitter : EventEmitterInterface {
    private val events = HashMap<String, LinkedList<Listener>>()
    override var defaultMaxListeners: Int = 10
        get() = field
        set(value) {
            field = value
        }

    @Throws(Exception::class)
    override fun emit(eventName: String, vararg args: Any?): Boolean {
        // Returns true whenever the name has a list, even an empty one left behind by
        // removeAllListeners(eventName).
        if (events.containsKey(eventName)) {
            val temp = LinkedList<Listener>()
            events[eventName]!!.forEach {
                it.listener(args)
                if (it.isOnce)
                    temp.add(it)
            }
            // One-shot entries are removed only after the loop, because removing them inside
            // forEach would make the list iterator throw ConcurrentModificationException.
            temp.forEach { events[eventName]!!.remove(it) }

            return true
        }
        return false
    }

    @Throws(Exception::class)
    override fun on(eventName: String, listener: (args: Array<out Any?>) -> Unit): EventEmitterInterface {
        return addListener(eventName, listener)
    }

    @Throws(Exception::class)
    override fun once(eventName: String, listener: (args: Array<out Any?>) -> Unit): EventEmitterInterface {
        return addListener(eventName, listener, true)
    }

    override fun addListener(
        eventName: String,
        listener: (args: Array<out Any?>) -> Unit,
        isOnce: Boolean
    ): EventEmitterInterface {
        // With a limit of 10 and 10 listeners already added, the 11th is dropped and the emitter
        // is returned unchanged.
        if (defaultMaxListeners != 0 && listenerCount(eventName) >= defaultMaxListeners)
            return this
        if (!events.containsKey(eventName))
            events[eventName] = LinkedList()

        events[eventName]?.add(Listener(listener, isOnce))

        return this
    }

    override fun removeListener(eventName: String, listener: (args: Array<out Any?>) -> Unit): EventEmitterInterface {
        if (events.containsKey(eventName)) {
            val temp = LinkedList<Listener>()
            events[eventName]!!.forEach {
                // Uses equals on the function values, so every matching entry is removed,
                // including duplicates.
                if (it.listener == listener)
                    temp.add(it)
            }
            temp.forEach { events[eventName]!!.remove(it) }
        }

        return this
    }

    override fun removeAllListeners(eventName: String): EventEmitterInterface {
        // The name must already have a list, or !! throws. The emptied list stays in the map.
        events[eventName]!!.clear()

        return this

    }

    override fun removeAllListeners(): EventEmitterInterface {
        events.clear()

        return this
    }

    override fun setMaxListeners(n: Int): EventEmitterInterface {
        defaultMaxListeners = n

        return this
    }

    /**
     * Builds a new list of the bare functions, so changing it leaves the registrations as they
     * are.
     */
    override fun listeners(eventName: String): LinkedList<(Array<out Any?>) -> Unit> {
        return if (events.containsKey(eventName)) {
            val temp = LinkedList<(Array<out Any?>) -> Unit>()
            events[eventName]!!.forEach { temp.add(it.listener) }
            temp
        } else
            LinkedList()
    }

    override fun listenerCount(eventName: String): Int {
        return if (events.containsKey(eventName))
            events[eventName]!!.size
        else
            0
    }

    /**
     * Pairs a callback with its one-shot flag, which is false unless once set it.
     */
    data class Listener(val listener: (args: Array<out Any?>) -> Unit, val isOnce: Boolean = false)
}
