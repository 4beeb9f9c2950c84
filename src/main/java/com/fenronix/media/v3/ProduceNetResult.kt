/*
 * Plain data holder that pairs an id with a localId, both mutable strings.
 */
package com.fenronix.media.v3

data class ProduceNetResult(
    var id: String,
    var localId: String,
)
