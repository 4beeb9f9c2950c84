/*
 * Factory functions that Roomv32 calls to get its callbacks; each returns an instance of a handler
 * class from this package, typed as a plain Kotlin function. The two private adapters reuse the
 * emitter's array through an unchecked cast, so no copy is made. The three request factories take
 * the same kinds of done flag, timer, request and emitter, which lets a timeout task and the two
 * callbacks work on shared state.
 */
package v3

import com.fenronix.media.Consumer
import com.fenronix.media.Producer
import com.fenronix.media.v3.MediasoupRequest
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/*
 * The listeners and callbacks Roomv32 wires, each made from its class in this package. Emitters
 * hand listeners an Array<out Any?>; the classes that take Array<Any>/Array<Any?> get it as is.
 */

@Suppress("UNCHECKED_CAST")
private fun listener(l: (Array<Any>) -> Unit): (Array<out Any?>) -> Unit = { args -> l(args as Array<Any>) }

/**
 * The same bridge, for handlers whose parameter allows null elements.
 */
@Suppress("UNCHECKED_CAST")
private fun nullableListener(l: (Array<Any?>) -> Unit): (Array<out Any?>) -> Unit = { args -> l(args as Array<Any?>) }

internal fun sendConnectListener(room: Roomv32) = listener(SendConnect(room))

internal fun sendProduceListener(room: Roomv32) = nullableListener(SendProduce(room))

internal fun sendStateListener(room: Roomv32) = nullableListener(ConnectionStateChange(room))

internal fun recvConnectListener(room: Roomv32) = listener(RecvConnect(room))

internal fun recvConsumeListener(room: Roomv32) = nullableListener(NewConsumerConsumed(room))

/**
 * Unlike the emitter listeners, this returns JoinRequest as a function from Unit to an
 * ObservableSource of String, so it can serve as a step of an Rx chain.
 */
internal fun appDataPeersListener(peerAppData: HashMap<String, Any?>, room: Roomv32): (Unit) -> ObservableSource<out String> =
    JoinRequest(peerAppData, room)

internal fun consumerPauseListener(consumer: Consumer, room: Roomv32) = nullableListener(PauseConsumerHandler(consumer, room))

internal fun consumerResumeListener(consumer: Consumer, room: Roomv32) = nullableListener(ResumeConsumerHandler(consumer, room))

internal fun consumerPreferredListener(consumer: Consumer, room: Roomv32) = nullableListener(PreferredLayersHandler(consumer, room))

internal fun producerPauseListener(producer: Producer, room: Roomv32) = nullableListener(PauseProducerHandler(producer, room))

internal fun producerResumeListener(producer: Producer, room: Roomv32) = listener(ProducerResumeHandler(producer, room))

/**
 * ProducerResumeSuccess and ProducerResumeError are used as values without construction, so every
 * call returns the same shared instance.
 */
internal fun onProducerClosed(): (String) -> Unit = ProducerResumeSuccess

internal fun onProducerCloseFailed(): (Throwable) -> Unit = ProducerResumeError

/**
 * done is a Ref.BooleanRef, a mutable holder, so a flag that one handler sets is seen by every
 * other handler given the same ref.
 */
internal fun requestTimeoutTask(room: Roomv32, request: MediasoupRequest, done: Ref.BooleanRef, emitter: ObservableEmitter<String>): TimerTask =
    RequestTimeoutTask(room, request, done, emitter)

internal fun requestCallback(done: Ref.BooleanRef, timer: Timer, room: Roomv32, request: MediasoupRequest, emitter: ObservableEmitter<String>): (String) -> Unit =
    ResponseCallback(done, timer, room, request, emitter)

internal fun requestErrback(done: Ref.BooleanRef, timer: Timer, room: Roomv32, request: MediasoupRequest, emitter: ObservableEmitter<String>): (Throwable) -> Unit =
    ErrorCallback(done, timer, room, request, emitter)

/**
 * Returns a function from Unit to an ObservableSource of Unit, so handling a notification can be a
 * step of an Rx chain.
 */
internal fun receiveNotificationHandler(method: String, notification: JSONObject, room: Roomv32): (Unit) -> ObservableSource<out Unit> =
    ReceiveNotificationHandler(method, notification, room)
