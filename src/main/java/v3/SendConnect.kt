/*
 * Answers the send transport's connect event by sending connectWebRtcTransport with the send
 * transport's id and the DTLS parameters. The outcome is forwarded to the event's success or error
 * callback.
 */
package v3

import com.fenronix.media.v3.MediasoupRequest
import java.util.HashMap

class SendConnect(private  val roomv: Roomv32):(Array<Any>) -> Unit {
    override fun invoke(args:Array<Any>) {
        roomv.logger.debug("sendTransport is connected!")
        // Expects DTLS parameters, the success callback and the error callback at indices 0, 1 and
        // 2.
        val dtlsParameters = args[0]
        val callback = args[1]  as (Any) -> Unit
        val errorCallback = args[2] as (Throwable) -> Unit
        val sendMediasoupRequest = MediasoupRequest("connectWebRtcTransport", "")
        val data = HashMap<String, Any?>()
        val transportId = roomv.sendTransport?.id ?: (errorCallback(Throwable("transportID must not is null!")))
        data["transportId"] = transportId
        data["dtlsParameters"] = dtlsParameters
        sendMediasoupRequest.data = data
        roomv._sendRequest(sendMediasoupRequest).subscribe(SendConnectSuccess(callback), SendConnectError(errorCallback))

    }


}
