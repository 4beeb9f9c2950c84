package com.fenronix.media.handlers.dcenter.bean

/**
 * The focused videos of a peer (set-peer-data "focus").
 */
class FocusData {
    /**
     * Stays null unless set; callers handle null as well as empty.
     */
    var focus: List<Focus>? = null
}
