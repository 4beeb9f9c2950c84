/*
 * A request envelope with a method, an optional target and an untyped data payload set after
 * construction.
 */
package com.fenronix.media.v3

open class MediasoupRequest(
    var method: String = "",
    var target: String? = null
) {
    var data: Any? = null
}
