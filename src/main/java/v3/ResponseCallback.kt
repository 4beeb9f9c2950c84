/*
 * Delivers a request's response if the shared done flag is still unset. It sets the flag and
 * cancels the timer so pending timeout tasks are discarded. It then emits the response, or a "Room
 * closed" error if the room has closed.
 */
package v3

import com.fenronix.media.v3.MediasoupRequest

import io.reactivex.ObservableEmitter

import java.util.Timer

import kotlin.jvm.internal.Ref

class ResponseCallback(
  private val done: Ref.BooleanRef,
  private val timer: Timer,
  private val room: Roomv32,
  private val request: MediasoupRequest,
  private val emitter: ObservableEmitter<String>
) : Function1<String, Unit> {
  override fun invoke(response: String) {
    // A set flag means the timeout or an error has already finished this request, so a late
    // response is dropped.
    if (done.element) return
    done.element = true
    timer.cancel()
    if (room.closed()) {
      room.logger.error("request failed [method:${request.method}]: Room closed")
      emitter.onError(Error("Room closed"))
      return
    }
    room.logger.debug("request succeeded [method:${request.method}, response:$response]")
    emitter.onNext(response)
  }
}
