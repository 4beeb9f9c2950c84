// Stand-in for the unserved com.dingsoft.sdptransform library: the c= and b= fields that the session
// and every m= section may carry.
package com.dingsoft.sdptransform

interface SharedDescriptionFields {
    var connection: Connection?
    var bandwidth: MutableList<Bandwidth>?

    /** c=IN IP<version> <ip> */
    data class Connection(var version: Int, var ip: String)

    /** b=<type>:<limit> */
    data class Bandwidth(var type: String, var limit: Int)
}
