/*
 * Holds one ICE candidate as mutable fields that all start with defaults, so an instance can be
 * created empty and filled in field by field.
 */
package com.fenronix.media.v3

class RTCIceCandidateDictionary {
  var priority: Int = 0
  var relatedAddress: String? = null
  var relatedPort: Int? = null
  var tcpType: RTCIceTcpCandidateType? = null
  var foundation: String = ""
  var ip: String = ""
  var msMTurnSessionId: String = ""
  var port: Int = 80
  var protocol: RTCIceProtocol = RTCIceProtocol.udp
  var type: RTCIceCandidateType = RTCIceCandidateType.host
}
