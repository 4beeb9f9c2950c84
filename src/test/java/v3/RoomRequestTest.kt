/*
 * Robolectric tests of how the room's requests get answered. Each request is emitted on the room's
 * request event together with an answer function and a failure function. The listener in init
 * keeps every request and overwrites the pair of functions with the latest one's. The tests call
 * those functions by hand in varying orders and watch the observable from _sendRequest or join
 * through an RxJava test observer.
 */
package v3

import android.app.Application
import com.fenronix.media.InvalidStateError
import com.fenronix.media.TimeoutError
import com.fenronix.media.v3.MediasoupRequest
import com.fenronix.media.v3.RoomOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Requests the room sends through its "request" event: one answer each, a timeout, a closed room. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RoomRequestTest {

    /**
     * A requestTimeout of 200 runs out well inside the two seconds the timeout test waits.
     */
    private val room = Roomv32(RoomOptions().apply { requestTimeout = 200 })
    private var callback: ((String) -> Unit)? = null
    private var errback: ((Throwable) -> Unit)? = null
    private val sent = ArrayList<MediasoupRequest>()

    init {
        @Suppress("UNCHECKED_CAST")
        room.on("request") { args ->
            sent.add(args[0] as MediasoupRequest)
            callback = args[1] as (String) -> Unit
            errback = args[2] as (Throwable) -> Unit
        }
    }

    @Test
    fun aRequestGetsOneAnswer() {
        // Only the first answer counts, so the second answer and the late failure leave one value
        // and no error.
        val reply = room._sendRequest(MediasoupRequest("pauseProducer")).test()
        assertEquals("pauseProducer", sent.single().method)
        callback!!("{\"ok\":true}")
        callback!!("{\"again\":true}")
        errback!!(Throwable("late"))
        reply.assertValues("{\"ok\":true}").assertNoErrors()

        // In the reverse order the failure comes first, so the later answer adds no value.
        val failed = room._sendRequest(MediasoupRequest("resumeProducer")).test()
        errback!!(Throwable("no such producer"))
        callback!!("{}")
        failed.assertError { it.message == "no such producer" }.assertNoValues()
    }

    @Test
    fun anUnansweredRequestTimesOut() {
        val reply = room._sendRequest(MediasoupRequest("join")).test()
        assertTrue(reply.awaitTerminalEvent(2, TimeUnit.SECONDS))
        reply.assertError(TimeoutError::class.java)
        // An answer after the timeout is dropped.
        callback!!("{}")
        reply.assertNoValues()
    }

    @Test
    fun aClosedRoomSendsNothing() {
        val pending = room._sendRequest(MediasoupRequest("getRouterRtpCapabilities")).test()
        val notified = ArrayList<Any?>()
        room.on("notify") { notified.add(it[0]) }
        // Leaving emits one leave notification and fails the pending request with Room closed.
        // Later requests fail with InvalidStateError and are never emitted, so sent keeps one
        // request.
        room.leave()
        assertEquals("leave", (notified.single() as com.fenronix.media.v3.MediasoupNotify).method)
        // The answer of a request sent before leaving comes too late.
        callback!!("{}")
        pending.assertNoValues().assertError { it.message == "Room closed" }

        room._sendRequest(MediasoupRequest("join")).test().assertError(InvalidStateError::class.java)
        assertEquals(1, sent.size)
    }

    @Test
    fun aFailedJoinCanBeTriedAgain() {
        // A join first sends getRouterRtpCapabilities, so that request's failure fails the join.
        // The second join sends it again instead of staying failed.
        val first = room.join("me", hashMapOf()).test()
        errback!!(Throwable("no router"))
        first.assertError { it.message == "no router" }

        room.join("me", hashMapOf()).test().assertNoErrors()
        assertEquals(listOf("getRouterRtpCapabilities", "getRouterRtpCapabilities"), sent.map { it.method })
    }
}
