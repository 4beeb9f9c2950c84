/*
 * Request with a method and target, plus an untyped payload set after construction.
 */
package com.fenronix.media

open class MediasoupRequest(val method: String, val target: String) {
    var data: Any? = null
}
