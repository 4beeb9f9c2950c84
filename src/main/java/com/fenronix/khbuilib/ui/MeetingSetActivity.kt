/*
 * Shows the meeting settings screen and applies each change as soon as it is made. onCreate first
 * restores control states from stored preferences, ConfRoom, KHBLib, MeetingDataHelper's set event
 * and the launching intent, and only then attaches listeners, so opening the screen sends nothing.
 * Each listener updates shared state (ConfRoom, the MeetingDataHelper events, KHBLib). It persists
 * the choice through SPUtils or the khb_lib preferences and announces it on RxBus or through
 * MsgSendTransferStation. Room-lock and share controls are shown to everyone, but only the host
 * can change them.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.media.createLogger
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup

import com.fenronix.event.Resolutionevent
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.event.FullLayoutEvent
import com.fenronix.khbuilib.event.MeetingDataHelper
import com.fenronix.khbuilib.event.StartWaitEvent
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.Logger
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.utils.VideoConfig
import com.fenronix.media.utils.VideoUtils
import kotlinx.android.synthetic.main.activity_meeting_set.*

/**
 * 会议设置
 */
class MeetingSetActivity : BaseActivity() {

    // Lazily resolves to the activity itself and serves as the Context passed to SPUtils in every
    // read and write here.
    private val context: MeetingSetActivity by lazy {
        this
    }

    private val logger: Logger by lazy {
        createLogger()
    }

    // Mirrors of the control states: openResotion uses 1 for on and 0 for off, while jingxiang,
    // videorta, roomlock, shareswitch and sharemodeswitch use 1 for on and 2 for off; hdvideo and
    // scvideo hold spinner positions.
    var openResotion = 0
    var hdvideo = 0
    var scvideo = 0
    var videorta = 0
    var roomlock = 0
    var shareswitch = 0
    var sharemodeswitch = 0
    var jingxiang = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_set)

        // Initial switch states are applied before any listener is attached further down, so
        // restoring them neither sends events nor rewrites preferences.
        if (SPUtils.getInt(context, "openResotion", 0) == 1) {
            mOpenResolution.isChecked = true
            openResotion=1
        } else {
            openResotion=0
            mOpenResolution.isChecked = false
        }

        //视频翻转
        if (SPUtils.getInt(context, "jingxiang", 0) == 1) {
            mVideoJingXSwitch.isChecked = true
            jingxiang=1
        }else {
            // Any stored value other than 1, including the default 0 when nothing was saved, shows
            // the mirror switch off and records 2 in jingxiang.
            jingxiang=2
            mVideoJingXSwitch.isChecked = false
        }
        //视频填充
        if (SPUtils.getInt(context, "fulllayout", 1) == 1) {
            // fulllayout defaults to 1, so fill shows on until the user turns it off, which stores
            // 2 and is read back here as off.
            mVideoTianC.isChecked = true
        }else {
            mVideoTianC.isChecked = false
        }

        // Only the host sees the waiting room row; its switch starts from the iswait extra of the
        // launching intent (false if absent), not from the stored wait preference.
        if (ConfRoom.getInstance().isHost) {
            ll_wait.visibility=View.VISIBLE
            var wait = intent.getBooleanExtra("iswait",false)
            if (wait){
                mWaitLockSwitch.setChecked(true)
            }else{
                mWaitLockSwitch.setChecked(false)
            }
            var test = wait.toString()
            android.util.Log.v("meetingsetactivity9",test)
        }else{
            ll_wait.visibility=View.GONE
        }

        // Both spinners share these labels through one adapter, so editing the list changes both;
        // the listeners act on the position, not the text.
        val mList: MutableList<String> = java.util.ArrayList()
        mList.add("自动分辨率")
        mList.add("720*1280")
        mList.add("1080*1920")

        val adapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_item2,
            mList
        )
        adapter.setDropDownViewResource(R.layout.simple_spinner_item2)

        spinnder.adapter = adapter
        spinnder2.adapter = adapter

        // The second spinner drives the screen event and is never given an initial selection, so
        // it starts at position 0 whatever config is active.
        spinnder2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The first callback comes from the initial layout, not from the user.
            private var initial = true

            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {

                // scvideo is updated even on the skipped first callback, so it tracks the current
                // position from the start.
                val sel = parent.getItemAtPosition(position).toString()
                scvideo=position
                if (initial) {
                    initial = false
                    return
                }
                // The shared screen event gets type 2, then position 0 maps to RS540, 1 to RS720
                // and 2 to RS1080; for example picking 1080*1920 sets RS1080 and sends the event.
                MeetingDataHelper.getMeetingScreenEvent().type = 2
                android.util.Log.v("spinner99", sel+scvideo)
                if (scvideo == 0) {
                    MeetingDataHelper.getMeetingScreenEvent().videoConfig =
                        VideoUtils.instance.RS540
                    RxBus.send(MeetingDataHelper.getMeetingScreenEvent())
                }

                if (scvideo == 1) {
                    MeetingDataHelper.getMeetingScreenEvent().videoConfig =
                        VideoUtils.instance.RS720
                    RxBus.send(MeetingDataHelper.getMeetingScreenEvent())
                }
                if (scvideo == 2) {
                    MeetingDataHelper.getMeetingScreenEvent().videoConfig =
                        VideoUtils.instance.RS1080
                    RxBus.send(MeetingDataHelper.getMeetingScreenEvent())
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        // First spinner: positions 0, 1 and 2 map to r360, r720 and r1080 on the set event. Each
        // user selection sends it on RxBus.
        spinnder.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The first callback comes from the initial layout, not from the user.
            private var initial = true

            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {

                val sel = parent.getItemAtPosition(position).toString()
                hdvideo=position
                if (initial) {
                    initial = false
                    return
                }
                android.util.Log.v("spinner99", sel+hdvideo)
                if (hdvideo == 0) {
                    MeetingDataHelper.getMeetingSetEvent().videoConfig =
                        VideoUtils.instance.R360
                    RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                }
                if (hdvideo == 1) {
                    MeetingDataHelper.getMeetingSetEvent().videoConfig =
                        VideoUtils.instance.R720
                    RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                }
                if (hdvideo == 2) {
                    MeetingDataHelper.getMeetingSetEvent().videoConfig =
                        VideoUtils.instance.R1080
                    RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        // A selection made here is reported once at first layout, and the listener skips that
        // first callback, so nothing is sent. If no branch
        // matches, the spinner keeps position 0.
        if (MeetingDataHelper.getMeetingSetEvent().videoConfig == VideoUtils.instance.R360){
            hdvideo=0
            spinnder.setSelection(hdvideo)
        }
        if (MeetingDataHelper.getMeetingSetEvent().videoConfig == VideoUtils.instance.R720){
            hdvideo=1
            spinnder.setSelection(hdvideo)
        }
        if (MeetingDataHelper.getMeetingSetEvent().videoConfig == VideoUtils.instance.R1080){
            hdvideo=2
            spinnder.setSelection(hdvideo)
        }

        // Runs while mEnableHDVideo and mQZEnableHDVideo have no listeners yet, so checking a box
        // here neither changes radio group visibility nor unchecks the other box.
        setSelectStatus(MeetingDataHelper.getMeetingSetEvent().videoConfig)

        //视频镜像 关闭正常 打开翻转
        mVideoJingXSwitch.setOnCheckedChangeListener { _, isChecked ->
            logger.debug("视频翻转:" + isChecked)

            // The state is persisted as 1 or 2 and reread in onCreate, where only 1 counts as on.
            if (isChecked) {
                jingxiang=1
                RxBus.send( com.fenronix.event.JingXEvent(true))
                SPUtils.putInt(context, "jingxiang", 1)

            } else {
                jingxiang=2
                RxBus.send( com.fenronix.event.JingXEvent(false))
                SPUtils.putInt(context, "jingxiang", 2)

            }
        }
        val radiogroup_gaoqing =
            findViewById<View>(R.id.raidogroup_gaoqing) as RadioGroup?
        if (radiogroup_gaoqing != null) {
            // Unlike the spinners, this group has no first-callback guard: each check change
            // writes R360, R720 or R1080 into the shared set event and sends it, and an id outside
            // the three radios sends nothing.
            radiogroup_gaoqing.setOnCheckedChangeListener { radioGroup, i ->
                if (i == R.id.radio_1) {
                    MeetingDataHelper.getMeetingSetEvent().videoConfig =
                        VideoUtils.instance.R360
                    RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                } else if (i == R.id.radio_2) {
                    MeetingDataHelper.getMeetingSetEvent().videoConfig =
                        VideoUtils.instance.R720
                    RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                } else if (i == R.id.radio_3) {
                    MeetingDataHelper.getMeetingSetEvent().videoConfig =
                        VideoUtils.instance.R1080
                    RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                }
            }
        }
        //视频填充
        mVideoTianC.setOnCheckedChangeListener { _, isChecked ->
            logger.debug("视频翻转:" + isChecked)

            if (isChecked) {
                RxBus.send(FullLayoutEvent(true))
                SPUtils.putInt(context, "fulllayout", 1)

            } else {
                RxBus.send(FullLayoutEvent(false))
                SPUtils.putInt(context, "fulllayout", 2)

            }
        }

        // The controls apply their changes as they are toggled, so there is no save step before
        // leaving.
        tv_finish.setOnClickListener {
            finish()
        }

        // Both states send the same Resolutionevent(0, 0); the event carries no on/off value,
        // which is kept in the openResotion field and preference.
        mOpenResolution.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                openResotion=1
                RxBus.send(Resolutionevent(0, 0))
                SPUtils.putInt(context, "openResotion", 1)
            } else {
                openResotion=0
                RxBus.send(Resolutionevent(0, 0))
                SPUtils.putInt(context, "openResotion", 0)
            }
        }

        // The two HD switches exclude each other: checking one unchecks the other, whose listener
        // then hides its radio group.
        mQZEnableHDVideo.setOnCheckedChangeListener { compoundButton, b ->
            if (b){
                raidogroup_qzgaoqing.visibility=View.VISIBLE
                mEnableHDVideo.isChecked=false
            }else{
                raidogroup_qzgaoqing.visibility=View.GONE
            }
        }

        mEnableHDVideo.setOnCheckedChangeListener { compoundButton, b ->
            if (b){
                raidogroup_gaoqing.visibility=View.VISIBLE
                mQZEnableHDVideo.isChecked=false
            }else{
                raidogroup_gaoqing.visibility=View.GONE
            }
        }

        val raidogroup_all =
            findViewById<View>(R.id.raido_all) as RadioGroup?
        if (raidogroup_all != null) {
            // Each choice sets type 2 on the set event and records profile level 0, 1 or 2 in
            // ConfRoom before sending; for example raido_gaoqing gives isHighProfile 1.
            raidogroup_all.setOnCheckedChangeListener { radioGroup, i ->
                if (i == R.id.raido_liuchang) {
                    MeetingDataHelper.getMeetingSetEvent().type = 2
                    ConfRoom.getInstance().isHighProfile = 0
                    RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                } else if (i == R.id.raido_gaoqing) {
                    MeetingDataHelper.getMeetingSetEvent().type = 2
                    ConfRoom.getInstance().isHighProfile = 1
                    RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                } else if (i == R.id.raido_chaogaoqing) {
                    MeetingDataHelper.getMeetingSetEvent().type = 2
                    ConfRoom.getInstance().isHighProfile = 2
                    RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                }
            }
        }

        // Marks the set event as type 1 for either state without sending it; the new type goes out
        // with the next send of the set event from another control.
        mEnableHDVideo265.setOnCheckedChangeListener { compoundButton, b ->
            MeetingDataHelper.getMeetingSetEvent().type = 1
        }

        //是否为主持人
        val isHost = ConfRoom.getInstance().isHost
        //会议锁定
        mRoomLockSwitch.setChecked(ConfRoom.getInstance().lockRoom)
        //共享锁定
        mShareSwitch.setChecked(!ConfRoom.getInstance().allCanShare)
        //共享模式
        mShareModeSwitch.setChecked(!ConfRoom.getInstance().hostCanReplaceShare)
        //视频旋转
        mVideoRotationSwitch.setChecked(KHBLib.videoRotation)

        // Non-hosts see the current lock and share states but cannot change them; the listeners
        // below are attached either way.
        if (!isHost) {
            mRoomLockSwitch.setEnabled(false)
            mShareModeSwitch.setEnabled(false)
            mShareSwitch.setEnabled(false)
        }
        //视频旋转
        mVideoRotationSwitch.setOnCheckedChangeListener { _, isChecked ->
            logger.debug("视频翻转:" + isChecked)

            // Rotation is kept in KHBLib and in the khb_lib preferences file under video_rotation;
            // the switch is restored from KHBLib.videoRotation above, not from the file.
            if (isChecked) {
                videorta=1
                KHBLib.videoRotation = true
                getSharedPreferences(
                    "khb_lib",
                    Context.MODE_PRIVATE
                ).edit()
                    .putBoolean("video_rotation", true).apply()

            } else {
                videorta=2
                KHBLib.videoRotation = false
                getSharedPreferences(
                    "khb_lib",
                    Context.MODE_PRIVATE
                ).edit()
                    .putBoolean("video_rotation", false).apply()
                SPUtils.putInt(context, "videorta", 1)
            }
        }


        //等候室
        mWaitLockSwitch.setOnCheckedChangeListener { _, isCheck ->
            if (isCheck) {
                // StartWaitEvent uses 1 to open and 2 to close the waiting room; confConfig is
                // dereferenced with !!, so toggling needs a non-null confConfig in ConfRoom or a
                // NullPointerException is thrown.
                RxBus.send(StartWaitEvent(1))
                ConfRoom.getInstance().confConfig!!.isRealWait = true
                getSharedPreferences(
                    "khb_lib",
                    Context.MODE_PRIVATE
                ).edit()
                    .putBoolean("wait", true).apply()

            }else{
                ConfRoom.getInstance().confConfig!!.isRealWait = false
                RxBus.send(StartWaitEvent(2))
                getSharedPreferences(
                    "khb_lib",
                    Context.MODE_PRIVATE
                ).edit()
                    .putBoolean("wait", false).apply()
            }

        }

        //会议锁定
        mRoomLockSwitch.setOnCheckedChangeListener { _, isChecked ->
            logger.debug("会议锁定:" + isChecked)
            // Local ConfRoom state is updated before the lock or unlock message goes out, and the
            // switch was initialised from that same lockRoom value.
            if (isChecked) {
                roomlock=1
                ConfRoom.getInstance().lockRoom = true;
                MsgSendTransferStation.getInstance().lockRoom()
            } else {
                roomlock=2
                ConfRoom.getInstance().lockRoom = false;
                MsgSendTransferStation.getInstance().unlockRoom()
            }

        }



        //共享锁定
        mShareSwitch.setOnCheckedChangeListener { _, isChecked ->
            logger.debug("共享锁定:" + isChecked)
            // Checked means only the host may share: the switch was initialised from the inverse
            // of allCanShare, so checked sends canShare("host") and clears allCanShare.
            if (isChecked) {
                shareswitch=1
                MsgSendTransferStation.getInstance().canShare("host")
                ConfRoom.getInstance().allCanShare = false
            } else {
                shareswitch=2
                ConfRoom.getInstance().allCanShare = true
                MsgSendTransferStation.getInstance().canShare("all")
            }
        }
// 1 打开锁定,2 关闭 锁定
        //共享模式
        mShareModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            logger.debug("共享模式:" + isChecked)
            // Inverted the same way as sharing: checked clears hostCanReplaceShare and sends
            // canReplaceShare("all"), unchecked sets it and sends "host".
            if (isChecked) {
                sharemodeswitch=1
                ConfRoom.getInstance().hostCanReplaceShare = false
                MsgSendTransferStation.getInstance().canReplaceShare("all")
            } else {
                sharemodeswitch=2
                ConfRoom.getInstance().hostCanReplaceShare = true
                MsgSendTransferStation.getInstance().canReplaceShare("host")
            }
        }

    }


    // Checks HD boxes to match the config: R360 clears both, R540 checks mEnableHDVideo, R720
    // checks mEnableHDVideo265, and any other config, including R1080, leaves both as laid out.
    private fun setSelectStatus(videoConfig: VideoConfig){
        //HD
        if (videoConfig == VideoUtils.instance.R360) {
            mEnableHDVideo265.isChecked=false
            mEnableHDVideo.isChecked=false
        }

        else if (videoConfig == VideoUtils.instance.R540) {
            mEnableHDVideo.isChecked=true

        }
        else if (videoConfig == VideoUtils.instance.R720) {
            mEnableHDVideo265.isChecked=true
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.unRegister(this);
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


}
