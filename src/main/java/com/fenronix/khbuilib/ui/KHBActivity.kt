/*
 * Runs one conference session screen. onCreate reads the launch config, derives camera and
 * microphone defaults from the conference mode, then configures an Appv32 session, wires its
 * listeners and joins. Server changes arrive as RxBus events handled on the main thread, and the
 * handlers update the ConfRoom state, the local producers, the menu and the video layout. Dialogs,
 * managers and listeners are lazy, so each is built on first use after setContentView. onDestroy
 * and leaveRelease share one teardown sequence, and the leaveflg flag keeps onDestroy from
 * repeating it after leaveRelease.
 */
package com.fenronix.khbuilib.ui

import android.animation.LayoutTransition
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.fenronix.event.FanZEvent
import com.fenronix.event.JingXEvent
import com.fenronix.event.Resolutionevent
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.app.Appv32
import com.fenronix.khbuilib.chat.ChatData
import com.fenronix.khbuilib.chat.DialogUserChat
import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.engine.KHBNotificationConfig
import com.fenronix.khbuilib.engine.bean.ShorthandContent
import com.fenronix.khbuilib.event.FinishEvent
import com.fenronix.khbuilib.event.FullLayoutEvent
import com.fenronix.khbuilib.event.MeetingDataHelper
import com.fenronix.khbuilib.event.MeetingSetEvent
import com.fenronix.khbuilib.event.ShareTimeEvent
import com.fenronix.khbuilib.event.StartWaitEvent
import com.fenronix.khbuilib.network.NetCallBack
import com.fenronix.khbuilib.ui.adapter.OnUserItemClickListener
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.fenronix.khbuilib.ui.bean.GxzlBean
import com.fenronix.khbuilib.ui.dialog.DiaUtils
import com.fenronix.khbuilib.ui.dialog.DialogGXZL
import com.fenronix.khbuilib.ui.dialog.DialogMeetInfo
import com.fenronix.khbuilib.ui.dialog.DialogMemberTips
import com.fenronix.khbuilib.ui.dialog.DialogTips
import com.fenronix.khbuilib.ui.view.WhiteboardFileChooser
import com.fenronix.khbuilib.ui.wm.IKHBMenu
import com.fenronix.khbuilib.ui.wm.KHBMenuManager
import com.fenronix.khbuilib.ui.wm.KHBSubtitleManager
import com.fenronix.khbuilib.ui.wm.LanguageParseUtil
import com.fenronix.khbuilib.ui.wm.OnCompletedListener
import com.fenronix.khbuilib.ui.wm.SoundDataStream
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.fenronix.khbuilib.ui.wm.TranslateManager
import com.fenronix.khbuilib.ui.wm.VideoModeManager
import com.fenronix.khbuilib.utils.AuthFace
import com.fenronix.khbuilib.utils.NotificationUtils
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.LPeer
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.app.listener.ActivityListener
import com.fenronix.media.app.listener.KHBDevicesListener
import com.fenronix.media.app.listener.NetworkStateListener
import com.fenronix.media.app.listener.OnMsgEvenDataListener
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.OperaEventData
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.registerInBus
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.dcenter.bean.CLCloseEventData
import com.fenronix.media.handlers.dcenter.bean.ChatEventData
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import com.fenronix.media.handlers.dcenter.bean.PeerDataChangeEventData
import com.fenronix.media.handlers.dcenter.bean.ProducerChangeData
import com.fenronix.media.handlers.dcenter.bean.PubMsgEventData
import com.fenronix.media.handlers.dcenter.bean.UserData
import com.fenronix.media.utils.Utils
import com.fenronix.media.utils.VideoUtils
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Fills in MeetingActivity's session fields, lazily built dialogs and hooks such as disposeShare,
 * joinAudio, onReconnectDeal, showStateView, leaveRelease and clientStop.
 */
class KHBActivity : MeetingActivity() {

    /**
     * Set in onCreate and handed to KHBEngine there. Before that it is null, and most uses go
     * through ?., so those calls do nothing until the session exists.
     */
    override var app :Appv32? =null

    var num: Int = 0
    override var isOpenCamera = false
    /**
     * Marked volatile because mSamplesReadyCallback reads it from the audio device module's
     * callback. The main thread writes it on mute events, device control and the join-audio
     * dialog.
     */
    @Volatile
    override var isOpenMic = false
    private var isJoin: Boolean = false
    private var isDisableAEC: Boolean = false
    override var saveSpeakerPhoneOn = true
    override var isBack: Boolean = false
    /**
     * Four countdowns. timer tracks free-meeting time from onCreate, and timerShare reapplies
     * screen-share resolution. timerShareXS starts from the share-time dialog, and timerShareXS2
     * from a ShareTimeEvent. The teardown cancels all four. The three share timers are also
     * cancelled when the local user's share ends.
     */
    var timer: CountDownTimer? = null
    var timerShare:CountDownTimer? =null
    var timerShareXS: CountDownTimer? = null
    var timerShareXS2: CountDownTimer? = null
    /**
     * Holds the latest confirmation built by onBackPressed so the teardown can dismiss it if it is
     * still showing.
     */
    var exitDialog: Dialog? = null

    val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1
    private val PERFORMANCE_TAG = "PerformanceTag"
    var isSaveAudioRecordFiles: Boolean = true

    override val context: KHBActivity by lazy { this }

    var resMap: LinkedHashMap<String, String> = LinkedHashMap()

    /**
     * server, nickname and roomID are captured the first time this dialog is read. Values that
     * initData assigns later reach the dialog only if it has not been built yet.
     */
    override val mUserListDialog: DialogUserList by lazy {
        DialogUserList().apply {
            setVarData(server, nickname, roomID)
            setOnUserItemClickListener(mUserItemClickListener)
        }
    }

    override val mDialogSafeMode: DialogSafeMode by lazy {
        DialogSafeMode().also {
            it.setListener(safeModeListener(this))
            it.setMenuActionListener(menuAction)
        }
    }

    override val mDialogVoiceCall: DialogVoiceCall by lazy {
        DialogVoiceCall().also {
            it.setMenuActionListener(menuAction)
        }
    }

    private var mCloseMulti = false

    /**
     * Joined peers keyed by peer id. The event handlers look up event targets here, and an unknown
     * id gives null, so the work for that peer is skipped.
     */
    override val mJoinUsers: HashMap<String, IUser> by lazy {

        createJoinUsers()
    }


    override val mCurrentSpeakers: ArrayList<IContent> by lazy {

        createCurrentSpeakers()
    }


    private val mChatDialog:DialogUserChat by lazy {

        createChatDialog()
    }

    /**
     * Auto-hide action. It is posted DELAYED_TIME after onCreate and again after each toolbar
     * reveal. It hides the menu and the bottom bar and tells both managers that the tool menu is
     * gone, the same three steps as the hide branch of toolVisibilityAction.
     */
    private val mDelayedRunnable: Runnable by lazy {
        Runnable {
            khbMenuManager.hintMenu()
            findViewById<View>(R.id.bottomView).visibility = View.GONE
            onShowState(false)
        }
    }

    override val whiteboardFileChooser: WhiteboardFileChooser by lazy {
        whiteboardFileChooser(this)
    }

    /**
     * Keys are ignored. trimIndent drops the leading and trailing blank lines of the raw template,
     * so each value is followed by one line break. Example: entries a→"x", b→"y" give "x\ny\n". An
     * empty map gives an empty string.
     */
    private fun buildMessage(msg: Map<String, String>): String {
        val sb = StringBuffer()
        for ((_, value) in msg) sb.append("""
                $value
                
                """.trimIndent())
        return sb.toString()
    }

    override val logger = Logger("KHBActivity")
    /**
     * Startup defaults. initData overwrites them from the launch config, and it finishes the
     * screen when a required field is missing.
     */
    private var server :String="http://203.0.113.10:4443"
    override var roomID:String ="100"
    override var peerID :String= "111111"
    private var message :String= ""

    var handler: Handler? = null
    var freemeetingtip: String = ""

    override var meetName = ""
    override var vrurl = ""
    private var docServer:String="100"
    private var userID:String="ss"
    private var imAccount:String="imAccount"



    /**
     * Time-based, so it differs on each launch when no config supplies a nickname.
     */
    override var nickname:String= "Android"+System.currentTimeMillis()
    private var yaoqingLianJie: String = ""
    var isRecording: Boolean = false
    private var isfree: Boolean = false
    /**
     * Held in seconds: onCreate multiplies it by 1000 before subtracting the elapsed milliseconds.
     */
    private var freemeetingduration  = 0L
    private var entertime = "2021-10-21 21:24:30"
    private var userToken: String = ""
    override var isWait: Boolean = true
    override var isOW: Boolean = false
    /**
     * Keeps the screen-capture grant returned to onActivityResult.
     */
    private var mediaProjectionPermissionResultData: Intent? = null
    override var mLVideoProducer: Producer? = null
    override var mLAudioProducer: Producer? = null
    /**
     * Set by leaveRelease. While it is true, onDestroy skips its own teardown and only calls
     * super.
     */
    var leaveflg: Boolean = false

    /**
     * Acts as the share-button toggle. If the local user is the current sharer, it sends a "none"
     * share message to stop. If someone else is sharing, a non-host gets a tip when only hosts may
     * share or when the host may replace shares; otherwise the share dialog opens. With no sharer,
     * a non-host is blocked only when allCanShare is false. Example: a non-host, with allCanShare
     * true and hostCanReplaceShare false, while another peer shares, sees the dialog. Nothing
     * happens while the local user is unknown.
     */
    override fun disposeShare() {
        ConfRoom.getInstance().let {
            val sharePeerId = it.currentSharePeerId
            val localPeerId: String? = it.localUser?.id
            if (null != localPeerId) {
                if (null != sharePeerId) {
                    if (it.isSelf(sharePeerId)) {
                        MsgSendTransferStation.getInstance().shareWhiteboardMsg("none", localPeerId, sharePeerId)
                    } else {
                        if (!it.isHost && (!it.allCanShare || it.hostCanReplaceShare)) {
                            DiaUtils.getInstance().showCenterTips(supportFragmentManager, "他人正在共享，此时您无法进行共享")
                        } else if (!mShareDialog.isAdded) {
                            mShareDialog.show(supportFragmentManager, {}.toString())
                        }
                    }
                } else {
                    if (!it.isHost && !it.allCanShare) {
                        DiaUtils.getInstance()
                            .showCenterTips(supportFragmentManager, "主持人锁定了参与人的共享权限,只有主持人可共享")
                    } else if (!mShareDialog.isAdded) {
                        mShareDialog.show(supportFragmentManager, {}.toString())
                    }
                }
            }
        }
    }

    /**
     * Step order matters. initData must fill roomID, server and confMode before they are read. The
     * mode table must settle isOpenCamera and isOpenMic before the menu defaults and Appv32 use
     * them. join() is the last session call, after every setter and listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        val startTime = System.currentTimeMillis()
        setContentView(R.layout.activity_khb)

        // The window resizes around the soft keyboard and the keyboard starts hidden.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // 像这样, 在容器里的所有子布局执行显示或者隐藏是同步进行的
        val mTransition = LayoutTransition()
        // CHANGING animates size and position changes of the root's children caused by a sibling
        // appearing or disappearing, not only the appearance itself.
        mTransition.enableTransitionType(LayoutTransition.CHANGING)
        findViewById<ConstraintLayout>(R.id.rootConstraintLayout).layoutTransition = mTransition
        // Each subscription is tied to this activity through registerInBus, which the teardown
        // pairs with RxBus.unRegister(this).
        initObserve()
        initData()
        // initData calls finish() on a bad config. Returning here keeps the rest of onCreate from
        // joining with the defaults.
        if (isFinishing) return
        // The tips request is made unless the stored isopentips preference is 1.
        if(SPUtils.getInt(application,"isopentips")!=1){

            clienttips("1")
        }
        // The translate call runs on a plain background thread, off the main thread.
        Thread{
            clienttranslate("")
        }.start()
        // Countdown for non-free meetings. Example: freemeetingduration 3600 and an entry 600 s
        // ago give elapsed 600000, so the timer gets 3600000 − 600000 = 3000000 ms. When elapsed
        // already exceeds the duration, the value is negative, and an Android CountDownTimer with
        // no time left finishes right after start().
        if(!isfree){
            findViewById<TextView>(R.id.tv_count).visibility = View.VISIBLE
            Log.v("khbactivity8989",entertime+"*****")

            // The entertime text is "yyyy-MM-dd HH:mm:ss" in the device's default time zone; without
            // a readable entry time the free time is counted from now.
            val date = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(entertime)!!.time }
                .getOrDefault(System.currentTimeMillis())
            val elapsed = System.currentTimeMillis() - date
            Log.v("khbactivity8989",elapsed.toString()+"*****"+date)
            Log.v("khbactivity8989",SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2021-10-11 14:30:30").time.toString())
            Log.v("khbactivity8989",elapsed.toString()+"*****"+System.currentTimeMillis())

            val ttt = Date(1609051036000L)
            Log.v("khbactivity8989","#############"+SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ttt))
            timer = freeMeetingTimer(this,(freemeetingduration*1000-elapsed)).apply { start() }
        }else{
            findViewById<TextView>(R.id.tv_count).visibility = View.GONE
        }
        // Mode table. Only freeCamera initialises local media at join and keeps the config's
        // camera and mic flags. mainBroadcast, mainCamera and intercom force both off. voiceCall
        // forces the camera off and the mic on. Unknown modes keep the config flags but skip local
        // media. mainCamera locks the layout, mainBroadcast and freeCamera unlock it, and the
        // other modes leave the lock alone.
        val isInitLocalMedia  = when (confMode) {
            "mainBroadcast" -> {
                isOpenCamera = false
                isOpenMic = false
                mVideoModeManager.lockLayout(false)
                false
            }
            "freeCamera" -> {
                mVideoModeManager.lockLayout(false)
                true
            }
            "voiceCall" -> {
                isOpenCamera = false
                isOpenMic = true
                false
            }
            "mainCamera" -> {
                isOpenCamera = false
                isOpenMic = false
                mVideoModeManager.lockLayout(true)
                false
            }
            "intercom" -> {
                isOpenCamera = false
                isOpenMic = false
                false
            }
            else -> {
                false
            }
        }
        // The menu shows the flags after the mode table, so its icons match what join() will
        // produce.
        khbMenuManager.let {
            it.setMenuActionListener(menuAction)
            it.roomName(roomID)
            it.switchOrientation(Configuration.ORIENTATION_PORTRAIT)
            it.munuDefault("video", isOpenCamera)
            it.munuDefault("switch_camera", isBack)
            it.munuDefault("mic", isOpenMic)

        }
        // Broadcast and main modes start with everyone muted.
        ConfRoom.getInstance().allMute = ConfRoom.getInstance().confIsBroadcastMode() || ConfRoom.getInstance().confIsMainMode()
        mVideoModeManager.setIsBack(true)

        val middleTime = System.currentTimeMillis()
        // All setters run before join(). initMedia gets the camera side, isProduce the final
        // camera and mic flags, and setVideoConfig the resolution chosen in the meeting settings.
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
        app?.isInitLocalMedia(isInitLocalMedia)
        app?.isProduce(isOpenCamera, isOpenMic)
        app?.isOW(isOW)
        app?.setVideoConfig(MeetingDataHelper.meetingSetEvent.videoConfig)
        app?.join()

        // After joining, a session marked as disconnected from audio drops the voice connection
        // straight away.
        if (ConfRoom.getInstance().isDisconnectAudio) {
            app?.disconnectVoice()
        }
        // Speech recognition reads mSoundDataStream, and mSamplesReadyCallback feeds it the
        // microphone samples the audio module reports.
        SpeechManager.getInstance().setMicrophoneStream(mSoundDataStream)
        app?.setSamplesReadyCallback(mSamplesReadyCallback)
        initConstraintLayoutParam()

        val context = this
        // A tap anywhere on the root toggles the toolbar through toolVisibilityAction.
        findViewById<ConstraintLayout>(R.id.rootConstraintLayout).setOnClickListener { toolVisibilityAction() }
        // Opening chat clears the unread count and hides its badge. It also locks the screen to
        // portrait and installs a dismiss callback before showing the dialog.
        findViewById<FrameLayout>(R.id.layoutUserListBottomChat)?.setOnClickListener {
            ChatData.unReadNum = 0
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            mChatDialog.mDisscallback = chatDismissCallback(context)
            findViewById<TextView>(R.id.mTvChatUnread)?.visibility = View.GONE
            mChatDialog.show(supportFragmentManager, "mChatDialog")
        }

        findViewById<Button>(R.id.buttonAction3).visibility = View.GONE
        // A second tap closes the member list if it is already attached. Either way the
        // waiting-room info banner is hidden.
        findViewById<TextView>(R.id.tv_check).setOnClickListener {
            if (mUserListDialog.isAdded) {
                mUserListDialog.dismiss()
            } else {
                mUserListDialog.show(supportFragmentManager, {}.toString())

            }
            findViewById<RelativeLayout>(R.id.rl_wait_info).visibility = View.GONE

        }

        // The button is hidden above, but its handler still broadcasts the same action string that
        // the FinishEvent handler uses, here carrying server and nickname.
        findViewById<Button>(R.id.buttonAction3).setOnClickListener {
            val intent = Intent("com.xiao.qaoqing")
            intent.putExtra("server", server);
            intent.putExtra("nickname", nickname);
            sendBroadcast(intent);
        }
        // The engine holds the same session object, so engine-side calls act on this connection.
        KHBEngine.getInstance().app = app

        // mDelayedHandler lives in the companion object, so it is shared by every instance of this
        // activity. The teardown removes its callbacks and nulls it.
        mDelayedHandler = Handler()
        mDelayedHandler?.postDelayed(mDelayedRunnable, DELAYED_TIME)
        val endTime = System.currentTimeMillis()
        logger.debug("onCreate startTime : $startTime  middleTime : $middleTime endTime : $endTime diff1 : ${middleTime - startTime} diff2 : ${endTime - middleTime} diff3 : ${endTime - startTime}  " )
        // Hosts and joint hosts see the audio-connection icon match the current disconnect state.
        if (ConfRoom.getInstance().seltIsHost()  || ConfRoom.getInstance().seltIsJointHost()) {
            khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio);
        }

        // Covers the screen with the loading text. Because showStateView also hides the menu,
        // nothing is tappable until another call removes the overlay.
        val string = resources.getString(R.string.loading);
        showStateView(string)
    }

    /**
     * Starts timerShareXS2 for ConfRoom's currentdowntime, converted with toLong, and keeps the
     * new timer in the field so the teardown can cancel it.
     */
    fun counttime(stA: GxzlBean, peerId: String) {
        Log.v("dialogshare88","currentdowntime="+ConfRoom.getInstance().currentdowntime.toLong())
        timerShareXS2 = counttimeTimer(this,stA,peerId,ConfRoom.getInstance().currentdowntime.toLong()).apply { start() }
    }

    /**
     * Every subscription observes on the main thread, so the handlers may touch views and the
     * shared state directly.
     */
    private fun initObserve(){
          RxBus.rxBus.ofType(ShareTimeEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                counttime(it.stA, it.peerId)
            }
        ).apply {
            registerInBus(this@KHBActivity)
        }
        // Sends the app-wide broadcast with startmember set to true, then closes the screen.
        RxBus.rxBus.ofType(FinishEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                val intent = Intent("com.xiao.qaoqing")
                intent.putExtra("startmember",true)
                sendBroadcast(intent);
                finish()
            }
        ).apply {
            registerInBus(this@KHBActivity)
        }
        // The event's type carries the live address. Keeping it in vrurl lets a later
        // start_view_live restart the same stream.
        RxBus.rxBus.ofType(OperaEventData::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                vrurl=it.type
                mVideoModeManager.startLive(vrurl)
                Log.v("khbactivity888","监听到operaeventdata"+it.type)
            }
        ).apply {
            registerInBus(this@KHBActivity)
        }
        // Posts the wait-room toggle for the current room. The event's type is passed on as the
        // iswait value.
        RxBus.rxBus.ofType(StartWaitEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
               runOnUiThread {
                   clientWaitEdit(roomID,it.type)
               }
            }
        ).apply {
            registerInBus(this@KHBActivity)
        }
        RxBus.rxBus.ofType(Resolutionevent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    mVideoModeManager.updateParentView()
                }
            ).apply {
                registerInBus(this@KHBActivity)
            }
        RxBus.rxBus.ofType(FullLayoutEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
               mVideoModeManager.updateFocusVideoLayout(it.isfull)
                }
            ).apply {
                registerInBus(this@KHBActivity)

        }
        // Type 1 applies a new camera resolution from the settings. Type 2 picks the screen-share
        // resolution from the display rotation: ROTATION_0 gives RS720, and any other rotation
        // gives RSL720. Other types are ignored.
        RxBus.rxBus.ofType(MeetingSetEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                Log.v("onlayout","123==${it?.type}")
                if(it?.type==1){
                    app?.changeResolution(it.videoConfig)
                    Log.v("onlayout","123")
                }else if(it?.type==2){
                    app?.changeScreenResolution(
                        if (windowManager.defaultDisplay.rotation == Surface.ROTATION_0) {
                            //竖屏
                            VideoUtils.instance.RS720
                        } else {
                            VideoUtils.instance.RSL720
                        }
                    )
                }
            }
        ).apply {
            registerInBus(this@KHBActivity)
        }
        RxBus.rxBus.ofType(JingXEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                mVideoModeManager.setMirror(it.jingx)
            }
        ).apply {
            registerInBus(this@KHBActivity)
        }
        // A true flag becomes 1 and false becomes 0 for isOrta.
        RxBus.rxBus.ofType(FanZEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                mVideoModeManager.isOrta(if (it.jingx) 1 else 0)
            }
        ).apply {
            registerInBus(this@KHBActivity)
        }
        RxBus.rxBus.ofType(PeerDataChangeEventData::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                peerDataChangeEventSwitch(it)
            }
        ).apply {
            registerInBus(this@KHBActivity)
        }
        RxBus.rxBus.ofType(PubMsgEventData::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                pubMsgEventSwitch(it)
            }
        ).apply {
            registerInBus(this@KHBActivity)
        }
        RxBus.rxBus.ofType(ProducerChangeData::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                logger.debug("被广播peername:${it?.target} deviceId:${it.deviceId}  producerId:${it.producerId}")
                producerDataChangeEventSwitch(it)
            }
        ).apply {
            registerInBus(this@KHBActivity)
        }
        RxBus.rxBus.ofType(CLCloseEventData::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                meetingErrorSwitch(it)
            }
        ).apply {
            registerInBus(this@KHBActivity)
        }
        // Each chat message is stored and counted as unread, and then both the member list's badge
        // and this screen's badge are refreshed.
        RxBus.rxBus.ofType(ChatEventData::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                ChatData.get().chatMsgList.add(it)
                ChatData.unReadNum++
                mUserListDialog.updateChatUnreadNum()
                updateChatUnreadNum()
            }
        ).apply {
            registerInBus(this@KHBActivity)
        }
    }

    /**
     * Only events with an action are handled. An event without one is dropped even if its code is
     * 6 or 7. Two actions get fixed toast texts, and any other action shows the server's msg.
     */
    private fun meetingErrorSwitch(it: CLCloseEventData?) {
        if (it?.action != null) {
            val action: String? = it.action
            val msg: String? = if ("relieveAllMute" == action) {

                "已经取消全体静音"
            } else if ("applyHost" == action) {
                // 主持人密码错误
                "申请主持人密码错误"
            } else {
                it.msg
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            when (it.code) {
                6, 7 -> run {
                    // Codes 6 and 7 end the session. A running recording is stopped before
                    // finish().
                    if (ConfRoom.getInstance().localUser?.appData?.isisVideoRecording == true) {
                        clientStop(peerID, roomID)
                    }
                    finish()
                }
            }
        }
    }

    /**
     * Producer changes for one peer. A content matches when its id, as a string, equals producerId
     * or its deviceId equals the event's deviceId. The first match wins.
     */
    private fun producerDataChangeEventSwitch(data: ProducerChangeData?) {
        if (data == null) {
            return
        }
        val targetPeerId = data.target
        val contentId = data.producerId
        val deviceId = data.deviceId
        val isBroadcast = data.data?.broadcast == true
        val peer = mJoinUsers[targetPeerId]
        val peerContents = peer?.contents
        logger.debug("producerDataChangeEventSwitch event.instructType = " +
                data.instructType + " targetPeerId = " +
                targetPeerId + "  contentId = " + contentId + " deviceId = " + deviceId + " isBroadcast = " + isBroadcast)
        val instructType = data.instructType
        // For video, turning broadcast on merges the content into the large window. Turning it off
        // removes it only for viewers who are neither host, joint host nor the target peer, so
        // those three keep seeing it. Other content kinds only get the flag.
        if ("broadcast" == instructType) {
            val broadcastContent = peerContents?.firstOrNull { peerContent: IContent ->
                peerContent.id.toString() == contentId || peerContent.contentAppData?.deviceId == deviceId
            }
            broadcastContent?.contentAppData?.broadcast = isBroadcast
            if (broadcastContent?.iKind == "video") {
                val consumer = broadcastContent
                if (isBroadcast) { // 融合大窗口
                    mVideoModeManager.dealWithContent(true, consumer, false)
                } else {
                    if (!ConfRoom.getInstance().seltIsHost() && !ConfRoom.getInstance().seltIsJointHost() && !ConfRoom.getInstance().isSelf(targetPeerId)) {
                        mVideoModeManager.dealWithContent(false, consumer, false)
                    }
                }
            }
            mUserListDialog.notifyList()
        } else if ("mainDevice" == instructType) {
            peerContents?.forEach { peerContent: IContent -> peerContent.contentAppData?.mainDevice = false }
            val mainContent = peerContents?.firstOrNull { peerContent: IContent ->
                    peerContent.id.toString() == contentId || peerContent.contentAppData?.deviceId == deviceId
                }
            mainContent?.contentAppData?.mainDevice = data.data?.mainDevice == true
            if (data.data?.mainDevice == true) { // 融合大窗口
                mVideoModeManager.refreshView(resources.configuration.orientation)
            }
        }
    }
    /**
     * When false, toolVisibilityAction returns at once, so taps on the root never change the
     * toolbar.
     */
    var isShowToolBar: Boolean = true
    /**
     * The pending auto-hide is cancelled first, so it cannot hide a menu the user has just
     * revealed. A reveal posts a fresh auto-hide, and a hide posts none.
     */
    override fun toolVisibilityAction() {
        if(!isShowToolBar) return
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
     * 视频模式管理器
     */
    override val mVideoModeManager: VideoModeManager by lazy {
        // Built from views in the content layout, so the first read must come after
        // setContentView. onCreate's mode table is the first use.
        VideoModeManager(context,findViewById(R.id.showVideoViewStub)).apply {
            setOnLocalClickListener(localClickListener(this@KHBActivity))
            setWhiteboardFileChooser(this@KHBActivity.whiteboardFileChooser)
        }
    }


    /**
     * 成员列表点击回调
     */
    private val mUserItemClickListener : OnUserItemClickListener by lazy {
        userItemClickListener(this)
    }
    /**
     * Meeting name, room, user and invite link are captured on first use. Later changes reach it
     * only through calls such as updateOwer.
     */
    override val mdialogMeetInfo: DialogMeetInfo  by lazy{

        DialogMeetInfo().apply {
            setMeetname(meetName)
            setOwer("")
            setRoomid(roomID)
            setUserid(userID)
            setYaoqing(yaoqingLianJie)
        }
    }

    /**
     * Both tip dialogs are built on first use. onBackPressed reads the member-tips visibility,
     * which builds that dialog if nothing did before.
     */
    val mDialogTips: DialogTips by lazy{
        createDialogTips()
    }
    val mDialogMemberTips: DialogMemberTips by lazy{
        createDialogMemberTips()
    }

    override val khbSubtitleManager: KHBSubtitleManager by lazy {
        KHBSubtitleManager(context, findViewById(R.id.subtitleViewStub))
    }
    override val mOnCompletedListener: OnCompletedListener<Void?> by lazy { onCompletedListener(this) }
    override val mDialogMultilingualSettingListener: DialogMultilingualSettingListener by lazy { dialogMultilingualSettingListener(this) }
    val mTranslateListener: NetCallBack by lazy { translateListener(this) }

    override val mMoreDialog: DialogMore by lazy { DialogMore().also {
        it.setDialogMoreOnClickListener(moreDialogOnClickListener(this))
    } }


    private val mShareDialog: DialogShare by lazy {
        createShareDialog()
    }


    /**
     * 菜单管理器
     */
    override val khbMenuManager: KHBMenuManager by lazy {

        // Takes both the horizontal and vertical menu stubs and starts in portrait.
        KHBMenuManager(context, findViewById(R.id.horizontalViewStub), findViewById(R.id.verticalViewStub), Configuration.ORIENTATION_PORTRAIT)
    }
    private val onMessageListener: OnMsgEvenDataListener by lazy {
        onMessageListener(this)
    }

    private val activityListener: ActivityListener by lazy {
        activityListener(this)
    }

    /**
     * 底部工具栏点击回调
     */

    private val menuAction: IKHBMenu by lazy {
        menuAction(this)
    }

    override val mSoundDataStream: SoundDataStream by lazy {
        createSoundDataStream()
    }
    /**
     * Samples are forwarded only while the mic is open and SpeechManager is running, so muted
     * audio and idle recognition never fill the stream.
     */
    private val mSamplesReadyCallback: JavaAudioDeviceModule.SamplesReadyCallback by lazy {
        JavaAudioDeviceModule.SamplesReadyCallback { audioBuffer ->
            if (isOpenMic && SpeechManager.getInstance().isRunning) {
                mSoundDataStream.putData(audioBuffer.data)
            }
        }
    }





    /**
     * Confirming starts timerShareXS only when ConfRoom's currentsharetime is positive. A zero or
     * negative share time starts no countdown.
     */
    val mDialogGXZL : DialogGXZL by lazy {  DialogGXZL().apply {
        setConfirmClickListener {

            if (ConfRoom.getInstance().currentsharetime>0) {

                timerShareXS = shareTimeTimer(this@KHBActivity,ConfRoom.getInstance().currentsharetime).apply { start() }
            }
        }
    } }
    /**
     * 全屏模式下，结束会议和离开会议的临时弹出框
     */
    private val dialogFullStateTipsClickListener: OnDialogFullStateTipsClickListener by lazy {
        dialogFullStateTipsClickListener(this)

    }

    private val kHBDevicesListener: KHBDevicesListener by lazy {
        kHBDevicesListener(this)
    }

    private val networkStateListener: NetworkStateListener by lazy {
        networkStateListener(this)
    }

    /**
     * Set by whoever opens a file chooser. onActivityResult answers it once and clears it.
     */
    override var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    var currentRequestId = 0
    /**
     * Returns true only when audio is disconnected. In that case it shows a tip and the caller
     * should do nothing more. Confirming clears the disconnect flag, updates the icon and sets the
     * mic on. It then resumes a paused producer, or asks the session to produce audio when no
     * producer exists, and finally reconnects voice.
     */
    override fun joinAudio(): Boolean {
        if (ConfRoom.getInstance().isDisconnectAudio) {
            DiaUtils.getInstance().showJoinAudioTips(supportFragmentManager,
                View.OnClickListener {
                    ConfRoom.getInstance().isDisconnectAudio=false
                    khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio);
                    isOpenMic = true
                    if (mLAudioProducer != null) {
                        if (isOpenMic) {
                            if (mLAudioProducer != null && mLAudioProducer!!.paused()) {
                                mLAudioProducer?.resume(JsonObject())
                            }
                        } else {
                            if (mLAudioProducer != null && mLAudioProducer!!.paused()) {
                                // 已经是暂停状态
                            } else {
                                logger.debug("pause() K3")
                                mLAudioProducer?.pause(JsonObject())
                            }
                        }
                    } else {
                        app?.produceAudio()
                    }
                    app?.connectVoice()
                    mUserListDialog.notifyList()
                })
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The teardown runs only if leaveRelease has not already done it. The own whiteboard share is
     * withdrawn before app.leave(), so the "none" message is sent while still connected. ConfRoom
     * and the chat data are cleared after the managers. RxBus.unRegisterAll runs last.
     */
    override fun onDestroy() {
        if(!leaveflg){
        mDelayedHandler?.removeCallbacksAndMessages(null)
        mDelayedHandler = null
        NotificationUtils.getInstance().cancelBackServiceNotification(applicationContext)
        // 清理弹窗
        exitDialog?.dismiss()
        timer?.cancel()
        timerShare?.cancel()
        timerShareXS?.cancel()
        timerShareXS2?.cancel()
        mVideoModeManager.stopLive()
        SpeechManager.getInstance().stop()
        KHBEngine.getInstance().release()
        RxBus.unRegister(this)
        // 处理掉自己共享的白板信息
        ConfRoom.getInstance().let {
            val sharePeerId = it.currentSharePeerId
            val localPeerId: String? = it.localUser?.id
            if (localPeerId != null && it.isSelf(sharePeerId ?: "")) {
                MsgSendTransferStation.getInstance().shareWhiteboardMsg("none", localPeerId, sharePeerId)
            }
        }
        app?.leave()
        mVideoModeManager.closeShare()
        mVideoModeManager.clearShareData()
        mVideoModeManager.clear()

        // 清空兼容对象,清除会议聊天的数据
        ConfRoom.getInstance().clear()
        ConfRoom.getInstance().currentSharePeerId = null
        ChatData.get().clear()
        mLVideoProducer = null
        mLVideoProducer = null
        DiaUtils.getInstance().release()
        logger.debug("onDestroy")
        RxBus.unRegisterAll()
    }
        super.onDestroy()
    }

    /**
     * 监听横竖屏
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Landscape uses RSL720 and any other orientation RS720. This handler goes by the
        // configuration's orientation, while MeetingSetEvent and the share timer go by the display
        // rotation.
        super.onConfigurationChanged(newConfig)
        mVideoModeManager.onConfigurationChanged(newConfig)
        mUserListDialog.notifyList()
    val config = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        VideoUtils.instance.RSL720

    }else{
        VideoUtils.instance.RS720

    }
    Log.v("khbactivity8989","检测到屏幕旋转")
    app?.changeScreenResolution(config)
    }

    /**
     * After a reconnect, the mode dialog is dismissed and the share state is reset. The producer
     * references are dropped so later media goes through the session again, the lists are emptied
     * and the menu is reset to the join-time defaults.
     */
    override fun onReconnectDeal() {
        if (ConfRoom.getInstance().confIsIntercomMode()) {
            mDialogSafeMode.dismiss()
        } else if (ConfRoom.getInstance().confIsVoiceCallMode()) {
            mDialogVoiceCall.dismiss()
        }
        // 清除白板状态
        mVideoModeManager.closeShare()
        ConfRoom.getInstance().currentSharePeerId = null
        mLVideoProducer = null
        mLAudioProducer = null
        mUserListDialog.clear()
        mVideoModeManager.clear()
        khbMenuManager.munuDefault("share", true)
        khbMenuManager.switchOrientation(Configuration.ORIENTATION_PORTRAIT)
        khbMenuManager.munuDefault("video", isOpenCamera)
        khbMenuManager.munuDefault("switch_camera", isBack)
        khbMenuManager.munuDefault("mic", isOpenMic)
    }


    /**
     * The empty click listener makes the overlay consume taps, so they do not reach the root's
     * toolbar toggle. The toolbar is hidden as well.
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
     * 设置底部工具栏和小窗模式是否展示
     *
     * @param state
     */
    private fun onShowState(state: Boolean) {
        mVideoModeManager.setToolMenuState(state)
        khbSubtitleManager.setToolMenuState(state)
    }

    private fun initConstraintLayoutParam() {
        val constraintSet = ConstraintSet()
        val twoPane = ConstraintSet()
        constraintSet.clone(context, R.layout.activity_khb)
        twoPane.clone(constraintSet)
    }


    /**
     * Set from the launch extras in initData. It picks the branch of onCreate's mode table.
     */
    private var confMode: String = "freeCamera"
    /**
     * A count of zero hides the badge, and any other count shows the number.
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
     * Reads the conference and function configs from the intent extras. Every required field is
     * unwrapped with !!, so a missing one throws before any ConfRoom state is set, except the
     * window flags, which may already be applied.
     */
    private fun initData() {
        try {
            val config = intent.extras?.getParcelable<KHBConfConfig>(KHB_CONF_CONFIG)
            val function = intent.extras?.getParcelable<ConfFunction>(KHB_CONF_FUNCTION_CONFIG)
            val activityFlags = config?.activityFlags
            // A null value or the sentinel checked here leaves the window flags untouched.
            if (activityFlags != null && activityFlags != -999999999) {
                window.addFlags(activityFlags)
            }
            userToken = config?.userToken!!
            server = config?.server!!
            roomID = config?.roomID!!
            docServer = config?.docServer!!
            peerID = config?.peerId!!
            vrurl = config?.vrurl!!
            freemeetingtip = config?.freemeetingtip.toString()
            isfree = config?.isfree == true
            freemeetingduration = config?.freemeetingduration!!
            entertime = config?.entertime!!
            userID = config?.userId!!
            imAccount = config?.imAccount!!
            nickname = config?.nickname!!
            isOpenCamera = config?.isOpenCam!!
            isWait = config?.isWait!!
            // The mic stays off when the session is marked as disconnected from audio, even if the
            // config asks for it. Example: isOpenMic true with isDisconnectAudio true gives false.
            isOpenMic = config?.isOpenMic!! && !ConfRoom.getInstance().isDisconnectAudio
            isBack = config?.isBackCam!!
            isDisableAEC = config?.isDisableAEC!!
            meetName = config?.meetname.toString()
            message = config?.message.toString()
            yaoqingLianJie = config?.yaoqinglianjie.toString()
            // Any missing required field throws above; the catch logs it and closes the screen
            // before anything joins.
            val extras = config!!.extras
            // An isCreateUser value of 1 marks the local user both as creator in ConfRoom and
            // through isOW, which onCreate passes to the session.
            ConfRoom.getInstance().isCreator = extras.isCreateUser == 1
            ConfRoom.getInstance().confConfig = config
            ConfRoom.getInstance().confFunction = function
            ConfRoom.getInstance().confConfigExtra = extras
            isOW = extras?.isCreateUser == 1
            confMode = extras.confMode
            // The chat entry is shown only when the "chat" function switch is on.
            if (ConfRoom.getInstance().functionSwitch("chat")) {
                findViewById<FrameLayout>(R.id.layoutUserListBottomChat).visibility = View.VISIBLE
            } else {
                findViewById<FrameLayout>(R.id.layoutUserListBottomChat).visibility = View.GONE
            }
        } catch (e: Exception) {
            logger.error(e.message.toString())
            finish()
        }
    }


    /**
     * 标签事件处理
     * @param peerDataChangeEventData
     */
    private fun  peerDataChangeEventSwitch(peerDataChangeEventData: PeerDataChangeEventData?) {
        when (peerDataChangeEventData?.type) {
            "video_list" -> {
                val targetPeerId = peerDataChangeEventData.data.target
                mUserListDialog.notifyListByPeer(targetPeerId)
            }
            "host" -> {
                val targetPeerId = peerDataChangeEventData.data.target
                val type = peerDataChangeEventData.data.data?.host
                val liteIUser = mJoinUsers[targetPeerId]
                var changeResult = false
                mVideoModeManager.activeSpeaker(liteIUser)
                if (null != liteIUser) {
                    liteIUser.hostType = type
                }
                var msg = ""
                val userId = ConfRoom.getInstance().localUser?.id
                if ("auto" == type) {
                    changeResult = true
                } else if ("none" == type) {
                    // 此情况 ，自己是主持人,进行取消操作

                    if (userId == targetPeerId) {
                        ConfRoom.getInstance().isHost = (false)
                        msg = resources.getString(R.string.nbqx_zcr)

                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                    }
                } else if ("user" == type) {
                    changeResult = true
                } else if ("cohost" == type) {
                    changeResult = false
                    val target = liteIUser?.id ?: "dddddd"
                    if (ConfRoom.getInstance().isSelf(target)) {
                        msg = resources.getString(R.string.ncw_lxzcr)

                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                    }
                }
                if (changeResult) {
                    if (userId == targetPeerId) {
                        ConfRoom.getInstance().isHost = true
                        msg = resources.getString(R.string.ncw_zcr)
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                    }
                    ConfRoom.getInstance().currentHostPeerId = targetPeerId
                    clientWaitStatus()
                }
                // When the target is the local user and a full LPeer, it replaces ConfRoom's
                // localUser, so later role checks see the new host type.
                if (ConfRoom.getInstance().isSelf(liteIUser?.id ?: "dddddd") && liteIUser is LPeer ) {
                    ConfRoom.getInstance().localUser = liteIUser
                }
                if (ConfRoom.getInstance().confIsMainMode()) {
                    // These two negated values are only logged. The lock below is computed on its
                    // own.
                    val seltIsHost = !ConfRoom.getInstance().seltIsHost()
                    val seltIsJointHost = !ConfRoom.getInstance().seltIsJointHost()
                    logger.debug("主持人变更 ： 是否锁定布局 = $seltIsHost  $seltIsJointHost")
                    // In main mode the layout stays unlocked only for a host who is not also a
                    // joint host. Example: host true and joint host false give lockLayout(false),
                    // and any other mix locks it.
                    mVideoModeManager.lockLayout(!(ConfRoom.getInstance().seltIsHost() && !ConfRoom.getInstance().seltIsJointHost()))
                }
                logger.debug("当前主持人(peerName):$targetPeerId")
                mUserListDialog.notifyList()
                // 会议信息中刷新数据
                mdialogMeetInfo.updateOwer(liteIUser?.iNickname ?: "")
                // 处理白板中工具窗口信息
                mVideoModeManager.updateWhiteboardToolBarStatus()
            }
            "focus" -> {
                val focusData = peerDataChangeEventData.data.focusData
                logger.debug("当前焦点数:" + focusData?.focus?.size)
            }
            "share" -> {
                val targetPeerId = peerDataChangeEventData.data.target
                val type = peerDataChangeEventData.data.data?.share
                val localRole: Boolean = ConfRoom.getInstance().isSelf(targetPeerId)
                if ("none" == type) {
                    ConfRoom.getInstance().currentSharePeerId = null


                    if (localRole) {
                        // 取消共享

                        khbMenuManager.munuDefault("share", true)


                    }
                } else {
                    ConfRoom.getInstance().currentSharePeerId = (targetPeerId)
                    if (localRole) {
                        khbMenuManager.munuDefault("share", false)

                    }
                }
                logger.debug("当前共享人(peerName):$targetPeerId 共享类型:$type")
                val localUser = mJoinUsers[targetPeerId]

                if (null != localUser) {
                    localUser.shareType = type
                    // The chat entry is hidden while a share is shown. When the local user shares
                    // an application, screen capture is requested and the view is marked as a self
                    // share.
                    if (localUser.isShare) {
                        findViewById<FrameLayout>(R.id.layoutUserListBottomChat).visibility = View.GONE
                            mVideoModeManager.openShare(localRole, localUser.shareType, localUser)
                        if (localUser.shareType == "application" && localRole) {
                            startScreenCapture()
                            mVideoModeManager.setSelfShare()
                        }
                    } else {
                        findViewById<FrameLayout>(R.id.layoutUserListBottomChat).visibility = View.VISIBLE
                        // Ending the local user's own share stops screen capture and cancels all
                        // three share countdowns.
                        if (localRole) {
                            app?.stopScreen()
                            timerShare?.cancel()
                            timerShareXS?.cancel()
                            timerShareXS2?.cancel()

                        }


                        mVideoModeManager.closeShare()
                    }
                    mUserListDialog.notifyList()
                }

            }
            "video_state" -> {
                val data: UserData = peerDataChangeEventData.data
                logger.debug("录制状态变更 : $data")
                if (data.target == peerID) {
                    val localVideoProducer = ConfRoom.getInstance().localUser!!.appData!!
                    localVideoProducer.isisVideoRecording = data.data!!.isVideoRecording!!
                }
                mUserListDialog.updateVideoRecordStatus(data.target, data.data!!.isVideoRecording!!)
            }
            "hand_state" -> {
                val data: UserData = peerDataChangeEventData.data
                logger.debug("举手状态变更 : $data")
                mUserListDialog.notifyList()
            }
        }
    }

    /**
     * Room-wide messages. Branches that return skip the member-list refresh at the end. The return
     * inside deviceControl's let leaves the whole method, while return@let does not.
     */
    private fun  pubMsgEventSwitch(pubMsgEventData: PubMsgEventData?) {
        logger.debug("pubMsgEventSwitch:thread : " + Thread.currentThread().name)
        when (pubMsgEventData?.type) {

            // 会议结束
            "end-conf" -> {

                if (ConfRoom.getInstance().localUser?.appData?.isisVideoRecording == true) {
                    clientStop(peerID, roomID)
                }
                finish()
                return
            }
            "move_wait_room" -> {
                val openVideo = ConfRoom.getInstance().confConfig!!.isOpenCam
                val openAudio = ConfRoom.getInstance().confConfig!!.isOpenMic
                val extras= ConfRoom.getInstance().confConfigExtra


                this.leaveRelease();
                Log.v("khbwait8989",confMode)
                KHBLib.disableAEC = false

                // Only the server, user, token, doc server, names, room, message, extras and the
                // camera and mic choices carry over. The other positional arguments are fixed
                // values.
                var confConfig = if(extras!=null)KHBConfConfig(
                    server,
                    userID,
                    "fffffffff",
                    userToken,
                    "",
                    true,
                    60L,
                    "hello",
                    "2022-07-14 18:00:30",
                    docServer,
                    "zh_CN",
                    nickname,
                    userID + "-" + Utils.randomNumber(),
                    roomID,
                    openVideo,
                    true,
                    true,
                    openAudio,
                    false,
                    extras,
                    meetName,
                    message,
                    "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi.nibaku.com%2Fimg_0_1574810549x840951061_26.jpg&refer=http%3A%2F%2Fi.nibaku.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1622858525&t=e81521324f3b56240bd7731235d0b237"
                ) else null
                KHBEngine.getInstance().let {

                    it.init(applicationContext, false, false, false)
                    it.config = (confConfig)
                    it.confFunction = (ConfRoom.getInstance().confFunction)
                    it.notificationConfig = (
                        KHBNotificationConfig("DFF", "FDSAF", R.mipmap.ic_launcher)
                    )
                    it.startWaitConf(this);
                    // The handler is created on the main thread, so finish() runs there about one
                    // second after startWaitConf has been called.
                    object : Handler() {
                        override fun handleMessage(msg: Message) {
                            super.handleMessage(msg)
                            finish()
                        }
                    }.sendEmptyMessageDelayed(10, 1000)
                }
            }

            "all_mute" -> {
                val it = pubMsgEventData.data.body
                ConfRoom.getInstance().allMuteRelieve = it?.relieve!!
                ConfRoom.getInstance().allMute = true
                isOpenMic = false
                khbMenuManager.munuDefault("mic", isOpenMic)
                mLAudioProducer?.pause(JsonObject())
                mUserListDialog.notifyList()
                logger.debug("全体静音")
            }
            "relieve_all_mute" -> {
                ConfRoom.getInstance().allMute = false
                if (!isOpenMic) {
                    val mSSDialog = DialogRelieveAllMute().apply {
                        setListener(object : DialogRelieveAllMute.Listener {
                            override fun relieveAllMute() {
                                if (mLAudioProducer != null) {
                                    if (mLAudioProducer != null && mLAudioProducer!!.paused()) {
                                        mLAudioProducer?.resume(JsonObject())
                                        isOpenMic = true
                                        khbMenuManager.munuDefault("mic", isOpenMic)
                                    }
                                } else {
                                    app?.initLocalMedia(false, false)
                                }
                                mUserListDialog.notifyList()
                            }
                        })
                    }
                    mSSDialog.show(supportFragmentManager, {}.toString())

                }
                logger.debug("解锁全体静音")
            }
            "remove-peer" -> {
                val it = pubMsgEventData.data.body
                it?.let {
                    val targetPeerId = it.target
                    val msg = it.message
                    logger.debug("当前被踢的人:$targetPeerId 被踢原因:$msg")
                }
            }
            "deviceControl" -> {
                val it = pubMsgEventData.data.body
                it?.let {
                    val type = it.type
                    val deviceId = it.deviceId
                    val open = it.open
                    logger.debug("设备控制:$type deviceId:$deviceId 开关：$open")

                    if (!ConfRoom.getInstance().isSelf(pubMsgEventData.data.to)) {
                        return
                    }
                    // 打开本地音频流

                    if (ConfRoom.getInstance().isDisconnectAudio) {
                        ConfRoom.getInstance().isDisconnectAudio=false
                        khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio);
                        khbMenuManager.munuDefault("mic", isOpenMic)
                        app?.connectVoice()
                    }
                    // The type picks the flag and the producer. When that producer does not exist
                    // yet, local media is started for that kind alone. In broadcast mode, closing
                    // a device also announces broadcast off, and the device id falls back to a
                    // fixed video id.
                    val producer: Producer? = if ("video" == type) {
                        isOpenCamera = open == true
                        khbMenuManager.munuDefault("video", isOpenCamera)
                        mLVideoProducer
                    } else if ("audio" == type) {
                        isOpenMic = open == true
                        khbMenuManager.munuDefault("mic", isOpenMic)
                        mLAudioProducer
                    } else {
                        null
                    }
                    if (null == producer) {
                        app?.initLocalMedia(
                            false,
                            false,
                            "audio" == type,
                            "video" == type
                        )
                        return@let
                    }
                        if (open != true && ConfRoom.getInstance().confIsBroadcastMode()) { // 广播模式下 ，关闭需要广播
                            val producerId: String? = producer.id
                            if (null != producerId) {
                                MsgSendTransferStation.getInstance().broadcast(producer.user()?.id ?: "",
                                    producerId,
                                    producer.contentAppData?.deviceId ?: "android-opt-video",
                                    false)
                            }
                        }
                        mVideoModeManager.dealWithContent(open == true, producer, false)
                    }
                }
            "can_share" -> {
                val it = pubMsgEventData.data.body
                it?.let {
                    val all = it.role
                    ConfRoom.getInstance().allCanShare=(all == "all")

                    logger.debug("更改为共享人:$all")
                }
            }
            "can_replace_share" -> {
                val it = pubMsgEventData.data.body
                it?.let {
                    val host = it.role
                    ConfRoom.getInstance().hostCanReplaceShare=(host == "host")

                    logger.debug("更改为共享方式:$host")
                }
            }

            "layout" -> {
                val it = pubMsgEventData.data.body
                it?.let {
                    val layout = it.layout
                    logger.debug("当前布局方式更改为:$layout")
                    if ("gallery" == layout) {
                        mVideoModeManager.switchMode("gallery")
                        khbMenuManager.munuDefault("video_mode",true)

                    } else {
                        mVideoModeManager.switchMode("thumbnail")
                        khbMenuManager.munuDefault("video_mode",false)
                    }
                }
            }
            "focusVideo" -> {
                val it = pubMsgEventData.data.body
                val targetPeerId = it?.peerId
                val contentId = it?.producerId
                val consumerId = it?.consumerId
                val deviceId = it?.deviceId
                ConfRoom.getInstance().focusVideoInfo=(FocusVideoInfo(
                    targetPeerId,
                    contentId,
                    consumerId,
                    deviceId
                ))
                ConfRoom.getInstance().selectVideoInfo=(null)

                Log.v("FocusvideoInfo99","一开始就有焦点视频")
                val liteIUser = mJoinUsers[targetPeerId]
                val contents = liteIUser?.contents
                val peerContent = contents?.firstOrNull { content: IContent ->
                        if (content is Consumer) {
                            content.id == consumerId || content.id == contentId ||
                                    content.producerId == consumerId || content.producerId == contentId
                        } else {
                            content.id == consumerId || content.id == contentId
                        }
                    }
                mVideoModeManager.focusVideo(ConfRoom.getInstance().getFocusVideoInfo(),
                    peerContent)
                mVideoModeManager.selectVideoInActive(null)
                return
            }

            "cancelFocusVideo" -> {
                ConfRoom.getInstance().focusVideoInfo=(null)
                mVideoModeManager.selectVideoInActive(null)
                return
            }
            "chineseShorthand" -> {
                if (mCloseMulti) {
                    return
                }
                ConfRoom.getInstance().multilingualStatus=(2)
            }
            "multSiminterpreting" -> {
                if (mCloseMulti) {
                    return
                }
                ConfRoom.getInstance().multilingualStatus=(1)
                Toast.makeText(
                    context.applicationContext,
                    "主持人要进行多语同传及速记,请进行相关设置!",
                    Toast.LENGTH_LONG
                ).show()
                ConfRoom.getInstance().isOpenMultilingualSimultaneousInterpreting=(true)
                DiaUtils.getInstance().showDialogMultilingualSetting(
                    supportFragmentManager,
                    mDialogMultilingualSettingListener
                )
            }
            "start_view_live" -> {
                mVideoModeManager.startLive(vrurl)
            }
            "stop_view_live" -> {
                mVideoModeManager.stopLive()
            }
            "wait_room_allow" -> {
                isWait = false
                app!!.refreshNotify()
                findViewById<RelativeLayout>(R.id.rl_wait).visibility = View.GONE
            }
            "wait_room_remove" -> { finish() }
            "closeChineseShorthand" -> {
                if (mCloseMulti) {
                    return
                }
                ConfRoom.getInstance().multilingualStatus=(0)
            }

            "closeMultSiminterpreting" -> {
                if (mCloseMulti) {
                    return
                }
                ConfRoom.getInstance().multilingualStatus=(0)
                ConfRoom.getInstance().isOpenMultilingualSimultaneousInterpreting=(false)
                khbSubtitleManager.close()
                SpeechManager.getInstance().stop()
            }

            "deviceStatus" -> {
                if (ConfRoom.getInstance().confConfigExtra?.confMode != "mainBroadcast") {
                    // 广播状态下 才可以接收广播命令
                    return
                }
                val it = pubMsgEventData.data.body ?: return
                val open = it.broadcast == true
                val deviceId = it.deviceId
                logger.debug("广播状态:$open deviceId:$deviceId")
                if (null == mLVideoProducer) {

                    isOpenCamera=true
                    isOpenMic=false

                    app?.initLocalMedia(
                        false,
                        open,
                    )
                }else{
                    mLVideoProducer?.appData?.broadcast = open
                }
                MsgSendTransferStation.getInstance().broadcast(
                    peerID,
                    mLVideoProducer?.id ?: "",
                    mLVideoProducer?.contentAppData?.deviceId ?: "",
                    open)

            }

            "Recognizer" -> {
                if (mCloseMulti) {
                    return
                }
                val body = pubMsgEventData.data.body
                val confId = body?.conf_id
                val srcLanCode = body?.srcLanCode
                val srcText = body?.srcText
                val nickname = body?.nickname
                logger.debug("TYPE_RECOGNIZER confId = $confId nickname = $nickname srcLanCode = $srcLanCode srcText = $srcText")
                val selfLanguage = LanguageParseUtil.parse(
                    SPUtils.getString(context.applicationContext, "key_s_self_language", "简体中文")
                )
                when (ConfRoom.getInstance().multilingualStatus) {
                    1 -> {
                        TranslateManager.getInstance().translate(
                            pubMsgEventData.data.from ?: "",
                            nickname ?: "",
                            srcLanCode ?: "",
                            selfLanguage,
                            srcText ?: "",
                            mTranslateListener
                        )
                    }
                    2 -> {
                        khbSubtitleManager.addTranslateContent(nickname ?: "", srcText ?: "", "")
                        if (SPUtils.getBoolean(context.applicationContext, "key_b_save_shorthand", false)) {
                            if (!srcText.isNullOrEmpty()) {
                                val content = ShorthandContent(
                                    (confId ?: "").toString(),
                                    pubMsgEventData.data.from ?: "",
                                    nickname ?: "",
                                    srcText,
                                    srcLanCode ?: "",
                                    "",
                                    "",
                                    System.currentTimeMillis()
                                )
                                KHBEngine.getInstance().confActionListener?.onShorthand(content)
                            }
                        }
                    }
                }
            }

            "lock-room" -> {
                ConfRoom.getInstance().lockRoom = true
                logger.debug("锁定会议")
            }

            "unlock-room" -> {
                ConfRoom.getInstance().lockRoom = false
                logger.debug("解锁会议")
            }

        }
        mUserListDialog.notifyList()
    }

    /**
     * 申请屏幕录制权限
     */
    private fun startScreenCapture() {
        val mediaProjectionManager =
            application.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        startActivityForResult(
            mediaProjectionManager.createScreenCaptureIntent(),
            CAPTURE_PERMISSION_REQUEST_CODE
        )
    }


    /**
     * The same teardown as onDestroy, but it sets leaveflg first so the later onDestroy does not
     * run it again. It does not close the screen, so the caller must call finish().
     */
    override fun leaveRelease() {
        this.leaveflg = true
        mDelayedHandler?.removeCallbacksAndMessages(null)
        mDelayedHandler = null
        NotificationUtils.getInstance().cancelBackServiceNotification(applicationContext)
        // 清理弹窗
        exitDialog?.dismiss()
        timer?.cancel()
        timerShare?.cancel()
        timerShareXS?.cancel()
        timerShareXS2?.cancel()
        mVideoModeManager.stopLive()
        SpeechManager.getInstance().stop()
        KHBEngine.getInstance().release()
        RxBus.unRegister(this)
        // 处理掉自己共享的白板信息
        ConfRoom.getInstance().let {
            val sharePeerId = it.currentSharePeerId
            val localPeerId: String? = it.localUser?.id
            if (localPeerId != null && it.isSelf(sharePeerId ?: "")) {
                MsgSendTransferStation.getInstance().shareWhiteboardMsg("none", localPeerId, sharePeerId)
            }
        }
        app?.leave()
        mVideoModeManager.closeShare()
        mVideoModeManager.clearShareData()
        mVideoModeManager.clear()

        // 清空兼容对象,清除会议聊天的数据
        ConfRoom.getInstance().clear()
        ConfRoom.getInstance().currentSharePeerId = null
        ChatData.get().clear()
        mLVideoProducer = null
        mLVideoProducer = null
        DiaUtils.getInstance().release()
        logger.debug("onDestroy")
        RxBus.unRegisterAll()
    }

    /**
     * A capture grant with data starts the screen share. It then starts timerShare for 36000 ×
     * 1000 = 36,000,000 ms (10 hours), which reapplies the screen resolution each second so a
     * rotation during the share takes effect. A grant without data starts nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAPTURE_PERMISSION_REQUEST_CODE) {
            // 保存流。权限申请成功回调
            mediaProjectionPermissionResultData = data
            if (data != null) {
                app?.startScreen(data)
                timerShare = object : CountDownTimer((36000 * 1000).toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                            Log.v("CountDownTimer8989","${resources.configuration.orientation}***${windowManager.defaultDisplay.rotation}")
                            val config = if (windowManager.defaultDisplay.rotation == Surface.ROTATION_0) {
                                //竖屏
                                VideoUtils.instance.RS720
                            }else{
                                VideoUtils.instance.RSL720
                            }
                            app?.changeScreenResolution(config)


                    }

                    override fun onFinish() {

                    }
                }.apply { start() }
            }

        } else if (requestCode == SELECT_FILE_REQUEST_CODE) {
            val uri = data?.data
            if(uri!=null){
                mFilePathCallback?.onReceiveValue(arrayOf(uri))
            }else{
                mFilePathCallback?.onReceiveValue(null)
            }
            mFilePathCallback = null

        }
    }
    private var switchToDeviceAuth: Boolean = false
    /**
     * Checks run in order. A visible member tip calls finish(). An open upload is closed instead
     * of exiting. A destroyed activity does nothing. Otherwise an exit dialog is built. Hosts can
     * leave or end the meeting, and ending also sends endRoom. Others can only leave. Every exit
     * stops a running recording and clears focus and selection first.
     */
    override fun onBackPressed() {
        if (mDialogMemberTips != null && mDialogMemberTips.isVisible) {
            finish()
        }
        if (mVideoModeManager.isUpload()) {
            mVideoModeManager.closeUpload()
            return
        }
        if (isDestroyed) {
            return
        }
        if (ConfRoom.getInstance().seltIsHost()) {
            exitDialog = DiaUtils.getInstance().showExitConfConfirm(
                context,
                resources.getString(R.string.cancel),
                resources.getString(R.string.leave_meeting),
                resources.getString(R.string.end_meeting),
                null,
                { _ ->
                    if (ConfRoom.getInstance().localUser?.appData?.isisVideoRecording == true) {
                        clientStop(peerID, roomID)
                    }
                    ConfRoom.getInstance().setFocusVideoInfo(null)
                    ConfRoom.getInstance().setSelectVideoInfo(null)
                    finish()
                },
                { _ ->
                    if (ConfRoom.getInstance().localUser?.appData?.isisVideoRecording == true) {
                        clientStop(peerID, roomID)
                    }
                    ConfRoom.getInstance().setFocusVideoInfo(null)
                    ConfRoom.getInstance().setSelectVideoInfo(null)
                    MsgSendTransferStation.getInstance().endRoom()
                    finish()
                }
            )
        } else {
            exitDialog = DiaUtils.getInstance().showExitConfConfirm(
                context,
                resources.getString(R.string.cancel),
                "",
                resources.getString(R.string.leave_meeting),
                null,
                null,
                { _ -> // 需要判断录制状态
                    if (ConfRoom.getInstance().localUser?.appData?.isisVideoRecording == true) {
                        clientStop(peerID, roomID)
                    }
                    ConfRoom.getInstance().setFocusVideoInfo(null)
                    ConfRoom.getInstance().setSelectVideoInfo(null)
                    finish()
                }
            )
        }
        exitDialog?.show()
    }

    /**
     * Skipped in cloud mode. An empty docServer is replaced with a default and written back into
     * the shared config, so later calls use it too. Posts the conference id with the user token,
     * and the answer goes to clientWaitStatusCallback.
     */
    fun clientWaitStatus() {
        if (KHBEngine.getInstance().isCloud == true) {
            return
        }
        val json = JSONObject()
        json.put("conf_id", roomID)
        json.put("noSlash", true)
        val client = OkHttpClient.Builder().build()
        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        val requestBuilder = Request.Builder()
        if (TextUtils.isEmpty(ConfRoom.getInstance().confConfig?.docServer)) {
            ConfRoom.getInstance().confConfig?.docServer = "https://www.meeting.example"
        }
        requestBuilder.url("${ConfRoom.getInstance().confConfig?.docServer}/api/conference/config?lang=${ConfRoom.getInstance().confConfig?.language}")
        println("————成功 ${ConfRoom.getInstance().confConfig?.docServer}/api/conference/config")
        requestBuilder.addHeader("Content-Type", "application/json").addHeader("token", userToken).post(body)
        client.newCall(requestBuilder.build()).enqueue(clientWaitStatusCallback())
    }

    /**
     * Posts the current roomID and the wait value to the waitedit endpoint with the user token.
     * Like the other calls, it is skipped in cloud mode.
     */
    fun clientWaitEdit(serial: String, isWait: Int) {
        if (KHBEngine.getInstance().isCloud == true) {
            return
        }
        val json = JSONObject()
        json.put("serial", roomID)
        json.put("iswait", isWait)
        val client = OkHttpClient.Builder().build()
        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        val requestBuilder = Request.Builder()
        if (TextUtils.isEmpty(ConfRoom.getInstance().confConfig?.docServer)) {
            ConfRoom.getInstance().confConfig?.docServer = "https://www.meeting.example"
        }
        requestBuilder.url("${ConfRoom.getInstance().confConfig?.docServer}/api/conference/waitedit")
        println("————成功 ${ConfRoom.getInstance().confConfig?.docServer}/api/conference/waitedit")
        requestBuilder.addHeader("Content-Type", "application/json").addHeader("token", userToken).post(body)
        client.newCall(requestBuilder.build()).enqueue(clientWaitEditCallback())
    }

    /**
     * Builds a fixed request body and passes it with two fixed strings to AuthFace.getAuthTC3.
     * Nothing from the call is kept.
     */
    fun clienttranslate(type: String) {
        val json = JSONObject()
        json.put("Source", "en")
        json.put("SourceText", "hello")
        json.put("Target", "zn")
        json.put("ProjectId", 0)
        json.put("Region", "ap-beijing")
        Log.e("response999", json.toString())
        AuthFace.getAuthTC3("TextTranslate", json.toString(), "2018-03-21")
    }

    /**
     * Both branches request the same tips address. type only travels to clientTipsCallback along
     * with this activity. The request is a GET with the user token.
     */
    fun clienttips(type: String) {
        if (KHBEngine.getInstance().isCloud == true) {
            return
        }
        val json = JSONObject()
        val client = OkHttpClient.Builder().build()
        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        val requestBuilder = Request.Builder()
        if (TextUtils.isEmpty(ConfRoom.getInstance().confConfig?.docServer)) {
            ConfRoom.getInstance().confConfig?.docServer = "https://www.meeting.example"
        }
        if (type == "1") {
            requestBuilder.url("${ConfRoom.getInstance().confConfig?.docServer}/api/index/tips?lang=${ConfRoom.getInstance().confConfig?.language}")
        } else {
            requestBuilder.url("${ConfRoom.getInstance().confConfig?.docServer}/api/index/tips?lang=${ConfRoom.getInstance().confConfig?.language}")
        }
        requestBuilder.addHeader("Content-Type", "application/json").addHeader("token", userToken).get()
        client.newCall(requestBuilder.build()).enqueue(clientTipsCallback(type, this))
    }

    /**
     * Starts a recording through a GET whose query holds the server, room and peer. The peer id is
     * also used as the display name.
     */
    fun client(peerId: String, roomId: String) {
        val json = JSONObject()
        val client = OkHttpClient.Builder().build()
        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        if (TextUtils.isEmpty(ConfRoom.getInstance().confConfig?.docServer)) {
            ConfRoom.getInstance().confConfig?.docServer = "https://www.meeting.example"
        }
        val requestBuilder = Request.Builder()
        requestBuilder.url("${ConfRoom.getInstance().confConfig?.docServer}/api/record/start?url=${ConfRoom.getInstance().confConfig?.server}&rooms=$roomId&peers=$peerId&displayName=$peerId")
        println("————成功 ${ConfRoom.getInstance().confConfig?.docServer}/api/record/start?url=${ConfRoom.getInstance().confConfig?.server}&rooms=$roomId&peers=$peerId&displayName=$peerId")
        requestBuilder.addHeader("Content-Type", "application/json").addHeader("token", userToken).get()
        client.newCall(requestBuilder.build()).enqueue(clientCallback())
    }

    /**
     * Stops the recording for the given peer and room. Every exit path calls it when the local
     * appData shows recording, before finish().
     */
    override fun clientStop(peerId: String, roomId: String) {
        val json = JSONObject()
        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        val clientBuilder = OkHttpClient.Builder()
        val requestBuilder = Request.Builder()
        val client = clientBuilder.build()
        if (TextUtils.isEmpty(ConfRoom.getInstance().confConfig?.docServer)) {
            ConfRoom.getInstance().confConfig?.docServer = "https://www.meeting.example"
        }
        requestBuilder.url("${ConfRoom.getInstance().confConfig?.docServer}/api/record/stop?url=${ConfRoom.getInstance().confConfig?.server}&rooms=$roomId&peers=$peerId")
        println("成功${ConfRoom.getInstance().confConfig?.docServer}/api/record/stop?url=${ConfRoom.getInstance().confConfig?.server}&rooms=$roomId&peers=$peerId")
        requestBuilder.addHeader("Content-Type", "application/json").addHeader("token", userToken).get()
        client.newCall(requestBuilder.build()).enqueue(clientStopCallback())
    }

    /**
     * Intent keys, request codes and the shared handlers. Because they live in the companion
     * object, the handler fields outlive any single activity instance.
     */
    companion object {
        val SELECT_FILE_REQUEST_CODE = 2
        const val BACK_FRONT = "BACK_FRONT"
        const val USER_ID = "USER_ID"

        private val CAPTURE_PERMISSION_REQUEST_CODE = 1

        const val ROOM_ID = "ROOM_ID"
        const val PEER_ID = "  "
        const val NICKNAME = "NICKNAME"
        const val SERVER = "SERVER"
        const val CAMERA = "CAMERA"

        const val MIC = "MIC"
        /**
         * The toolbar hides itself 5 seconds after it was last revealed.
         */
        const val DELAYED_TIME = 5000L // 隐藏间隔
        private var mDelayedHandler: Handler? = null
        private var mFinishMeet: Handler? = null

        const val KHB_CONF_CONFIG = "KHB_CONF_CONFIG"
        const val KHB_CONF_FUNCTION_CONFIG = "KHB_CONF_FUNCTION_CONFIG"


    }








}
