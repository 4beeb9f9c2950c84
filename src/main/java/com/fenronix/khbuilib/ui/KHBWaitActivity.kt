/*
 * Runs a meeting screen that joins a room through an Appv32 client, reacts to server events, and,
 * once the host admits the user from waiting, starts the conference engine and closes itself.
 * onCreate reads the launch config in initData, sets camera and mic defaults for the conference
 * mode, configures and joins the client, and then shows a loading overlay. Server events reach it
 * through RxBus subscriptions set up in initObserve and are handled on the main thread by the
 * *Switch methods. These methods update the ConfRoom singleton, the menu, the video layout and the
 * user list. The local producers, the mic and camera flags and the toolbar auto-hide handler are
 * shared by all these paths. leaveRelease tears everything down, and the released flag makes sure
 * it runs only once.
 */
package com.fenronix.khbuilib.ui

import android.animation.LayoutTransition
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.app.Appv32
import com.fenronix.khbuilib.chat.ChatData
import com.fenronix.khbuilib.chat.DialogUserChat
import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.engine.KHBNotificationConfig
import com.fenronix.khbuilib.engine.bean.ShorthandContent
import com.fenronix.khbuilib.event.MeetingDataHelper
import com.fenronix.khbuilib.event.MeetingSetEvent
import com.fenronix.khbuilib.event.StartWaitEvent
import com.fenronix.khbuilib.network.NetCallBack
import com.fenronix.khbuilib.ui.adapter.OnUserItemClickListener
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.fenronix.khbuilib.ui.dialog.DiaUtils
import com.fenronix.khbuilib.ui.dialog.DialogMeetInfo
import com.fenronix.khbuilib.ui.dialog.NormalDialog
import com.fenronix.khbuilib.ui.view.WhiteboardFileChooser
import com.fenronix.khbuilib.ui.wm.IKHBMenu
import com.fenronix.khbuilib.ui.wm.KHBMenuManager
import com.fenronix.khbuilib.ui.wm.KHBSubtitleManager
import com.fenronix.khbuilib.ui.wm.LanguageParseUtil
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.khbuilib.ui.wm.OnCompletedListener
import com.fenronix.khbuilib.ui.wm.SoundDataStream
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.fenronix.khbuilib.ui.wm.TranslateManager
import com.fenronix.khbuilib.ui.wm.VideoModeManager
import com.fenronix.khbuilib.utils.NotificationUtils
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.app.listener.ActivityListener
import com.fenronix.media.app.listener.KHBDevicesListener
import com.fenronix.media.app.listener.NetworkStateListener
import com.fenronix.media.app.listener.OnMsgEvenDataListener
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.registerInBus
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.dcenter.bean.Body
import com.fenronix.media.handlers.dcenter.bean.CLCloseEventData
import com.fenronix.media.handlers.dcenter.bean.ChatEventData
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import com.fenronix.media.handlers.dcenter.bean.PeerDataChangeEventData
import com.fenronix.media.handlers.dcenter.bean.ProducerChangeData
import com.fenronix.media.handlers.dcenter.bean.PubMsgEventData
import com.fenronix.media.utils.Utils
import com.fenronix.media.utils.VideoUtils
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONObject
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Most members are lazy because several of them look up ViewStubs with findViewById. That lookup
 * only works after setContentView in onCreate, so none of them may be touched before that call.
 */
class KHBWaitActivity : MeetingActivity() {
    companion object {
        const val BACK_FRONT: String = "BACK_FRONT"
        const val CAMERA: String = "CAMERA"
        /**
         * Auto-hide delay for the toolbar: 5 * 1000 = 5000 ms after it is shown.
         */
        const val DELAYED_TIME: Long = 5 * 1000
        const val KHB_CONF_CONFIG = "KHB_CONF_CONFIG"
        const val KHB_CONF_FUNCTION_CONFIG = "KHB_CONF_FUNCTION_CONFIG"
        const val MIC = "MIC"
        const val NICKNAME = "NICKNAME"
        const val PEER_ID = "  "
        const val ROOM_ID = "ROOM_ID"
        const val SERVER = "SERVER"
        const val USER_ID = "USER_ID"

        /**
         * Request code for the screen-capture consent intent. onActivityResult matches it to start
         * the screen share.
         */
        private const val CAPTURE_PERMISSION_REQUEST_CODE = 1
        /**
         * Request code for file selection. onActivityResult matches it and delivers the chosen Uri
         * to mFilePathCallback.
         */
        internal const val SELECT_FILE_REQUEST_CODE = 2

        /**
         * Lives in the companion, so every instance shares it. It is created in onCreate and set
         * to null in leaveRelease, after which every ?. call on it does nothing.
         */
        var mDelayedHandler: Handler? = null
        private var mFinishMeet: Handler? = null
    }
    /**
     * The activity is its own context for the managers and dialogs below.
     */
    override val context: KHBWaitActivity by lazy { this }

    /**
     * Selects the branch in onCreate that sets the camera, mic and layout-lock defaults. initData
     * overwrites it from the config extras.
     */
    private var confMode = "freeCamera"

    override var logger: Logger = Logger("KHBWaitActivity")

    /**
     * The values below are only defaults. initData replaces each one from the KHBConfConfig, and
     * if any field is null the activity finishes before joining.
     */
    private var server = "http://203.0.113.10:4443"
    override var roomID = "100"
    private var docServer = "100" 
    override var peerID = "111111"
    private var userID = "ss" 
    private var entertime = "2021-10-21 21:24:30" 
    override var vrurl:String = "" 
    private var imAccount = "imAccount" 
    override var meetName = ""   
    private var yaoqingLianJie:String = "" 
    override var nickname = ("Android" + System.currentTimeMillis())

    /**
     * Passed to app.isWait before join().
     */
    override var isWait = true
    
    /**
     * Only forwarded into the KHBConfConfig that is built when the user is admitted from waiting.
     */
    private var isRealWait = true 
    private var userToken = ""  

    /**
     * Looked up by peer id (event target or peerId) in every event handler that needs the user's
     * contents or share state.
     */
    override val mJoinUsers: HashMap<String, IUser> by lazy { HashMap<String, IUser>() }
    override val mCurrentSpeakers: ArrayList<IContent> by lazy { arrayListOf<IContent>() }

    /**
     * A single chat dialog instance, reused each time the chat button is tapped.
     */
    private val mChatDialog by lazy { DialogUserChat() }
    /**
     * When true, the multilingual and Recognizer message types return at once and change no state.
     */
    private var mCloseMulti = false

    /**
     * Used in intercom mode. onReconnectDeal dismisses it when the connection is restored.
     */
    override val mDialogSafeMode: DialogSafeMode by lazy {
        DialogSafeMode().apply {
            setListener(safeModeListener(this@KHBWaitActivity))
            setMenuActionListener(menuAction)
        }
    }

    /**
     * Used in voice-call mode. onReconnectDeal dismisses it when the connection is restored.
     */
    override val mDialogVoiceCall: DialogVoiceCall by lazy {
        DialogVoiceCall().apply { setMenuActionListener(menuAction) }
    }

    /**
     * Hides the menu, the bottom bar and the tool menus. toolVisibilityAction and onCreate post it
     * DELAYED_TIME after the toolbar is shown.
     */
    private val mDelayedRunnable: Runnable by lazy {
        Runnable {
            khbMenuManager.hintMenu()
            findViewById<View>(R.id.bottomView).visibility = View.GONE
            onShowState(false)
        }
    }

    /**
     * Created once and handed to mVideoModeManager, so the upload button and the video manager use
     * the same chooser.
     */
    override val whiteboardFileChooser: WhiteboardFileChooser by lazy { whiteboardFileChooser(this) }

    /**
     * Inflates from showVideoViewStub, so the first access must come after setContentView.
     */
    override val mVideoModeManager: VideoModeManager by lazy {
        VideoModeManager(this.context, findViewById<ViewStub>(R.id.showVideoViewStub)).apply {
            setOnLocalClickListener(localClickListener(this@KHBWaitActivity))
            setWhiteboardFileChooser(whiteboardFileChooser)
        }
    }

    private val mUserItemClickListener: OnUserItemClickListener by lazy { UserListItemClickListener(this) }

    /**
     * Captures server, nickname and roomID at first access. Touching it before initData would
     * freeze the default values.
     */
    override val mUserListDialog  : DialogUserList by lazy {
        DialogUserList().apply {
            setVarData(server, nickname, roomID)
            setOnUserItemClickListener(mUserItemClickListener)
        }
    }

    /**
     * Like the user list, it copies the meeting name, room, user id and invite link once, at first
     * access.
     */
    override val mdialogMeetInfo  : DialogMeetInfo by lazy {
        DialogMeetInfo().apply {
            setMeetname(meetName)
            setOwer("")
            setRoomid(roomID)
            setUserid(userID)
            setYaoqing(yaoqingLianJie)
        }
    }

    /**
     * Inflates from subtitleViewStub. Recognizer events in shorthand mode write subtitles here.
     */
    override val khbSubtitleManager: KHBSubtitleManager by lazy {
        KHBSubtitleManager(
            context,
            findViewById<ViewStub>(R.id.subtitleViewStub)
        )
    }

    override val mOnCompletedListener: OnCompletedListener<Void?> by lazy { RecognitionCompletedListener(this) }

    override val mDialogMultilingualSettingListener : DialogMultilingualSettingListener  by lazy { dialogMultilingualSettingListener(this) }

    /**
     * Receives translation results for Recognizer events in interpretation mode.
     */
    val mTranslateListener: NetCallBack by lazy { translateListener(this) }

    override val mMoreDialog: DialogMore by lazy {
        DialogMore().apply {
            setDialogMoreOnClickListener(moreDialogOnClickListener(this@KHBWaitActivity))
        }
    }
    private val mShareDialog: DialogShare by lazy { DialogShare() }

    /**
     * Gets both the horizontal and the vertical menu stubs. switchOrientation(1) is called on it
     * in onCreate and onReconnectDeal.
     */
    override val khbMenuManager: KHBMenuManager by lazy {
        KHBMenuManager(
            context,
            findViewById<ViewStub>(R.id.horizontalViewStub),
            findViewById<ViewStub>(R.id.verticalViewStub),
            1

        )
    }

    /**
     * Handed to app in onCreate together with the activity, network and device listeners.
     */
    private val onMessageListener: OnMsgEvenDataListener by lazy { onMessageListener(this) }

    private val activityListener: ActivityListener by lazy { activityListener(this) }
    /**
     * Resets local state after a reconnect. It dismisses the dialog of the current mode, closes
     * any share and drops both producers, so later code builds them again instead of resuming. It
     * then clears the lists and restores the menu icons from the current isOpenCamera, isBack and
     * isOpenMic flags.
     */
    override fun  onReconnectDeal() {
        
        if (ConfRoom.getInstance().confIsIntercomMode()) {
            mDialogSafeMode.dismiss()
        } else if (ConfRoom.getInstance().confIsVoiceCallMode()) {
            mDialogVoiceCall.dismiss()
        }
        mVideoModeManager.closeShare()
        ConfRoom.getInstance().currentSharePeerId = null
        mLVideoProducer = null
        mLAudioProducer = null
        mUserListDialog.clear()
        mVideoModeManager.clear()
        khbMenuManager.munuDefault("share", true)
        khbMenuManager.switchOrientation(1)
        khbMenuManager.munuDefault("video", isOpenCamera)
        khbMenuManager.munuDefault("switch_camera", isBack)
        khbMenuManager.munuDefault("mic", isOpenMic)
    }
    /**
     * Shows the full-screen status overlay. The empty click listener makes the overlay consume
     * taps, so they do not reach the root layout's toolbar toggle. The toolbar is hidden at the
     * same time.
     */
    override fun showStateView(content: String) {
        findViewById<RelativeLayout>(R.id.rlFullStateShow).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvFullStateShow).text = content
        findViewById<RelativeLayout>(R.id.rlFullStateShow).setOnClickListener {
        
        }
        khbMenuManager.hintMenu()
        findViewById<View>(R.id.bottomView).visibility = View.GONE
        onShowState(false)
    }
    /**
     * Keeps the tool menus of the video and subtitle managers in step with the main toolbar's
     * visibility.
     */
    private fun onShowState(show: Boolean) {
        mVideoModeManager.setToolMenuState(show)
        khbSubtitleManager.setToolMenuState(show)
    }

    private val dialogFullStateTipsClickListener: OnDialogFullStateTipsClickListener by lazy { dialogFullStateTipsClickListener(this) }
    /**
     * Holds the latest screen-capture consent result, or null if the user declined.
     */
    private var mediaProjectionPermissionResultData: Intent? = null
    override var saveSpeakerPhoneOn = true
    private val kHBDevicesListener: KHBDevicesListener by lazy { kHBDevicesListener(this) }
    private val networkStateListener: NetworkStateListener by lazy { networkStateListener(this) }


    /**
     * Shared by the menu manager, the safe-mode dialog and the voice-call dialog, so their buttons
     * run the same actions.
     */
    private val menuAction : IKHBMenu by lazy { menuAction(this) }

    /**
     * Decides what the share button does. Without a local user it does nothing. If the local user
     * is the current sharer, a "none" share message stops the share. If someone else is sharing, a
     * non-host gets a tip when sharing is locked or hostCanReplaceShare is set; otherwise the
     * share dialog opens. For example, a non-host with allCanShare true and hostCanReplaceShare
     * false gets the dialog.
     */
    override fun disposeShare() {
        val myId = ConfRoom.getInstance().currentSharePeerId
        val selfId = ConfRoom.getInstance().localUser?.id
        if (selfId == null) {
            return
        }
        if (myId != null) {
            if (ConfRoom.getInstance().isSelf(myId)) {
                MsgSendTransferStation.getInstance().shareWhiteboardMsg("none", selfId, myId);
            } else {
                if (!ConfRoom.getInstance().isHost() && (!ConfRoom.getInstance().allCanShare|| ConfRoom.getInstance().hostCanReplaceShare)) {

                    
                    DiaUtils.getInstance().showCenterTips(supportFragmentManager, "他人正在共享，此时您无法进行共享")

                } else {
                    // The isAdded check keeps the same DialogFragment from being shown twice while
                    // it is already on screen.
                    if (!mShareDialog.isAdded) {
                        mShareDialog.show(getSupportFragmentManager(), { "mShareDialog1" }.toString())
                    }
                }
            }
        } else {
            // No one is sharing: only a non-host is blocked, and only when allCanShare is false.
            if (!ConfRoom.getInstance().isHost() && !ConfRoom.getInstance().allCanShare) {
                DiaUtils.getInstance().showCenterTips(
                    supportFragmentManager,
                    "主持人锁定了参与人的共享权限,只有主持人可共享"
                )
            } else {
                if (!mShareDialog.isAdded) {
                    mShareDialog.show(getSupportFragmentManager(), { "mShareDialog2" }.toString())
                }
            }
        }
    }

    private var isShowToolBar = true

    /**
     * Toggles the toolbar on the UI thread. The pending auto-hide is removed first, so an older
     * timer cannot hide a menu that was just shown. A fresh 5000 ms timer is started only when
     * showing.
     */
    override fun toolVisibilityAction() {
        if (!isShowToolBar) return
        runOnUiThread {
            mDelayedHandler?.removeCallbacks(mDelayedRunnable)
            if (khbMenuManager.menuVisibility() == View.VISIBLE) {
                khbMenuManager.hintMenu()
                findViewById<View>(R.id.bottomView).visibility = View.GONE
                onShowState(false)
            } else {
                khbMenuManager.showMenu()
                findViewById<View>(R.id.bottomView).visibility = View.VISIBLE
                onShowState(true)
                mDelayedHandler?.postDelayed(mDelayedRunnable, DELAYED_TIME)
            }
        }

    }

    /**
     * Returns true when audio is disconnected and a reconnect prompt was shown, so the caller
     * stops there. Returns false when audio is already connected. On confirm, the prompt clears
     * the disconnected flag and turns the mic on. It resumes a paused audio producer, or asks the
     * app to produce audio if there is none, then reconnects voice and refreshes the list.
     */
    override fun joinAudio(): Boolean {
        if (ConfRoom.getInstance().isDisconnectAudio) {
            DiaUtils.getInstance()
                .showJoinAudioTips(supportFragmentManager, {
                    ConfRoom.getInstance().isDisconnectAudio = false
                    khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
                   
                    isOpenMic = true
                    if (mLAudioProducer != null) {
                        if (isOpenMic) {
                            if (mLAudioProducer != null && mLAudioProducer!!.paused()) {
                                mLAudioProducer?.resume(JsonObject())
                            }
                        } else {
                            if (mLAudioProducer != null && mLAudioProducer!!.paused()) {
                            } else {
                                logger.debug("pause() K3")
                                mLAudioProducer?.pause(JsonObject())
                            }
                        }
                    } else {
                        app?.produceAudio()
                    }
                    if (app != null) {
                        app!!.connectVoice()
                    }
                   mUserListDialog.notifyList()
                })
            return true;
        }
        return false;
    }
    /**
     * Created in onCreate and also published as KHBEngine.getInstance().app.
     */
    override var app: Appv32? = null
    /**
     * Kept so leaveRelease can dismiss an exit dialog that is still open.
     */
    var exitDialog: Dialog? = null
  /**
   * Order matters here. setContentView must run before any lazy view-backed member, and initData
   * must run before the mode switch and the client setup. If initData fails and finishes the
   * activity, the early return means the client is never created or joined.
   */
  override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
      val startTime = System.currentTimeMillis()
      setContentView(R.layout.activity_khb)
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
      // Animates layout changes (the CHANGING type) of the root ConstraintLayout's children, such
      // as the bottom bar and the menu appearing or disappearing.
      val transition = LayoutTransition() 
      transition.enableTransitionType(LayoutTransition.CHANGING) 
      findViewById<ConstraintLayout>(R.id.rootConstraintLayout).layoutTransition = transition
        initObserve()
        Log.v("KHBWaitActivity8989", "$entertime*****")
        initData()
      if (isFinishing) return
      // whether local media is initialised when joining
      var z = false
      // Per mode, for example: "mainBroadcast" turns the camera and mic off and unlocks the
      // layout. "mainCamera" turns both off and locks the layout. "voiceCall" turns on only the
      // mic. "freeCamera" keeps the flags set by initData (both off) but sets z so local media is
      // set up at join. An unknown mode changes nothing and leaves z false.
      when (confMode) {
                "mainBroadcast" -> {
                    isOpenCamera = false
                    isOpenMic = false
                    mVideoModeManager.lockLayout(false)
                }

                "freeCamera" -> {
                    mVideoModeManager.lockLayout(false)
                    z = true
                }

                "voiceCall" -> {
                    isOpenCamera = false
                    isOpenMic = true
                }

                "mainCamera" -> {
                    isOpenCamera = false
                    isOpenMic = false
                    mVideoModeManager.lockLayout(true)
                }

                "intercom" -> {
                    isOpenCamera = false
                    isOpenMic = false
                }
            }

        khbMenuManager.setMenuActionListener(menuAction)
        khbMenuManager.roomName(roomID)

            khbMenuManager.switchOrientation(1)

            // The menu icons show the flags that the mode switch just chose.
            khbMenuManager.munuDefault("video", isOpenCamera)
            khbMenuManager.munuDefault("switch_camera", isBack)
            khbMenuManager.munuDefault("mic", isOpenMic)
            // Broadcast and main modes start with everyone muted. All other modes clear allMute.
            if (ConfRoom.getInstance().confIsBroadcastMode() || ConfRoom.getInstance()
                    .confIsMainMode()
            ) {
                ConfRoom.getInstance().allMute = true
            } else {
                ConfRoom.getInstance().allMute = false
            }
        // Passes true no matter what isBack holds. The app receives isBack separately through
        // initMedia.
        mVideoModeManager.setIsBack(true)
      val endTime = System.currentTimeMillis()
      // Every setter runs before join(), so the client joins with this room, identity, listeners
      // and media options. disconnectVoice is called right after join, and joinAudio later
      // restores voice through connectVoice.
      app = Appv32(applicationContext)
      app?.server(server)
      app?.room(roomID)
      app?.peerID(peerID)
      app?.userID(userID)
      app?.imAccount(imAccount)
      app?.isWait(isWait)
      app?.nickname(nickname)
      app?.setOnActivityListener(activityListener)
      app?.setOnNetwrokStateListener(networkStateListener)
      app?.setOnKHBDevicesListener(kHBDevicesListener)
      app?.setOnMessageListener(onMessageListener)
      app?.initMedia(isBack)
      app?.isInitLocalMedia(z)
      app?.isProduce(false, false)
      app?.isOW(isOW)
      // Uses the video resolution held by MeetingDataHelper. meetingSetEventSwitch changes it
      // later through changeResolution.
      app?.setVideoConfig(MeetingDataHelper.getMeetingSetEvent().videoConfig)
      app?.join()
      app?.disconnectVoice()

        // Links speech recognition to the microphone. SpeechManager reads mSoundDataStream, which
        // mSamplesReadyCallback fills from the audio device samples.
        SpeechManager.getInstance().setMicrophoneStream(mSoundDataStream)
        app?.setSamplesReadyCallback(mSamplesReadyCallback)
        initConstraintLayoutParam()
        // Any tap on the background toggles the toolbar through toolVisibilityAction.
        findViewById<ConstraintLayout>(R.id.rootConstraintLayout).setOnClickListener {
            toolVisibilityAction();
        }

        // The three action buttons are hidden, although their click listeners below are still set.
        findViewById<Button>(R.id.buttonAction).visibility = View.GONE
        findViewById<Button>(R.id.buttonAction2).visibility = View.GONE
        // Opening chat resets the unread count, forces portrait orientation, hides the badge and
        // sets a fresh dismiss callback before showing the dialog.
        findViewById<FrameLayout>(R.id.layoutUserListBottomChat)?.setOnClickListener {
            ChatData.unReadNum = 0
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            mChatDialog.mDisscallback = (chatDismissCallback(this))
            findViewById<TextView>(R.id.mTvChatUnread)?.visibility = View.GONE
            mChatDialog.show(supportFragmentManager, "mChatDialog")
        }
        findViewById<Button>(R.id.buttonAction3).visibility = View.GONE
        
        findViewById<Button>(R.id.buttonAction).setOnClickListener {
            mVideoModeManager.openUploadDoc(true, whiteboardFileChooser)
        }

        
        findViewById<Button>(R.id.buttonAction2).setOnClickListener {
            // Asks for screen-capture consent and starts speech recognition in "zh-CN" with
            // KHBWaitCompletedListener.
            startScreenCapture()
            SpeechManager.getInstance().start(KHBWaitCompletedListener(this), "zh-CN")


        }


        
        // Sends an app-wide broadcast carrying the server and nickname under the action string
        // shown.
        findViewById<Button>(R.id.buttonAction3).setOnClickListener {
            val intent = Intent("com.xiao.qaoqing")
            intent.putExtra("server", server)
            intent.putExtra("nickname", nickname)
            sendBroadcast(intent)
        }

        
        KHBEngine.getInstance().app = app

        // Handler() binds to the main looper because onCreate runs there. The first auto-hide
        // fires 5000 ms after start.
        mDelayedHandler = Handler()
        mDelayedHandler?.postDelayed(mDelayedRunnable, DELAYED_TIME)
        val endTime1 = System.currentTimeMillis()
        // Timing log: diff1 is the setup before the client is built, diff2 the client setup, and
        // diff3 the total.
        logger.debug("onCreate startTime : " + startTime + "  middleTime : " + endTime + " endTime : " + endTime1 + " diff1 : " + (endTime - startTime) + " diff2 : " + (endTime1 - endTime) + " diff3 : " + (endTime1 - startTime) + "  ")
        // Only the host or a joint host gets the audio icon set from the disconnected-audio state
        // here.
        if ((ConfRoom.getInstance().seltIsHost()||ConfRoom.getInstance().seltIsJointHost()) ) {
            khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
        }
      // Opens the loading overlay, which also hides the toolbar.
      showStateView(resources.getString(R.string.loading))
    }

    /**
     * Every subscription is delivered on the main thread, so the handlers may touch views. Each
     * one is registered against this activity, which lets RxBus.unRegister(this) in leaveRelease
     * drop them all.
     */
    private fun initObserve() {
        RxBus.rxBus.ofType(StartWaitEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                   mUserListDialog.showWaitTool()
                }.registerInBus(this)
        RxBus.rxBus.ofType(MeetingSetEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    meetingSetEventSwitch(it)
                }.registerInBus(this)

        RxBus.rxBus.ofType(PeerDataChangeEventData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    peerDataChangeEventSwitch(it)
                }
                .registerInBus(this)

        RxBus.rxBus.ofType(PubMsgEventData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    pubMsgEventSwitch(it)
                }
                .registerInBus(this)

        RxBus.rxBus.ofType(ProducerChangeData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    logger.debug("被广播peername:" + it.target + " deviceId:" + it.deviceId + "  producerId:" + it.producerId)
                    producerDataChangeEventSwitch(it)
                }
                .registerInBus(this)

        RxBus.rxBus.ofType(CLCloseEventData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    meetingErrorSwitch(it)
                }
                .registerInBus(this)

        RxBus.rxBus.ofType(ChatEventData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Appends the message, adds one to the unread count and refreshes both the
                    // user-list badge and the activity's own badge.
                    ChatData.get().chatMsgList.add(it)
                    ChatData.unReadNum = ChatData.unReadNum + 1
                    mUserListDialog?.updateChatUnreadNum()
                    updateChatUnreadNum()
                }
                .registerInBus(this)

    }


    /**
     * Only type 1 is handled: it changes the client's video resolution. All other types are
     * ignored.
     */
    private fun meetingSetEventSwitch(data: MeetingSetEvent?) {
        when (data?.type) {
            1 -> app?.changeResolution(data?.videoConfig)
            else -> {}
        }
    }

    /**
     * Runs only when action is non-null. "relieveAllMute" and "applyHost" get fixed texts, and
     * every other action shows the server's msg. Codes 6 and 7 close the activity after the toast,
     * and any other code only shows the toast.
     */
    private fun meetingErrorSwitch(data: CLCloseEventData?) {
        data?.action?.let {
            val msg: String? = when (it) {
                "relieveAllMute" -> "已经取消全体静音"
                "applyHost" -> "申请主持人密码错误"
                else -> data.msg
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            when (data.code) {
                6 -> {
                    finish()

                }
                7 -> {
                    finish()

                }
            }

        }
    }

    /**
     * Looks up the targeted user's content whose id matches producerId or whose device id matches
     * deviceId. "broadcast" updates that content's flag and, for video, shows it when broadcasting
     * starts. When broadcasting stops, only a viewer who is neither host, joint host nor the owner
     * loses the view. "mainDevice" marks one device per user as main.
     */
    private fun producerDataChangeEventSwitch(data: ProducerChangeData?) {
        data?:return
        val targetPeerId = data?.target
        val contentId = data?.producerId
        val deviceId = data?.deviceId
        val isBroadcast = data?.data?.broadcast?:false
        val targetUser = data?.target?.let { mJoinUsers[it] }
        val contentList = targetUser?.contents
        logger.debug("producerDataChangeEventSwitch event.instructType = ${data.instructType} targetPeerId = $targetPeerId  " +
                "contentId = $contentId deviceId = $deviceId isBroadcast = $isBroadcast")
        when (data.instructType) {
            "broadcast" -> {
                val content = contentList?.firstOrNull {
                    it.id.toString() == contentId || it.contentAppData?.deviceId == deviceId
                }
                content?.contentAppData?.broadcast = isBroadcast
                if (content != null && content.iKind == "video") {
                    if (isBroadcast) {
                        mVideoModeManager.dealWithContent(true, content, false)
                    } else if (!ConfRoom.getInstance().seltIsHost() && !ConfRoom.getInstance().seltIsJointHost() && !ConfRoom.getInstance().isSelf(targetPeerId ?: "")) {
                        mVideoModeManager.dealWithContent(false, content, false)
                    }
                }
                mUserListDialog.notifyList()
            }
            "mainDevice"->{
                // Clears the main flag on all of this user's contents first, so at most one of
                // them is main after the update.
                contentList?.forEach { it.contentAppData?.mainDevice=false }
                val consumerAppData= contentList?.firstOrNull {
                    it.id.toString() == contentId || it.contentAppData?.deviceId == deviceId
                }?.contentAppData
                consumerAppData?.mainDevice=data.data?.mainDevice == true
                // The layout is refreshed only when a device became main, not when the flag was
                // removed.
                if(data.data?.mainDevice==true){
                    mVideoModeManager.refreshView(resources.configuration.orientation)
                }

            }

            else -> {}
        }

    }

    /**
     * "share" records or clears the current sharer in ConfRoom and updates the share icon for the
     * local user. It then opens or closes the share view for the target user. "hand_state" and
     * "video_list" only refresh the user list, and "host" and "focus" change no state.
     */
    private fun peerDataChangeEventSwitch(data: PeerDataChangeEventData?) {
        data ?: return
        when(data.type){
            "share"->{
                val targetId = data.data.target
                val isShare = data.data.data?.share
                val isSelf = ConfRoom.getInstance().isSelf(targetId)
                if(isShare == "none"){
                    //关闭共享
                    ConfRoom.getInstance().currentSharePeerId = null
                    if(isSelf){
                        khbMenuManager.munuDefault("share",true)
                    }
                }else{
                   //开启共享
                    ConfRoom.getInstance().currentSharePeerId = targetId
                    if(isSelf) {
                        khbMenuManager.munuDefault("share", false)
                    }
                }
                logger.debug("当前共享人(peerName):$targetId 共享类型:$isShare")

                // shareType is set on the user first, and isShare is read right after from the
                // same user to choose between opening and closing.
                val targetUser = mJoinUsers[targetId]
                if(targetUser != null){
                    targetUser.shareType = isShare
                    if(targetUser.isShare){
                        // The chat button is hidden while a share is shown and comes back when it
                        // ends.
                        findViewById<FrameLayout>(R.id.layoutUserListBottomChat).visibility = View.GONE
                        
                        mVideoModeManager.openShare(isSelf,targetUser.shareType, targetUser)
                        // Only an "application" share by the local user asks for screen-capture
                        // consent.
                        if(targetUser.shareType == "application" && isSelf) {
                            startScreenCapture();
                            mVideoModeManager.setSelfShare()
                        }

                    }else{
                        findViewById<FrameLayout>(R.id.layoutUserListBottomChat).visibility = View.VISIBLE
                        // When the local user's share ends, the screen capture stops and the
                        // rotation timer started in onActivityResult is cancelled.
                        if(isSelf){
                            if (app != null) {
                                app!!.stopScreen()
                            }
                            if (timerShare != null) {
                                timerShare!!.cancel()
                            }
                        }
                        mVideoModeManager.closeShare()

                    }
                    mUserListDialog.notifyList()
                }
            }
            "hand_state"->{
                val userData = data.data
                logger.debug("举手状态变更 : $userData")
                mUserListDialog.notifyList()
            }
            "host"->{
            }
            "focus"->{
                //焦点视频变化了
                logger.debug("当前焦点数:${data.data.focusData?.focus?.size}")
            }
            "video_list"->{
                val targetId = data.data.target
                mUserListDialog.notifyListByPeer(targetId)
            }

            else->{}
        }

    }

    /**
     * Handles server messages by type. end-conf, cancelFocusVideo, focusVideo and deviceStatus
     * return early, and so do the multilingual types when mCloseMulti is set and deviceControl
     * when it is addressed to someone else. Those paths skip the list refresh at the end. All
     * other types fall through to notifyList.
     */
    private fun pubMsgEventSwitch(data: PubMsgEventData?) {
        logger.debug("pubMsgEventSwitch:thread : " + Thread.currentThread().name)
        if (data != null) when (data.type) {
            "all_mute" -> {
                ConfRoom.getInstance().allMuteRelieve =  data.data.body?.relieve!!
                // Muting everyone forces the local mic off, updates the icon and pauses the audio
                // producer if there is one.
                ConfRoom.getInstance().allMute = true
                isOpenMic = false

                khbMenuManager.munuDefault("mic", isOpenMic)
                if (mLAudioProducer != null) {
                    mLAudioProducer?.pause(JsonObject())

                }
                mUserListDialog.notifyList();
                logger.debug("全体静音")
            }
            "relieve_all_mute" -> {
               
                ConfRoom.getInstance().allMute = false
                // If the mic is already on, nothing is asked. Otherwise a dialog offers to unmute.
                // On accept it resumes a paused producer, or sets up local media when no audio
                // producer exists yet.
                if (isOpenMic) {

                } else {
                   
                    DialogRelieveAllMute().also({it.setListener(object : DialogRelieveAllMute.Listener {
                        override fun relieveAllMute() {
                            if (mLAudioProducer != null) {
                                if (mLAudioProducer != null && mLAudioProducer!!.paused()) {
                                    mLAudioProducer?.resume(JsonObject())
                                    isOpenMic = true
                                    khbMenuManager.munuDefault("mic", isOpenMic)
                                }
                            } else {
                                app?.initLocalMedia(false, false);
                            }
                            mUserListDialog.notifyList()
                        }
                    })}).show(supportFragmentManager, { "mDialogRelieveAllMute" }.toString())
                }
                logger.debug("解锁全体静音")
            }

            "lock-room" -> {
                //会议锁定
                ConfRoom.getInstance().lockRoom = true;
                logger.debug("锁定会议")
            }

            "unlock-room" -> {
                //会议解锁
                ConfRoom.getInstance().lockRoom = false;
                logger.debug("解锁会议")
            }

            "end-conf" -> {
                // finish() leads to onDestroy, which runs leaveRelease because released is still
                // false.
                this@KHBWaitActivity.finish()
                return
            }
           "cancelFocusVideo"->{
               ConfRoom.getInstance().setFocusVideoInfo(null)
               return
           }
            "wait_room_remove" -> {
                // Resources are released before the notice appears. Both confirming and cancelling
                // the dialog then finish the activity.
                leaveRelease()
                val dialog = DiaUtils.getInstance().showDialogConfConfirm(context, { it.dismiss(); finish() }) as NormalDialog
                dialog.setOnCancelListener { finish() }
                dialog.show()
            }
            "remove-peer" -> {
                //踢人消息
                data.data.body?.let {
                    logger.debug("当前被踢的人:${it.target} 被踢原因:${it.message}")
                }

            }
            "start_view_live" -> {
                // Starts the live view with vrurl from the launch config.
                mVideoModeManager.startLive(vrurl)
            }
            "stop_view_live" -> {
                mVideoModeManager.stopLive()
            }
            "layout" -> {
                //视频布局改变
                val body = data.data.body
                body?.let {
                    val mode = body.layout
                    logger.debug("当前布局方式更改为:$mode")
                    // Only "gallery" selects gallery mode. Any other value, including a null
                    // layout, falls back to "thumbnail".
                    if(mode == "gallery"){
                        mVideoModeManager.switchMode("gallery")
                        khbMenuManager.munuDefault("video_mode", true)
                    }else{
                       
                        mVideoModeManager.switchMode("thumbnail")
                        khbMenuManager.munuDefault("video_mode", false)
                    }
                }

            }
            "chineseShorthand" -> {
                if(mCloseMulti){
                    return;
                }

                
                // multilingualStatus decides what the Recognizer case does: 1 translates, 2 shows
                // subtitles for shorthand, and 0 does nothing.
                ConfRoom.getInstance().multilingualStatus = 2
            }
            "multSiminterpreting"-> {
                if(mCloseMulti){
                    return;
                }

                
                ConfRoom.getInstance().multilingualStatus=1

                Toast.makeText(context.applicationContext,"主持人要进行多语同传及速记,请进行相关设置!",Toast.LENGTH_LONG).show()

                ConfRoom.getInstance().isOpenMultilingualSimultaneousInterpreting = true
                // Interpretation mode asks the user for language settings through the dialog, and
                // the dialog's choices come back to mDialogMultilingualSettingListener.
                DiaUtils.getInstance().showDialogMultilingualSetting(
                    supportFragmentManager,
                    mDialogMultilingualSettingListener)
            }
            "closeMultSiminterpreting"-> {
                if(mCloseMulti){
                    return;
                }

                ConfRoom.getInstance().multilingualStatus = 0
                ConfRoom.getInstance().isOpenMultilingualSimultaneousInterpreting = false
                // Turning interpretation off also closes the subtitles and stops local speech
                // recognition.
                khbSubtitleManager.close()
                SpeechManager.getInstance().stop()

            }
            "closeChineseShorthand"-> {
                if(mCloseMulti){
                    return;
                }

                ConfRoom.getInstance().multilingualStatus = 0
            }
            "Recognizer" -> {
                if(mCloseMulti){
                    return;
                }

                val confId = data.data.body?.conf_id
                val srcLanCode = data.data.body?.srcLanCode
                val srcTxt = data.data.body?.srcText
                val nickname = data.data.body?.nickname
                logger.debug("TYPE_RECOGNIZER confId = $confId nickname = $nickname srcLanCode = $srcLanCode srcText = $srcTxt")
                // The user's own language is read from preferences, with a default name, and
                // parsed into a code for translation.
                val langSelf = LanguageParseUtil.parse(SPUtils.getString(context.applicationContext, "key_s_self_language", "简体中文"))
                when (ConfRoom.getInstance().multilingualStatus) {
                    1 -> {

                          // In interpretation mode, each recognized text goes to TranslateManager
                          // with the sender, nickname and languages. The result arrives at
                          // mTranslateListener.
                          TranslateManager.getInstance().translate(data.data.from ?: "", nickname ?: "", srcLanCode ?: "", langSelf, srcTxt ?: "", mTranslateListener)

                        
                    }
                    2 -> {
                        
                        // In shorthand mode the source text goes straight to the subtitles with no
                        // translation.
                        khbSubtitleManager.addTranslateContent(nickname ?: "", srcTxt ?: "", "")
                        val b = SPUtils.getBoolean(
                            context.applicationContext,
                            "key_b_save_shorthand",
                            false
                        )
                        // The shorthand is passed on only when the save preference is on and the
                        // text is not empty. It is stamped with the current time and sent to the
                        // engine's confActionListener, if one is set.
                        if (b) {
                            if (!srcTxt.isNullOrEmpty()) {
                                val from = data.data.from
                                val shorthandContent = ShorthandContent(
                                   confId?.toString()?:"",
                                    from ?: "",
                                    nickname ?: "",
                                    srcTxt ?: "",
                                    srcLanCode ?: "",
                                    "",
                                    "",
                                    System.currentTimeMillis()
                                )

                                KHBEngine.getInstance().confActionListener?.onShorthand(
                                    shorthandContent
                                )
                            }
                        }


                    }
                }
            }

            "deviceControl" -> {
                // Remote device control applies only when it is addressed to the local peer. If
                // audio was disconnected, audio is reconnected first. The camera or mic flag then
                // follows open, where null counts as off. Example: type "audio" with open true and
                // no audio producer leads to initLocalMedia(false, false, true, false).
                data.data.body?.let {
                    val type = it.type
                    val deviceId = it.deviceId
                    val open = it.open
                    logger.debug("设备控制:$type deviceId:$deviceId 开关：$open")
                    if(!ConfRoom.getInstance().isSelf(data.data.to))return

                    if(ConfRoom.getInstance().isDisconnectAudio){
                        
                        ConfRoom.getInstance().isDisconnectAudio=false
                        khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
                        khbMenuManager.munuDefault("mic", isOpenMic)
                        app?.connectVoice()
                    }

                    var producer: Producer? = null
                    when(type){
                        "video"->{
                            isOpenCamera = open == true
                            khbMenuManager.munuDefault("video", isOpenCamera)
                            producer = mLVideoProducer
                        }
                        "audio"->{
                            isOpenMic = open == true
                            khbMenuManager.munuDefault("mic",isOpenMic)
                            producer = mLAudioProducer
                        }
                        else->{

                        }
                    }
                    // No producer for this device yet means local media is created instead of
                    // toggling a view. An unknown type also lands here with both booleans false.
                    if(producer == null) {
                        app?.initLocalMedia(
                            false,
                            false,
                            type == "audio",
                            type == "video"
                        )
                    } else {
                        // Closing a device in broadcast mode first announces broadcast off,
                        // falling back to a fixed device id when the producer has none.
                        if(open != true && ConfRoom.getInstance().confIsBroadcastMode()){
                            val contentId = producer.id
                            if(contentId != null) {
                                MsgSendTransferStation.getInstance().broadcast(producer.user()?.id ?: "",
                                        contentId,
                                        producer.contentAppData?.deviceId ?: "android-opt-video",
                                        false)
                            }
                        }
                        mVideoModeManager.dealWithContent(open == true,producer,false)
                    }

                }
            }
            "focusVideo"->{
                //焦点视频变更
                val body = data.data.body
                // Records the new focus and clears any manual selection. It then looks for the
                // matching content: a Consumer matches on its own id or its producerId against
                // either id, and other content matches on its id. A null target is still passed to
                // focusVideo.
                val peerId = body?.peerId
                val producerId = body?.producerId
                val consumerId = body?.consumerId
                val deviceId = body?.deviceId
                ConfRoom.getInstance().focusVideoInfo = FocusVideoInfo(peerId,producerId,consumerId,deviceId)
                ConfRoom.getInstance().selectVideoInfo=null
                Log.v("FocusvideoInfo99","一开始就有焦点视频")

                val user = peerId?.let { mJoinUsers[it] }
                val target = user?.contents?.find {
                    if(it is Consumer){
                        if(it.id == consumerId || it.id == producerId ){
                            true
                        }else{
                            it.producerId == consumerId || it.producerId == producerId
                        }
                    }else{
                        it.id == consumerId || it.id == producerId
                    }
                }

                mVideoModeManager.focusVideo(ConfRoom.getInstance().focusVideoInfo,target)
                return
            }

            "deviceStatus"->{
                //设备状态改变
                if(ConfRoom.getInstance().confConfigExtra?.confMode != "mainBroadcast")return
                val body = data.data.body as? Body
                if(body == null){
                    return
                }
                val isBroadcast = body.broadcast == true
                val deviceId = body.deviceId
                logger.debug("广播状态:$isBroadcast deviceId:$deviceId")
                // With no video producer yet, the camera is turned on and the mic off before media
                // is set up with the broadcast flag. Otherwise only the existing producer's flag
                // changes. The broadcast message goes out in both cases, with an empty id if no
                // producer exists yet.
                if(mLVideoProducer == null){
                    isOpenCamera = true
                    isOpenMic = false
                    if (app != null) {
                        app!!.initLocalMedia(false, isBroadcast)
                    }
                }else{
                    mLVideoProducer?.appData?.broadcast=isBroadcast
                }

              MsgSendTransferStation.getInstance().broadcast(peerID,mLVideoProducer?.id?:"", mLVideoProducer?.contentAppData?.deviceId?:"",isBroadcast)
            }


            "can_share"->{
                data.data.body?.let {
                    val role = it.role
                    //更改共享方式 主持人或者全体
                    ConfRoom.getInstance().allCanShare = role == "all"
                    logger.debug("更改为共享人:$role")
                }
            }
            "can_replace_share"->{
                data.data.body?.let {
                    val role = it.role
                    // Only the role "host" sets hostCanReplaceShare, which disposeShare uses to
                    // block participants while someone else is sharing.
                    ConfRoom.getInstance().hostCanReplaceShare = role == "host"
                    logger.debug("更改为共享方式:$role")
                }
            }
            "wait_room_allow"->{
                // The camera, mic and extras settings are read before leaveRelease, because
                // leaveRelease calls ConfRoom.clear() and releases the engine. If confConfig is
                // null here, the !! throws.
                val openCam = ConfRoom.getInstance().confConfig!!.isOpenCam
               
                val openMic = ConfRoom.getInstance().confConfig!!.isOpenMic
                
                val confConfigExtra = ConfRoom.getInstance().confConfigExtra

                leaveRelease()
                Log.v("khbwait8989",confMode)

                // The engine is reset and set up again, with echo cancellation enabled, before the
                // new conference config is attached.
                KHBLib.disableAEC = false
                val engine = KHBEngine.getInstance()
                engine.init(applicationContext, false, false, false)

                var config: KHBConfConfig? = null
                
                // The config is built only when extras exist. Otherwise engine.config is set to
                // null before startConf. The peer id is userID plus a random number.
                if (confConfigExtra != null) {
                    config = KHBConfConfig(
                        server,
                        userID,
                        "fffffffff",
                        userToken,
                        "",
                        true,
                        60,
                        "hello",
                        "2022-07-14 18:00:30",
                        docServer,
                        "zh_CN",
                        nickname,
                        "$userID-${Utils.randomNumber()}",
                        roomID,
                        openCam,
                        false,
                        isRealWait,
                        openMic,
                        false,
                        confConfigExtra,
                        meetName,
                        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi.nibaku.com%2Fimg_0_1574810549x840951061_26.jpg&refer=http%3A%2F%2Fi.nibaku.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1622858525&t=e81521324f3b56240bd7731235d0b237"
                    )
                }

                engine.config = (config)
                engine.confFunction = (ConfRoom.getInstance().confFunction)
                engine.notificationConfig = (KHBNotificationConfig("DFF", "FDSAF", R.mipmap.ic_launcher))
                engine.startConf(applicationContext)
                // The activity finishes 1000 ms after startConf through a delayed message, not
                // right away.
                object : Handler() {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        this@KHBWaitActivity.finish()
                    }
                }.sendEmptyMessageDelayed(10, 1000)
            }
            else -> {

            }
        }
        // The shared refresh for every message type that did not return early.
        mUserListDialog.notifyList()
    }

    /**
     * Loads the activity_khb constraints into oldSet and copies them into newSet.
     */
    private fun initConstraintLayoutParam() {
        val oldSet = ConstraintSet()
        val newSet = ConstraintSet()
        oldSet.clone(context, R.layout.activity_khb)
        newSet.clone(oldSet)

    }

    /**
     * The badge is hidden at zero. Otherwise it shows the count, so 3 unread messages show "3".
     */
    fun updateChatUnreadNum() {
        if (ChatData.unReadNum == 0) {
            findViewById<TextView>(R.id.mTvChatUnread)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.mTvChatUnread)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.mTvChatUnread)?.text = ChatData.unReadNum.toString()
        }
    }

    /**
     * Copies the launch config from the intent extras into fields and into ConfRoom. Window flags
     * are added unless they equal the sentinel value shown. Camera and mic always start off here,
     * whatever the config says. isOW is true only when extras.isCreateUser is 1.
     */
    private fun initData() {
        try {
            val config = intent.extras?.getParcelable<KHBConfConfig>(KHB_CONF_CONFIG);
            val function =  intent.extras?.getParcelable<ConfFunction>(KHB_CONF_FUNCTION_CONFIG);
            val flags = config?.activityFlags
            if (flags != null && flags != -999999999) {
                window.addFlags(flags)
            }


            // Every field below is unwrapped with !!, so a missing config or any null field
            // throws; the catch logs it and closes the screen before anything joins.
            docServer = config?.docServer!!
            isRealWait = config?.isRealWait!!
            
            userToken = config?.userToken!!
            server = config?.server!!

            roomID = config?.roomID!!
            peerID = config?.peerId!!
            vrurl = config?.vrurl!!
            entertime = config?.entertime!!
            userID = config?.userId!!
            imAccount = config?.imAccount!!
            nickname = config?.nickname!!
            isOpenCamera = false
            isWait = config?.isWait!!
            isOpenMic = false
            isBack = config?.isBackCam!!
            isDisableAEC = config?.isDisableAEC!!

            // A null meetname or yaoqinglianjie becomes the text "null" through toString() on a
            // nullable value.
            meetName= config?.meetname.toString()
            yaoqingLianJie= config?.yaoqinglianjie.toString()

            val extraData = config?.extras
            ConfRoom.getInstance().confConfig = config
            ConfRoom.getInstance().confFunction = function;
            ConfRoom.getInstance().confConfigExtra = extraData
            isOW = extraData != null && extraData?.isCreateUser == 1
            // If extras are null this throws after the ConfRoom assignments, and the screen closes.
            confMode= extraData!!.confMode
            
        } catch (e: Exception) {
            // Any failure here is logged and closes the screen, and onCreate then returns before
            // creating the client.
            logger.error(e.message.toString())
            finish()
        }

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Sets released first, then stops the handler, dialogs, timers, live view and speech, and
     * releases the engine and this activity's bus subscriptions. The "none" share message goes out
     * before app.leave(). The room, chat and producer state is cleared after that, and
     * RxBus.unRegisterAll runs last.
     */
    override fun leaveRelease() {
        released = true
        mDelayedHandler?.removeCallbacksAndMessages(null)
        mDelayedHandler = null
        NotificationUtils.getInstance().cancelBackServiceNotification(applicationContext)
        exitDialog?.dismiss()
        timer?.cancel()
        timerShare?.cancel()
        mVideoModeManager.stopLive()
        SpeechManager.getInstance().stop()
        KHBEngine.getInstance().release()
        RxBus.unRegister(this)

        
        val myId = ConfRoom.getInstance().currentSharePeerId
        val selfId = ConfRoom.getInstance().localUser?.id
        // With no current sharer, "" is passed to isSelf, so the stop message is sent only when
        // the local user is sharing.
        if (selfId != null && ConfRoom.getInstance().isSelf(myId ?: "")) {
            MsgSendTransferStation.getInstance().shareWhiteboardMsg("none", selfId, myId)
        }
        app?.leave()
        mVideoModeManager.closeShare()
        mVideoModeManager.clearShareData()
        mVideoModeManager.clear()
        ConfRoom.getInstance().clear()
        ConfRoom.getInstance().currentSharePeerId = null
        
        ChatData.get().clear()

        mLVideoProducer = null
        mLAudioProducer = null
        DiaUtils.getInstance().release()
        logger.debug("onDestroy")
        RxBus.unRegisterAll()

    }
    /** Set by leaveRelease(), so leaving through Back or the exit dialog tears down once. */
    private var released = false

    /**
     * wait_room_allow and wait_room_remove call leaveRelease and then finish, so the flag stops
     * the teardown from running a second time.
     */
    override fun onDestroy() {
        if (!released) leaveRelease()
        super.onDestroy()

    }

    /**
     * Orientation decides the screen-share resolution: landscape gets RSL720 and every other
     * orientation gets RS720. The video layout and the user list are refreshed first.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mVideoModeManager.onConfigurationChanged(newConfig)
        mUserListDialog.notifyList()
        var mCurrentVideoConfig = if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            VideoUtils.instance.RSL720
        } else {
            VideoUtils.instance.RS720
        }

        Log.v("KHBWaitActivity8989","检测到屏幕旋转")
        app?.changeScreenResolution(mCurrentVideoConfig)

    }

    /**
     * Opens the system consent screen for screen capture. The result comes back to
     * onActivityResult with CAPTURE_PERMISSION_REQUEST_CODE.
     */
    private fun startScreenCapture() {
        val mediaProjectionManager = application.getSystemService(
            MEDIA_PROJECTION_SERVICE
        ) as MediaProjectionManager
        startActivityForResult(
            mediaProjectionManager.createScreenCaptureIntent(),
            CAPTURE_PERMISSION_REQUEST_CODE
        )
    }
    override var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // A declined consent gives null data, so no capture starts. The result is still stored in
        // mediaProjectionPermissionResultData.
        if (requestCode == CAPTURE_PERMISSION_REQUEST_CODE ) {
            mediaProjectionPermissionResultData = data
            if (data != null) {
                app?.startScreen(data)
                
                // The timer runs 10 * 60 * 60 * 1000 = 36,000,000 ms (10 hours) and ticks every
                // 1000 ms. On each tick it picks the capture resolution from the display rotation.
                // It is kept in timerShare so that ending the share or leaveRelease can cancel it.
                object : CountDownTimer(10 * 60 * 60 * 1000.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        Log.v("CountDownTimer8989",resources.configuration.orientation.toString()+"***"+windowManager.defaultDisplay.rotation.toString())
                        // Only ROTATION_0 gets RS720. Rotations of 90, 180 and 270 degrees all get
                        // RSL720.
                        var mCurrentVideoConfig = if (windowManager.defaultDisplay.rotation==Surface.ROTATION_0) {
                            VideoUtils.instance.RS720
                        } else {
                            VideoUtils.instance.RSL720
                        }
                        app?.changeScreenResolution(mCurrentVideoConfig)

                    }

                    override fun onFinish() {

                    }
                }.also { timerShare = it }.start()
            }

        } else if (requestCode == SELECT_FILE_REQUEST_CODE) {
            // A picked Uri is delivered as a one-element array, and a cancel delivers null. The
            // WebView file chooser callback has to get a value either way before it can open
            // again. It is then set to null so it is used only once.
            var results: Array<Uri>? = null
            val uri = data?.data
            if (uri != null) {
                results = arrayOf(uri)
            }
            if (results != null) {
                mFilePathCallback?.onReceiveValue(results)
            } else {
                mFilePathCallback?.onReceiveValue(null)
            }
            mFilePathCallback = null
        }
    }

    /**
     * Back first closes an open upload panel. Otherwise a host chooses between leaving and ending
     * the meeting for everyone (endRoom, then finish). Other users can only leave. Every exit
     * clears the focus and selection before finishing.
     */
    override fun onBackPressed() {
        if (mVideoModeManager.isUpload()) {
            mVideoModeManager.closeUpload()
            return
        }

        if (!isDestroyed) {
            if (ConfRoom.getInstance().seltIsHost()) {
                exitDialog = DiaUtils.getInstance().showExitConfConfirm(context, resources.getString(
                        R.string.cancel), resources.getString(R.string.leave_meeting), resources.getString(
                        R.string.end_meeting), null, { dialog: Dialog? ->
                    ConfRoom.getInstance().setFocusVideoInfo(null)
                    ConfRoom.getInstance().setSelectVideoInfo(null)
                    this@KHBWaitActivity.finish()
                }, { dialog: Dialog? ->
                    
                    ConfRoom.getInstance().setFocusVideoInfo(null)
                    ConfRoom.getInstance().setSelectVideoInfo(null)
                    MsgSendTransferStation.getInstance().endRoom()
                    this@KHBWaitActivity.finish()
                })

            } else {
                exitDialog = DiaUtils.getInstance().showExitConfConfirm(context, resources.getString(R.string.cancel), "", resources.getString(R.string.leave_meeting),
                        null, null, { dialog: Dialog? ->
                    ConfRoom.getInstance().setFocusVideoInfo(null)
                    ConfRoom.getInstance().setSelectVideoInfo(null)
                    this@KHBWaitActivity.finish()
                })
            }
            exitDialog?.show()

        }
    }
    /**
     * Sends an async GET to the doc server's record-start endpoint, with the server, room, peer
     * and display name in the query string. The response and any failure are ignored.
     */
    fun client(peerId: String, roomId: String) {
        val jsonObject = JSONObject()
        val okHttpClient = OkHttpClient.Builder()
        val ok = okHttpClient.build()

        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            jsonObject.toString()
        )
        val request = Request.Builder()
            .url(
                ConfRoom.getInstance().confConfig?.docServer + "/api/record/start?url=" + ConfRoom.getInstance().confConfig?.server + "&rooms=" + roomId + "&peers=" + peerId + "&displayName=" + peerId
            )
        println("————成功 " + ConfRoom.getInstance().confConfig?.docServer + "/api/record/start?url=" + ConfRoom.getInstance().confConfig?.server + "&rooms=" + roomId + "&peers=" + peerId + "&displayName=" + peerId)
        request.addHeader("Content-Type", "application/json")
            .get()
        ok.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
            }
        })
    }

    /**
     * Same as client, but calls record-stop and sends no displayName.
     */
    override fun clientStop(peerId: String, roomId: String) {
        val jsonObject = JSONObject()

        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            jsonObject.toString()
        )
        val okHttpClient = OkHttpClient.Builder()
        val request = Request.Builder()
        val ok = okHttpClient.build()
        
        request.url(
            ConfRoom.getInstance().confConfig?.docServer + "/api/record/stop?url=" + ConfRoom.getInstance().confConfig?.server + "&rooms=" + roomId + "&peers=" + peerId
        )
        request.addHeader("Content-Type", "application/json")
            .get()
        ok.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
            }
        })
    }

    /**
     * Receives raw microphone samples from the WebRTC audio module. They are passed to the speech
     * stream only while the mic is on and recognition is running.
     */
    private val mSamplesReadyCallback: JavaAudioDeviceModule.SamplesReadyCallback by lazy {
        JavaAudioDeviceModule.SamplesReadyCallback {
            
            if (isOpenMic) {
                if (SpeechManager.getInstance().isRunning) {
                    mSoundDataStream.putData(it.data)
                }
            }

        }
    }

    var num = 0
    /**
     * Cancelled in leaveRelease along with timerShare.
     */
    var timer: CountDownTimer? = null
    /**
     * Holds the rotation-polling timer of an active screen share. It is cancelled when the local
     * share ends and in leaveRelease.
     */
    var timerShare: CountDownTimer? = null


    /**
     * Filled by mSamplesReadyCallback and read by SpeechManager, which got it in onCreate.
     */
    override val mSoundDataStream: SoundDataStream by lazy { SoundDataStream() }
    override var isOpenCamera = false
    /**
     * Volatile because the audio samples callback reads it on the audio thread while the main
     * thread writes it.
     */
    @Volatile override var isOpenMic = false
    override var isBack = false
  /**
   * Set from the config in initData.
   */
  private  var isDisableAEC = false

    private var isJoin: Boolean = false;

    /**
     * Set in initData from extras.isCreateUser and passed to app.isOW before join.
     */
    override var isOW = false

    /**
     * A null producer means no local media exists yet for that kind. Handlers then call
     * initLocalMedia or produceAudio instead of resume or pause.
     */
    override var mLVideoProducer: Producer? = null
    override var mLAudioProducer: Producer? = null

}
