/*
 * Open class for one contributing source; source and timestamp are lateinit Numbers, and
 * audioLevel is optional.
 */
package com.fenronix.media.v3

open class RTCRtpContributingSource {
    @RpcPropertyRequired
    lateinit var source: Number

    @RpcPropertyRequired
    lateinit var timestamp: Number

    var audioLevel: Number? = null
}
