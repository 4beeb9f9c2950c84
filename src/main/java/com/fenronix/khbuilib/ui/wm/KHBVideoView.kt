package com.fenronix.khbuilib.ui.wm

import android.view.View
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

/**
 * One page of the meeting video area (speaker/PIP view, gallery, ...), driven by [VideoModeManager].
 */
interface KHBVideoView {
    /**
     * Null when the page has no view, so callers must check before attaching it.
     */
    fun view(): View?

    fun userJoin(user: IUser?)

    fun userLeave(user: IUser?)

    /**
     * Either argument may be null, so the page must handle a focus that has no video.
     */
    fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?)

    fun delFocusVideo()

    fun focusUser(activeSpeaker: IUser?)

    fun setToolMenuState(isShow: Boolean)

    fun getActiveSpeaker(): IUser?

    fun onActiveSpeaker(activeSpeaker: IUser?)

    fun clear()

    fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean)

    fun refreshUI(origure: Int)

    fun setHighProfile(type: String)

    fun isBack(isBack: Boolean)

    fun removeContent(content: IContent?)

    fun selectVideoInActive(content: IContent?)

    /**
     * The parameter is nullable, so null is accepted here.
     */
    fun setOnLocalClickListener(listener: LocalClickListener?)

    /** Takes over the users and contents when this page becomes the current one. */
    fun switch(users: HashMap<String, IUser>, datas: ArrayList<IContent>)
}
