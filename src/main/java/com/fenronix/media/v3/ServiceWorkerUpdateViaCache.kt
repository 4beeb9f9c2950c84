/*
 * Enumerates three constants whose lowercase names are exactly what name and valueOf use.
 */
package com.fenronix.media.v3

enum class ServiceWorkerUpdateViaCache {
    imports,
    all,
    none
}
