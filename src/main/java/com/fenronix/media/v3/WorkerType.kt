/*
 * Enumerates two worker kinds, classic and module.
 */
package com.fenronix.media.v3

public enum class WorkerType {
    classic,
    module
}
