/*
 * Mutable header extension entry with a nullable encryption flag and non-null id and uri.
 */
package com.fenronix.media.v3

class RTCRtpHeaderExtensionParameters (
    var encrypted: Boolean? = null,
    var id:Int = 0,
    var uri:String = "",
)
