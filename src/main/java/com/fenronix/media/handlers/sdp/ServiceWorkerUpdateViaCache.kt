/*
 * Names three cache modes for updates: imports, all and none.
 */
package com.fenronix.media.handlers.sdp

enum class ServiceWorkerUpdateViaCache {
    imports,
    all,
    none
}
