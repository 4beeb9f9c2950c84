/*
 * Declares as abstract members everything the meeting screen and the waiting room share: identity
 * strings, device and state flags, media producers, managers, dialogs and a few operations. The
 * listeners built in KHBActivityFactories can therefore take a MeetingActivity and read or change
 * these without knowing which screen they serve. The class holds no state of its own, so each
 * subclass decides how every member is stored and what each operation does.
 */
package com.fenronix.khbuilib.ui

import android.net.Uri
import android.webkit.ValueCallback
import com.fenronix.khbuilib.app.Appv32
import com.fenronix.khbuilib.ui.dialog.DialogMeetInfo
import com.fenronix.khbuilib.ui.view.WhiteboardFileChooser
import com.fenronix.khbuilib.ui.wm.KHBMenuManager
import com.fenronix.khbuilib.ui.wm.KHBSubtitleManager
import com.fenronix.khbuilib.ui.wm.OnCompletedListener
import com.fenronix.khbuilib.ui.wm.SoundDataStream
import com.fenronix.khbuilib.ui.wm.VideoModeManager
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.Producer

/**
 * What the meeting screen ([KHBActivity]) and the waiting room ([KHBWaitActivity]) share, so that
 * one set of listeners (menu, engine events, dialogs, speech, translation) serves both.
 */
abstract class MeetingActivity : BaseActivity() {
    abstract val context: MeetingActivity
    abstract val logger: Logger
    abstract var app: Appv32?

    abstract var roomID: String
    abstract var peerID: String
    abstract var nickname: String
    abstract var meetName: String
    abstract var vrurl: String

    abstract var isOpenMic: Boolean
    abstract var isOpenCamera: Boolean
    abstract var isBack: Boolean
    abstract var saveSpeakerPhoneOn: Boolean
    abstract var isWait: Boolean
    abstract var isOW: Boolean

    abstract var mLAudioProducer: Producer?
    abstract var mLVideoProducer: Producer?
    abstract var mFilePathCallback: ValueCallback<Array<Uri>>?

    abstract val mJoinUsers: HashMap<String, IUser>
    abstract val mCurrentSpeakers: ArrayList<IContent>

    abstract val mVideoModeManager: VideoModeManager
    abstract val khbMenuManager: KHBMenuManager
    abstract val khbSubtitleManager: KHBSubtitleManager
    abstract val mUserListDialog: DialogUserList
    abstract val mMoreDialog: DialogMore
    abstract val mDialogSafeMode: DialogSafeMode
    abstract val mDialogVoiceCall: DialogVoiceCall
    abstract val mdialogMeetInfo: DialogMeetInfo

    abstract val whiteboardFileChooser: WhiteboardFileChooser
    abstract val mDialogMultilingualSettingListener: DialogMultilingualSettingListener
    abstract val mOnCompletedListener: OnCompletedListener<Void?>
    abstract val mSoundDataStream: SoundDataStream

    /**
     * The operations below run on behalf of shared listeners; what each one does is up to the
     * subclass.
     */
    abstract fun disposeShare()

    abstract fun toolVisibilityAction()

    abstract fun joinAudio(): Boolean

    abstract fun onReconnectDeal()

    abstract fun showStateView(content: String)

    abstract fun leaveRelease()

    abstract fun clientStop(peerId: String, roomId: String)
}
