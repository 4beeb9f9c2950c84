/*
 * Has the same three states as RTCIceGathererState but is a separate type, so values of one cannot
 * be used as the other.
 */
package com.fenronix.media.v3

enum class RTCIceGatheringState {
  new_,
  gathering,
  complete,
}
