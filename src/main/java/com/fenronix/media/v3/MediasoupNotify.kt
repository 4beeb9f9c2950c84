/*
 * A base for notify messages; subclasses fix method and target, and notification defaults to true.
 */
package com.fenronix.media.v3

open class MediasoupNotify(
    val method: String,
    val target: String,
    val notification: Boolean = true
)
