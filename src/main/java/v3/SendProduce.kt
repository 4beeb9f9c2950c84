package v3

import com.fenronix.media.v3.CreateProducerRequest
import com.fenronix.media.v3.MediasoupRequest
import java.util.HashMap

/**
 * Turns a produce event into a "produce" request; the array holds a CreateProducerRequest, success
 * callback and error callback.
 */
class SendProduce(private val roomv: Roomv32):(Array<Any?>) -> Unit {
    override fun invoke(it: Array<Any?>) {                //创建producerRequst
        roomv.logger.debug("sendTransport is produce!")
        val producerReq = it[0] as CreateProducerRequest
        val callback = it[1]  as (Any) -> Unit
        val errorCallback = it[2] as (Throwable) -> Unit
        val map2 = HashMap<String, Any?>()
        map2["transportId"] = producerReq.transportId
        map2["kind"] = producerReq.kind
        map2["codecOptions"] = producerReq.codecOptions
        map2["appData"] = producerReq.appData
        map2["paused"] = producerReq.paused
        // The rtpParameters fields are copied one by one into a nested map, so a null
        // rtpParameters gives a map of null values rather than a missing key.
        val map3 = HashMap<String,Any?>()
        map3["codecs"] = producerReq.rtpParameters?.codecs
        map3["headerExtensions"] = producerReq.rtpParameters?.headerExtensions
        map3["rtcp"] = producerReq.rtpParameters?.rtcp
        map3["mid"] = producerReq.rtpParameters?.mid
        // map3 is placed before encodings is added; later additions still appear because map2
        // holds the same map object.
        map2["rtpParameters"] = map3
        // Encodings are sent only for video producers; audio requests carry no encodings key.
        if ((producerReq.kind == "video")) map3["encodings"] = producerReq.rtpParameters?.encodings
        // emit producer request
        val produceMediasoupRequest = MediasoupRequest("produce", "")
        produceMediasoupRequest.data = map2
        roomv._sendRequest(produceMediasoupRequest).subscribe(SendProduceSuccess(callback), SendProduceError(errorCallback))
    }
}
