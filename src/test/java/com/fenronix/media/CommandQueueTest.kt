/*
 * Checks how CommandQueue orders and ends commands. Each test registers an exec listener that
 * receives the Command and a PromiseHolder and hands back an Observable. The first value of that
 * Observable answers the push, and an error fails it. Either outcome lets the next queued command
 * start.
 */
package com.fenronix.media

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

/** The transport's command queue: one command at a time, each answer to its own caller. */
class CommandQueueTest {

    @Test
    fun runsCommandsOneAtATime() {
        val queue = CommandQueue()
        val started = ArrayList<String>()
        val work = HashMap<String, PublishSubject<Any>>()
        // The listener records each started method and keeps its subject, so the test decides when
        // each command answers.
        queue.on("exec") { args ->
            val command = args[0] as CommandQueue.Command
            started.add(command.method)
            val subject = PublishSubject.create<Any>()
            work[command.method] = subject
            (args[1] as CommandQueue.PromiseHolder).setPromise(subject)
        }

        val produce = queue.push("produce", null).test()
        val stop = queue.push("stopSending", null).test()
        val consume = queue.push("consume", null).test()
        // Nothing else starts while "produce" has not answered.
        assertEquals(listOf("produce"), started)

        work["produce"]!!.onNext("producer")
        // A failure still frees the queue: consume starts, then stays unanswered because its
        // subject never emits.
        work["stopSending"]!!.onError(IllegalStateException("no transceiver"))
        assertEquals(listOf("produce", "stopSending", "consume"), started)
        produce.assertValues("producer").assertComplete()
        stop.assertError(IllegalStateException::class.java)
        consume.assertNoValues().assertNotTerminated()

        // Closing fails what still waits; later commands fail at once.
        val waiting = queue.push("restartIce", null).test()
        queue.close()
        // close fails the still-queued restartIce before it reaches exec, so started stays at 3.
        waiting.assertError(InvalidStateError::class.java)
        queue.push("produce", null).test().assertError(InvalidStateError::class.java)
        assertEquals(3, started.size)
    }

    @Test
    fun aCommandWithoutWorkAnswersUnit() {
        val queue = CommandQueue()
        // A null promise makes the push answer Unit and complete.
        queue.on("exec") { args -> (args[1] as CommandQueue.PromiseHolder).setPromise(null) }
        queue.push("stopReceiving", null).test().assertValues(Unit).assertComplete()
        queue.removeAllListeners()
        queue.on("exec") { args -> (args[1] as CommandQueue.PromiseHolder).setPromise(Observable.just("a", "b")) }
        // Only the first value "a" answers; "b" never reaches the caller.
        queue.push("produce", null).test().assertValues("a")
    }
}
