/*
 * Lists the three candidate-gathering policies: all, nohost and relay.
 */
package com.fenronix.media.v3

enum class RTCIceGatherPolicy {
  all,
  nohost,
  relay,
}
