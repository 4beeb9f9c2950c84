package com.fenronix.khbuilib.ui.view.recyclerview.adapter

import com.fenronix.media.IContent
import com.fenronix.media.IUser

/**
 * One tile of the gallery strip: the user and the content it shows (null content: a user without
 * video), with the tile's tap state: temporarily selected ([mClick]), locked ([mSuoDing]) and
 * holding the focus video ([mIsActive]).
 */
class VideoDisplayItem(var mUser: IUser?, var mIContent: IContent?) {
    /**
     * All three flags start false, so a new tile is neither selected, locked nor active.
     */
    var mClick: Boolean = false
    var mSuoDing: Boolean = false
    var mIsActive: Boolean = false
}
