/*
 * Builds a join request carrying the peer's app data and the device's RTP capabilities, and
 * returns the observable from the room's request sender.
 */
package v3

import com.fenronix.media.v3.MediasoupRequest
import io.reactivex.ObservableSource
import java.util.HashMap

class JoinRequest(private val peerAppData: HashMap<String, Any?>, private val roomv: Roomv32):(Unit) -> ObservableSource<out String> {

    override fun invoke(it: Unit): ObservableSource<out String> {
        val joinMediasoupRequest = MediasoupRequest("join", "")
        val map = HashMap<String, Any>()
        map["spy"] = false
        map["appData"] = peerAppData
        // The capabilities key is left out entirely when the device reports none.
        roomv.mDevice.rtpCapabilities?.let {rtpCapabilities ->
            map["rtpCapabilities"] = rtpCapabilities
        }
        joinMediasoupRequest.data = map
        return roomv._sendRequest(joinMediasoupRequest)
    }



}
