/*
 * Holds the fields of one message body as mutable properties; some default to empty strings or
 * zero, and the rest to null so an unset value stays apart from a real one.
 */
package com.fenronix.media.handlers.dcenter.bean

class Body {
    var role: String? = null
    var nickname: String = ""
    var deviceId: String? = null
    var message: String? = null
    var time: String? = null
    var type: String? = null
    var target: String? = null
    var name: String = ""
    var picture: Any? = null
    var text: String = ""
    var srcLanCode: String = ""
    var srcText: String = ""
    var sender: String = ""
    var conf_id: Long = 0
    var broadcast:Boolean?=null

    var consumerId: String = ""
    var producerId: String = ""
    var peerId: String = ""

    /**
     * These nullable Booleans have three states: null when never set, which differs from an
     * explicit false.
     */
    var open: Boolean? = null
    var relieve:Boolean?=null
    var state: Boolean?=null

    var layout: String? = null

}
