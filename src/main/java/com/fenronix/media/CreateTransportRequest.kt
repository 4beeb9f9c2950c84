/*
 * Transport request that holds direction, options, DTLS parameters and flags, and extends no
 * MediasoupRequest base; by default it produces over TCP and does not consume.
 */
package com.fenronix.media

import com.fenronix.media.v3.RTCDtlsParameters

class CreateTransportRequest  {
  var consuming: Boolean = false
  var producing: Boolean = true
  var id: Int = 0
  var direction: String = ""
  var options: TransportOptions? = null
  var appData: Any? = null
  var forceTcp: Boolean = true
  var dtlsParameters: RTCDtlsParameters? = null
}
