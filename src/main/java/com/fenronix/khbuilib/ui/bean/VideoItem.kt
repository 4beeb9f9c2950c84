package com.fenronix.khbuilib.ui.bean

import com.fenronix.media.IContent
import com.fenronix.media.IUser

/**
 * One video tile: the content it shows, or null for a user who has no video yet (then [user]
 * gives the name shown on the placeholder).
 */
class VideoItem(var iContent: IContent?) {
    /**
     * Only needed when iContent is null.
     */
    var user: IUser? = null
}
