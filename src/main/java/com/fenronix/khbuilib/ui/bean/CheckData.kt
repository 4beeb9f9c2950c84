package com.fenronix.khbuilib.ui.bean

/**
 * "check_data" of a group-ticket share: the lucky-draw id, the likes needed by the host, and the
 * fission (invite) rule.
 */
class CheckData {
    /**
     * Nullable: unset values stay null here, while GxzlBean's matching fields default to 0.
     */
    var luck_draw_id: Int? = null
    var dzz_num: Int? = null
    var fission: Fission? = null

    class Fission {
        var fission_type: Int = 0
        var count: Int = 0
    }
}
