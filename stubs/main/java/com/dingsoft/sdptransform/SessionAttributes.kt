// Stand-in for the unserved com.dingsoft.sdptransform library: the values of session-only lines
// (o=, t=, a=group, a=msid-semantic).
package com.dingsoft.sdptransform

object SessionAttributes {
    /** o=<username> <sessionId> <sessionVersion> <netType> IP<ipVer> <address> */
    data class Origin(
        var username: String = "-",
        var sessionId: Long,
        var sessionVersion: Long,
        var netType: String = "IN",
        var ipVer: Int = 4,
        var address: String
    )

    /** t=<start> <stop> */
    data class Timing(var start: Long = 0, var stop: Long = 0)

    /** a=group:<type> <mids> (mids space-separated, e.g. "0 1") */
    data class Group(var type: String, var mids: String)

    /** a=msid-semantic: <semantic> [<token>] */
    data class MsidSemantic(var semantic: String, var token: String? = null)
}
