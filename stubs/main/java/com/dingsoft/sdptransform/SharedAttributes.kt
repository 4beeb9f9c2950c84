// Stand-in for the unserved com.dingsoft.sdptransform library: the a= attributes allowed both at
// session level and in an m= section.
package com.dingsoft.sdptransform

interface SharedAttributes {
    /** sendrecv, sendonly, recvonly or inactive */
    var direction: String?
    var ext: MutableList<Ext>?
    /** "extmap-allow-mixed" when the flag is present */
    var extmapAllowMixed: String?
    var setup: String?
    var iceUfrag: String?
    var icePwd: String?
    var iceOptions: String?
    var fingerprint: Fingerprint?
    /** a= lines this parser does not know, kept so that writing gives them back */
    var invalid: MutableList<Invalid>?

    /** a=extmap:<value>[/<direction>] <uri> [<config>] */
    data class Ext(var value: Int, var direction: String? = null, var uri: String, var config: String? = null)

    /** a=fingerprint:<type> <hash> */
    data class Fingerprint(var type: String, var hash: String)

    /** a=<value> */
    data class Invalid(var value: String)
}
