/*
 * Data class of nullable, mutable header extension capability fields with value-based equality and
 * copy.
 */
package com.fenronix.media.v3

data class RTCRtpHeaderExtensionCapability (
    var uri: String? = null,
    var kind: String? = null,
    var preferredId:Int? = null,
    var preferredEncrypt:Boolean? = null,
    var direction:String? = null,
) {
    /**
     * Sets only the URI; every other field stays null.
     */
    constructor(uri: String?) : this(uri, null, null, null, null)
}
