/*
 * Turns a produce event from the send transport into a produce request. It copies the producer
 * request's fields and RTP parameters into plain maps, sends the request, and hands the reply or
 * error to the event's callbacks.
 */
package v3

import com.fenronix.media.v3.CreateProducerRequest
import com.fenronix.media.v3.MediasoupRequest
import java.util.HashMap

class SendProduce(private val roomv: Roomv32):(Array<Any?>) -> Unit {
    override fun invoke(args: Array<Any?>) {                //创建producerRequst
        roomv.logger.debug("sendTransport is produce!")
        // args[0] must be a CreateProducerRequest; args[1] and args[2] are the success and error
        // callbacks.
        val producerReq = args[0] as CreateProducerRequest
        val callback = args[1]  as (Any) -> Unit
        val errorCallback = args[2] as (Throwable) -> Unit
        val data = HashMap<String, Any?>()
        data["transportId"] = producerReq.transportId
        data["kind"] = producerReq.kind
        data["codecOptions"] = producerReq.codecOptions
        data["appData"] = producerReq.appData
        data["paused"] = producerReq.paused
        val rtpParameters = HashMap<String,Any?>()
        // If rtpParameters is null, every copied sub-field is stored as null rather than omitted.
        rtpParameters["codecs"] = producerReq.rtpParameters?.codecs
        rtpParameters["headerExtensions"] = producerReq.rtpParameters?.headerExtensions
        rtpParameters["rtcp"] = producerReq.rtpParameters?.rtcp
        rtpParameters["mid"] = producerReq.rtpParameters?.mid
        // rtpParameters is placed before encodings is added; later additions still appear because
        // data holds the same map object.
        data["rtpParameters"] = rtpParameters
        // Only video adds encodings, so for audio or any other kind the key is absent.
        if ((producerReq.kind == "video")) rtpParameters["encodings"] = producerReq.rtpParameters?.encodings
        // emit producer request
        val produceMediasoupRequest = MediasoupRequest("produce", "")
        produceMediasoupRequest.data = data
        roomv._sendRequest(produceMediasoupRequest).subscribe(SendProduceSuccess(callback), SendProduceError(errorCallback))
    }
}
