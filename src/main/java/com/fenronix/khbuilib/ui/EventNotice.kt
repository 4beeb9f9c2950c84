package com.fenronix.khbuilib.ui

/** A group-ticket share was prepared; the data is its GxzlBean. */
const val EVENT_GETGXZL = 1001

/**
 * A notice posted on the RxBus for the host app: [type] says what happened, [msg] a short text and
 * [data] what it concerns.
 */
class EventNotice(val type: Int, val msg: String?, val data: Any?) {
    companion object {
        /** The conference state (share, config) changed. */
        const val EVENT_CONFERENCE_STATE_CHANGED = 1000
    }
}
