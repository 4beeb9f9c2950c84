/*
 * Six candidate-pair check states written as lowercase constants, ordered as declared.
 */
package com.fenronix.media.v3

enum class RTCStatsIceCandidatePairState {
    frozen,
    waiting,
    inprogress,
    failed,
    succeeded,
    cancelled
}
