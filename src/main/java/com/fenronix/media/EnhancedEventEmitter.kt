package com.fenronix.media

import com.fenronix.eventemitter.EventEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * The event emitter the engine objects (room, transports, handlers, producers, consumers, peers)
 * are built on: no listener limit, emits that never throw, and request/answer style emits.
 */
open class EnhancedEventEmitter(private val logger: Logger) : EventEmitter() {

    init {
        // 0 = no limit: a room or transport easily has more than ten listeners on one event.
        setMaxListeners(0)
    }

    /** Emits like [emit], but a listener that throws is only logged. */
    fun safeEmit(event: String, vararg args: Any?): Boolean {
        return try {
            emit(event, *args)
        } catch (e: Throwable) {
            logger.error("safeEmit() event listener threw an error [event:$event]:$e")
            false
        }
    }

    /**
     * Emits [event] with [args] followed by a callback `(Any?) -> Unit` and an errback
     * `(Throwable) -> Unit`. The listener answers through them: the callback's value goes to
     * [emitter].onNext, the errback's error to [emitter]. The returned Observable, once
     * subscribed, does the emit; it also carries the answer, and errors when the emit itself fails.
     */
    fun safeEmitAsPromise(emitter: ObservableEmitter<Any>, event: String, vararg args: Any?): Observable<Any> {
        // Nothing is emitted until someone subscribes, and each subscription emits again.
        return Observable.create { promise ->
            val callback: (Any?) -> Unit = { result ->
                val value = result ?: Unit
                emitter.onNext(value)
                promise.onNext(value)
            }
            // tryOnError drops the error if the stream has already ended or been disposed, instead
            // of passing it to the global handler.
            val errback: (Throwable) -> Unit = { error ->
                emitter.tryOnError(error)
                promise.tryOnError(error)
            }
            try {
                emit(event, *args, callback, errback)
            } catch (e: Throwable) {
                logger.error("safeEmitAsPromise() event listener threw an error [event:$event]:$e")
                // A throwing listener fails only the returned Observable; [emitter] is not told.
                promise.tryOnError(e)
            }
        }
    }
}
