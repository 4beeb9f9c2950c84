/*
 * Answers the receive transport's connect event by sending connectWebRtcTransport with the
 * transport id and DTLS parameters. The reply is then routed to the event's callbacks.
 */
package v3

import com.fenronix.media.v3.MediasoupRequest
import java.util.HashMap

class RecvConnect(private val roomv: Roomv32):(Array<Any>) -> Unit {

            /**
             * 处理接收连接的请求
             */
             override fun invoke(args:Array<Any>) {
                roomv.logger.debug("recvTransport is connected!")
                 // Arguments are positional: DTLS parameters first, then the success callback,
                 // then the error callback; wrong types fail the casts.
                 val dtlsParameters = args[0]
                 val callback = args[1] as (Any) -> Unit
                 val errorCallback = args[2]  as (Throwable) -> Unit
                val recvMediasoupRequest = MediasoupRequest("connectWebRtcTransport","")
                val data = HashMap<String, Any?>()
                val transportId = roomv.recvTransport?.id ?: (errorCallback(Throwable("transportID must not is null!")))
                data["transportId"] = transportId
                data["dtlsParameters"] = dtlsParameters
                recvMediasoupRequest.data = data
                // On success the reply string goes to callback; on failure the throwable goes to
                // errorCallback.
                roomv._sendRequest(recvMediasoupRequest).subscribe(RecvConnectSuccess(callback), RecvConnectError(errorCallback))
            }


}
