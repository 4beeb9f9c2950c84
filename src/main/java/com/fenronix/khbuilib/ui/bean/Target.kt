package com.fenronix.khbuilib.ui.bean

/** "target" of a group-ticket share: the goal it counts towards. */
class Target {
    /**
     * Both default to 0 when unset.
     */
    var type: Int = 0
    var num: Int = 0
}
