/*
 * Runs when a request's timer fires. It logs a timeout, sets the shared done flag so
 * ResponseCallback and ErrorCallback later return early, and fails the emitter with a
 * TimeoutError.
 */
package v3

import com.fenronix.media.TimeoutError
import com.fenronix.media.v3.MediasoupRequest

import io.reactivex.ObservableEmitter

import java.util.TimerTask

import kotlin.jvm.internal.Ref

class RequestTimeoutTask(
  private val room: Roomv32,
  private val request: MediasoupRequest,
  private val done: Ref.BooleanRef,
  private val emitter: ObservableEmitter<String>
) : TimerTask() {
  override fun run() {
    room.logger.error("request failed [method:${request.method}]: timeout")
    done.element = true
    emitter.onError(TimeoutError("timeout"))
  }
}
