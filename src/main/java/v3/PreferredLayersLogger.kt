/*
 * Logs the response of a preferred layers request at debug level through the room's logger.
 */
package v3

class PreferredLayersLogger(
  private val room: Roomv32
) : Function1<String, Unit> {
  override fun invoke(response: String) {
    room.logger.debug("setConsumerPreferedLayers response is : $response")
  }
}
