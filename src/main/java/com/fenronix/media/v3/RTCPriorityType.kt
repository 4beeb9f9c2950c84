/*
 * Four priority levels whose ordinals rise in declaration order from very_low to high.
 */
package com.fenronix.media.v3

enum class RTCPriorityType {
    very_low,
    low,
    medium,
    high
}
