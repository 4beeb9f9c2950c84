/*
 * Reacts to a pause event for one producer. When args[0] is "local", it sends a pauseProducer
 * request with the producer id and passes the response to the callback from args[2]. Request
 * errors are ignored.
 */
package v3

import com.fenronix.media.Producer
import com.fenronix.media.v3.MediasoupRequest

import kotlin.jvm.internal.Ref

class PauseProducerHandler(
  private val producer: Producer,
  private val room: Roomv32
) : Function1<Array<Any?>, Unit> {
  @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
  override fun invoke(args: Array<Any?>) {
    val originator = args[0]
    // The cast happens before the originator check, so a wrong type in args[2] throws even for
    // non-local events.
    val callback = Ref.ObjectRef<(Any) -> Any>().apply { element = args[2] as (Any) -> Any }
    val errback = args[3]

    when (originator) {
      "local" -> {
        run {
          val data = HashMap<String, Any>()
          data["producerId"] = producer.id

          val request = MediasoupRequest("pauseProducer")
          request.data = data

          room.logger.debug("pauseProducerRequest1111")

          room._sendRequest(request)
            .subscribe(PauseProducerCallbackForwarder(callback), PauseProducerIgnoreError)
        }

      }
    }
  }
}
