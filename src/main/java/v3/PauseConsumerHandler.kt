/*
 * Reacts to a pause event for one consumer. When args[0] is "local", it sends a pauseConsumer
 * request carrying the consumer id and passes the response to the callback from args[2]. Errors of
 * the request are dropped.
 */
package v3

import android.util.Log

import com.fenronix.media.Consumer
import com.fenronix.media.v3.MediasoupRequest

import kotlin.jvm.internal.Ref

class PauseConsumerHandler(
  private val consumer: Consumer,
  private val room: Roomv32
) : Function1<Array<Any?>, Unit> {
  @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
  override fun invoke(args: Array<Any?>) {

    Log.v("roomv3290","收到pause")

    val originator = args[0]
    // The cast runs before the originator is checked, so a non-function in args[2] throws
    // ClassCastException even when nothing would be sent.
    val callback = Ref.ObjectRef<(Any) -> Any>().apply { element = args[2] as (Any) -> Any }
    val errback = args[3]

    // Any originator other than "local" sends no request and never invokes the callback.
    when (originator) {
      "local" -> {
        run {
          val data = HashMap<String, Any>()
          data["consumerId"] = consumer.id

          val request = MediasoupRequest("pauseConsumer")
          request.data = data

          room.logger.debug("pauseConsumerRequest1111")

          room._sendRequest(request)
            .subscribe(PauseConsumerCallbackForwarder(callback), PauseConsumerIgnoreError)
        }

      }
    }
  }
}
