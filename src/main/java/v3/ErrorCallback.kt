/*
 * Reports a failed request to the emitter, unless the shared done flag is already set. The flag is
 * also set by ResponseCallback and RequestTimeoutTask, and once it is set this call does nothing.
 */
package v3

import com.fenronix.media.v3.MediasoupRequest

import io.reactivex.ObservableEmitter

import java.util.Timer

import kotlin.jvm.internal.Ref

class ErrorCallback(
  private val done: Ref.BooleanRef,
  private val timer: Timer,
  private val room: Roomv32,
  private val request: MediasoupRequest,
  private val emitter: ObservableEmitter<String>
) : Function1<Throwable, Unit> {
  override fun invoke(error: Throwable) {
    if (done.element) return
    done.element = true
    timer.cancel()
    // A closed room replaces the original error with a "Room closed" error, so callers see the
    // closure and not the underlying failure.
    if (room.closed()) {
      room.logger.error("request failed [method:${request.method}]: Room closed")
      emitter.onError(Error("Room closed"))
      return
    }
    room.logger.error("request failed [method:${request.method}]:${error.message}")
    emitter.onError(error)
  }
}
