/*
 * Distinguishes the two ICE components, one for RTP and one for RTCP.
 */
package com.fenronix.media.v3

enum class RTCIceComponent {
  rtp,
  rtcp,
}
