/*
 * Reacts to a resume event for one consumer. When args[0] is "local", it sends a resumeConsumer
 * request with the consumer id and passes the response to the callback from args[2]. Errors of the
 * request are dropped.
 */
package v3

import android.util.Log

import com.fenronix.media.Consumer
import com.fenronix.media.v3.MediasoupRequest

import kotlin.jvm.internal.Ref

class ResumeConsumerHandler(
  private val consumer: Consumer,
  private val room: Roomv32
) : Function1<Array<Any?>, Unit> {
  @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
  override fun invoke(args: Array<Any?>) {

    Log.v("roomv3290","收到resume")

    val originator = args[0]
    // This cast runs for every event, so a non-function in args[2] throws even when the originator
    // is not "local".
    val callback = Ref.ObjectRef<(Any) -> Any>().apply { element = args[2] as (Any) -> Any }
    val errback = args[3]

    when (originator) {
      "local" -> {
        run {
          val data = HashMap<String, Any>()
          data["consumerId"] = consumer.id

          val request = MediasoupRequest("resumeConsumer")
          request.data = data

          room.logger.debug("resumeConsumerRequest1111")

          room._sendRequest(request)
            .subscribe(ResumeConsumerCallbackForwarder(callback), ResumeConsumerIgnoreError)
        }

      }
    }
  }
}
