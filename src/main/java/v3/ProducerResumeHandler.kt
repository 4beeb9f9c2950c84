/*
 * Handles a resume event for one producer. When the event comes from the local peer, it sends a
 * resumeProducer request with that producer's id and hands the reply to a forwarder that wraps the
 * event's callback.
 */
package v3

import com.fenronix.media.Producer
import com.fenronix.media.v3.MediasoupRequest
import java.util.HashMap
import kotlin.jvm.internal.Ref

class ProducerResumeHandler(private val producer: Producer, private val roomv: Roomv32):(Array<Any>) -> Unit {

    override fun invoke(args:Array<Any>) {
        val peerId = args[0]
        val callback = args[2] as (Any) -> Any
        val errorCallback = args[3]
        // Any peer id other than "local" falls through and sends nothing.
        when (peerId) {
            "local" -> {
                val resumeMediasoupRequest = MediasoupRequest("resumeProducer")
                val data = HashMap<String, Any>()
                data["producerId"] = producer.id
                resumeMediasoupRequest.data = data
                roomv.logger.debug("resumeProducerRequest1111")
                // The callback is boxed in an object reference before it is passed to the
                // forwarder.
                roomv._sendRequest(resumeMediasoupRequest).subscribe(ResumeProducerCallbackForwarder(Ref.ObjectRef<(Any) -> Any>().apply { element = callback }), ResumeProducerIgnoreError)
            }
        }
    }
}
