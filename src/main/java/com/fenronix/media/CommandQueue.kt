package com.fenronix.media

import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import java.util.LinkedList

/**
 * Runs commands one at a time. [push] queues a command at once (whether or not anyone subscribes)
 * and returns an Observable that gets the command's result or error. Each command is handed to
 * the "exec" listeners as (Command, PromiseHolder); the listener puts the Observable doing the
 * work into the holder, and the next command starts when that Observable has answered.
 */
class CommandQueue : EnhancedEventEmitter(Logger("CommandQueue")) {

    class Command(val method: String, val data: Any?)

    class PromiseHolder {
        var promise: Observable<out Any>? = null
            private set

        fun setPromise(promise: Observable<out Any>?) {
            this.promise = promise
        }
    }

    private class Pending(val command: Command, val result: ReplaySubject<Any>)

    private val queue = LinkedList<Pending>()
    /**
     * True while a command runs. It is guarded by this object's lock, as are the queue and closed.
     */
    private var busy = false
    private var closed = false

    fun push(method: String, data: Any?): Observable<Any> {
        // A ReplaySubject keeps the answer, so a caller who subscribes after the command finished
        // still gets it.
        val result = ReplaySubject.create<Any>()
        synchronized(this) {
            if (closed) {
                result.onError(InvalidStateError("CommandQueue closed"))
                return result
            }
            queue.add(Pending(Command(method, data), result))
        }
        // Called outside the lock, because the exec listener runs from here and may push more
        // commands.
        next()
        return result
    }

    /** Fails every command still waiting; later pushes fail at once. */
    fun close() {
        val left: List<Pending>
        synchronized(this) {
            closed = true
            left = ArrayList(queue)
            queue.clear()
        }
        // The errors go out after the lock is released, so their subscribers can call back in. A
        // command already running is not touched and still finishes.
        left.forEach { it.result.onError(InvalidStateError("CommandQueue closed")) }
    }

    private fun next() {
        val pending: Pending
        synchronized(this) {
            if (busy || queue.isEmpty()) return
            busy = true
            pending = queue.removeFirst()
        }
        val holder = PromiseHolder()
        try {
            emit("exec", pending.command, holder)
        } catch (e: Throwable) {
            finish(pending, null, e)
            return
        }
        val promise = holder.promise
        if (promise == null) {
            // Nothing to wait for (e.g. no handler): the command answers with Unit.
            finish(pending, Unit, null)
            return
        }
        // Only the first signal counts: the first value finishes the command, and later items or
        // completion are dropped.
        var answered = false
        promise.subscribe({ value ->
            if (!answered) {
                answered = true
                finish(pending, value, null)
            }
        }, { error ->
            if (!answered) {
                answered = true
                finish(pending, null, error)
            }
        }, {
            if (!answered) {
                answered = true
                finish(pending, Unit, null)
            }
        })
    }

    private fun finish(pending: Pending, value: Any?, error: Throwable?) {
        if (error != null) {
            pending.result.onError(error)
        } else {
            // A null value becomes Unit, because Rx cannot carry null.
            pending.result.onNext(value ?: Unit)
            pending.result.onComplete()
        }
        // Cleared before next(), which would otherwise return at once.
        synchronized(this) { busy = false }
        next()
    }
}
