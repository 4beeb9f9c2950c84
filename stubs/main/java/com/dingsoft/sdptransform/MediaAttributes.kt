// Stand-in for the unserved com.dingsoft.sdptransform library: the values of a= lines found only in
// m= sections.
package com.dingsoft.sdptransform

object MediaAttributes {
    /** a=rtpmap:<payload> <codec>/<rate>[/<encoding>] */
    data class Rtp(var payload: Int, var codec: String, var rate: Int? = null, var encoding: String? = null)

    /** a=fmtp:<payload> <config> */
    data class Fmtp(var payload: Int, var config: String)

    /** a=rtcp-fb:<payload> <type> [<subtype>]; payload may be "*" */
    data class RtcpFb(var payload: String, var type: String, var subtype: String? = null)

    /** a=rtcp:<port> [<netType> IP<ipVer> <address>] */
    data class Rtcp(var port: Int, var netType: String? = null, var ipVer: Int? = null, var address: String? = null)

    /** a=ssrc:<id> <attribute>[:<value>] */
    data class Ssrc(var id: Long, var attribute: String, var value: String? = null)

    /** a=ssrc-group:<semantics> <ssrcs> (ssrcs space-separated) */
    data class SsrcGroup(var semantics: String, var ssrcs: String)

    /** a=rid:<id> <direction> [<params>] */
    data class Rid(var id: String, var direction: String, var params: String? = null)

    /** a=simulcast:<dir1> <list1> [<dir2> <list2>] (RFC 8853) */
    data class Simulcast(var dir1: String, var list1: String, var dir2: String? = null, var list2: String? = null)

    /** a=simulcast: <value> (draft-ietf-mmusic-sdp-simulcast-03, a space after the colon) */
    data class Simulcast_03(var value: String)

    /** a=candidate:<foundation> <component> <transport> <priority> <ip> <port> typ <type> [raddr rport tcptype generation ufrag network-id network-cost] */
    data class Candidate(
        var foundation: String,
        var component: Int,
        var transport: String,
        var priority: Int,
        var ip: String,
        var port: Int,
        var type: String,
        var raddr: String? = null,
        var rport: Int? = null,
        var tcptype: String? = null,
        var generation: Int? = null,
        var ufrag: String? = null,
        var networkId: Int? = null,
        var networkCost: Int? = null
    )

    /** a=sctpmap:<sctpmapNumber> <app> [<maxMessageSize>] */
    data class Sctpmap(var sctpmapNumber: Int, var app: String, var maxMessageSize: Int? = null)
}
