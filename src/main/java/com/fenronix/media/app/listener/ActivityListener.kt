package com.fenronix.media.app.listener

import com.fenronix.media.Consumer
import com.fenronix.media.ContentChangeStatus
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Producer

/**
 * Meeting events the engine (Appv32) reports to the screen. Every method has an empty default,
 * so a screen overrides only what it shows.
 */
interface ActivityListener {
    fun onActiveSpeaker(userId: String?) {}

    fun onJoinSucceed() {}

    fun onError(error: String) {}

    fun onContentChangeStatus(contentChangeStatus: ContentChangeStatus) {}

    fun onAddContent(content: IContent?, isJoin: Boolean) {}

    fun onRemoveContent(content: IContent?) {}

    fun onUserLeave(user: IUser?) {}

    /**
     * The joining user is never null, unlike the users and contents of the other callbacks.
     */
    fun onUserJoin(user: IUser) {}
}
