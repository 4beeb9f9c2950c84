/*
 * Sends a setConsumerPreferedLayers request for one consumer, taking the spatial layer from
 * args[0] with the temporal layer fixed at 2. The response is only logged, and errors are dropped.
 */
package v3

import android.util.Log

import com.fenronix.media.Consumer
import com.fenronix.media.v3.MediasoupRequest

class PreferredLayersHandler(
  private val consumer: Consumer,
  private val room: Roomv32
) : Function1<Array<Any?>, Unit> {
  override fun invoke(args: Array<Any?>) {

    Log.v("roomv3290","收到preferred")

    // args[0] must be an Int, or this cast throws before any request is built.
    val spatialLayer = args[0] as Int

    val data = HashMap<String, Any>()
    data["consumerId"] = consumer.id
    data["spatialLayer"] = spatialLayer
    data["temporalLayer"] = 2

    val request = MediasoupRequest("setConsumerPreferedLayers")
    request.data = data

    room._sendRequest(request).subscribe(PreferredLayersLogger(room), PreferredLayersIgnoreError)
  }
}
