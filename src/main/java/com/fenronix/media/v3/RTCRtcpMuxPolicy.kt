/*
 * Two RTCP multiplexing policy values, negotiate and require, as lowercase constants.
 */
package com.fenronix.media.v3

enum class RTCRtcpMuxPolicy {
    negotiate,
    require
}
