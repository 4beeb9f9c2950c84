/*
 * Base message naming a method and target; every subclass shown passes notification as false.
 */
package com.fenronix.media

open class MediasoupNotify(
    val method: String, val target: String, val notification: Boolean = true
) {
}
