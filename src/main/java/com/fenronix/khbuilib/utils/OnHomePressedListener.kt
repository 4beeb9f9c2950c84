package com.fenronix.khbuilib.utils

/** Home key events reported by [HomeWatcher]. */
interface OnHomePressedListener {
    fun onHomePressed()

    /**
     * Sent for the "recentapps" reason of the broadcast.
     */
    fun onHomeLongPressed()
}
