/*
 * Lists the three TCP candidate kinds as lowercase constants: active, passive and so.
 */
package com.fenronix.media.v3

enum class RTCIceTcpCandidateType {
    active,
    passive,
    so
}
