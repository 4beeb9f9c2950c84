/*
 * Mutable record of one consumed track's stream, track and SSRC identifiers.
 */
package com.fenronix.media.v3

data class ConsumerInfo(
    var kind:String,
    var streamId:String,
    var trackId:String,
    var ssrc:Long,
    var cname:String,
    var mid:String="",
    var closed:Boolean=false,
    var rtxSsrc:Long?=0,
)
