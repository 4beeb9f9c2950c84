/*
 * Reads plain RTP settings from a parsed SessionDescription. Each lookup picks the first m-section
 * whose type equals kind and throws when none matches.
 */
package com.fenronix.media.v3

import com.dingsoft.sdptransform.SessionDescription

object PlainRtpUtils {

    @Throws(Exception::class)
    fun extractPlainRtpParameters(sdpObject: SessionDescription, kind: String): PlainRtpParameters {
        val mLine = sdpObject.media?.find { it.type == kind }
        if (mLine == null) {
            throw Exception("m=$kind section not found")
        }

        // The media-level connection takes precedence over the session-level one
        val connection = mLine.connection ?: sdpObject.connection
        // connection!! throws when neither the media section nor the session has a connection.
        return PlainRtpParameters(connection!!.ip, mLine.port, connection.version)
    }

    @Throws(Exception::class)
    fun getRtpEncodings(sdpObject: SessionDescription, kind: String): MutableList<Long> {
        val mLine = sdpObject.media?.find { it.type == kind }
            ?: throw Exception("m=$kind section not found")

        // Returns only the first SSRC id, or an empty list when ssrcs or that id is null.
        val firstSsrc = mLine.ssrcs?.get(0)?.id
        return if (firstSsrc != null) {
            mutableListOf(firstSsrc)
        } else {
            mutableListOf()
        }
    }

}
