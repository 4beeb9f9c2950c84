/*
 * Provides the collaborators that KHBActivity and the waiting room use. Most factories wrap the
 * activity in one of this package's listener classes. Others are defined inline: a log-only
 * room-message listener, an audio-route listener, three countdown timers, and OkHttp callbacks
 * that log doc-server replies. Two of those callbacks also act on the JSON (the waiting-room flag
 * and meeting tips). The timers are only created here, and the caller must start them. OkHttp
 * calls its callbacks off the main thread, so the tips callback moves to the UI thread before
 * touching dialogs.
 */
package com.fenronix.khbuilib.ui

import android.os.CountDownTimer
import android.util.Log
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.chat.DialogUserChat
import com.fenronix.khbuilib.network.NetCallBack
import com.fenronix.khbuilib.ui.adapter.OnUserItemClickListener
import com.fenronix.khbuilib.ui.bean.GxzlBean
import com.fenronix.khbuilib.ui.dialog.DialogMemberTips
import com.fenronix.khbuilib.ui.dialog.DialogTips
import com.fenronix.khbuilib.ui.view.WhiteboardFileChooser
import com.fenronix.khbuilib.ui.wm.IKHBMenu
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.khbuilib.ui.wm.OnCompletedListener
import com.fenronix.khbuilib.ui.wm.SoundDataStream
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.app.listener.ActivityListener
import com.fenronix.media.app.listener.KHBDevicesListener
import com.fenronix.media.app.listener.NetworkStateListener
import com.fenronix.media.app.listener.OnMsgEvenDataListener
import com.fenronix.media.app.utils.AppRTCAudioManager
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

// The collaborators KHBActivity creates: mostly the listener classes of this package; those taking a
// MeetingActivity serve the waiting room (KHBWaitActivity) as well.

fun safeModeListener(activity: MeetingActivity): DialogSafeMode.SafeModeListener = SafeModeClickListener(activity)

fun whiteboardFileChooser(activity: MeetingActivity): WhiteboardFileChooser = KHBActivityFileChooser(activity)

fun createJoinUsers(): HashMap<String, IUser> = HashMap()

fun createCurrentSpeakers(): ArrayList<IContent> = ArrayList()

fun createChatDialog(): DialogUserChat = DialogUserChat()

fun localClickListener(activity: MeetingActivity): LocalClickListener = VideoModeClickListener(activity)

fun userItemClickListener(activity: KHBActivity): OnUserItemClickListener = UserItemClickListener(activity)

fun createDialogTips(): DialogTips = DialogTips()

fun createDialogMemberTips(): DialogMemberTips = DialogMemberTips()

fun onCompletedListener(activity: KHBActivity): OnCompletedListener<Void?> = SpeechCompletedListener(activity)

fun dialogMultilingualSettingListener(activity: MeetingActivity): DialogMultilingualSettingListener =
    MultilingualSettingListener(activity)

fun translateListener(activity: MeetingActivity): NetCallBack = TranslateCallBack(activity)

fun moreDialogOnClickListener(activity: MeetingActivity): DialogMoreOnClickListener = MoreDialogClickListener(activity)

fun createShareDialog(): DialogShare = DialogShare()

fun activityListener(activity: MeetingActivity): ActivityListener = KHBActivityListener(activity)

fun menuAction(activity: MeetingActivity): IKHBMenu = KHBWaitMenuActionListener(activity)

fun createSoundDataStream(): SoundDataStream = SoundDataStream()

fun networkStateListener(activity: MeetingActivity): NetworkStateListener = KHBWaitNetworkStateListener(activity)

fun chatDismissCallback(activity: MeetingActivity): DialogUserChat.dismissCallback = KHBWaitUserChatDismissCallback(activity)

/** Room messages reach the meeting screen through the RxBus; here they are only logged. */
fun onMessageListener(activity: MeetingActivity): OnMsgEvenDataListener = object : OnMsgEvenDataListener {
    override fun onPubMsg(msg: String) {
        activity.logger.debug("onPubMsg $msg")
    }

    override fun onPeerDataChange(data: String) {
        activity.logger.debug("onPeerDataChange $data")
    }

    override fun onDeleteMsg(msg: String) {
        activity.logger.debug("onDeleteMsg $msg")
    }
}

/** The sound tab follows the audio route: selected while the speakerphone plays. */
fun kHBDevicesListener(activity: MeetingActivity): KHBDevicesListener = object : KHBDevicesListener {
    override fun onAudioDevicesChanged(
        selectedAudioDevice: AppRTCAudioManager.AudioDevice?,
        availableAudioDevices: Set<AppRTCAudioManager.AudioDevice>
    ) {
        activity.runOnUiThread {
            // Audio route changes may arrive off the main thread, so the menu is updated on the UI
            // thread. The sound tab is marked only when the speakerphone is the selected device.
            activity.khbMenuManager.munuDefault("sound", selectedAudioDevice == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE)
        }
    }
}

/** "end" on the full-screen state tip leaves the meeting. */
fun dialogFullStateTipsClickListener(activity: MeetingActivity): OnDialogFullStateTipsClickListener =
    object : OnDialogFullStateTipsClickListener {
        override fun onClick(action: String) {
            // Any action other than "end" is ignored.
            if (action == "end") {
                activity.finish()
            }
        }
    }

/**
 * Free-meeting limit: shows the remaining time in tv_count; when it runs out the member tips (the
 * config's free-meeting tip) are shown and closing them leaves the meeting.
 */
fun freeMeetingTimer(activity: KHBActivity, millisInFuture: Long): CountDownTimer =
    object : CountDownTimer(millisInFuture.coerceAtLeast(0), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // For example, 125000 ms gives 125 s, shown as 02:05. Minutes are not capped, so 3725
            // s shows as 62:05.
            val seconds = millisUntilFinished / 1000
            activity.findViewById<TextView>(R.id.tv_count)?.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
        }

        override fun onFinish() {
            activity.findViewById<TextView>(R.id.tv_count)?.text = "00:00"
            // Skips the tips if the activity is already closing. Otherwise, closing the tips
            // finishes the meeting.
            if (!activity.isFinishing) {
                activity.mDialogMemberTips.showTips(activity.supportFragmentManager, activity.freemeetingtip) {
                    activity.finish()
                }
            }
        }
    }

/** Share time limit in seconds: when it ends, my own share is stopped. */
fun shareTimeTimer(activity: KHBActivity, seconds: Int): CountDownTimer =
    object : CountDownTimer(seconds * 1000L, 1000) {
        // No display; only the finish matters.
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            stopOwnShare(activity)
        }
    }

/**
 * Countdown (in seconds) of a group-ticket share started by [peerId], shown in tv_count; when it
 * ends, the share is stopped if it is mine.
 */
fun counttimeTimer(activity: KHBActivity, bean: GxzlBean, peerId: String, seconds: Long): CountDownTimer =
    object : CountDownTimer(seconds * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Shows plain seconds, for example 90000 ms as 90.
            activity.findViewById<TextView>(R.id.tv_count)?.text = (millisUntilFinished / 1000).toString()
        }

        override fun onFinish() {
            activity.logger.debug("share countdown of ${bean.title} by $peerId ended")
            // Only the member who started the share stops it, so each client does not send its own
            // stop.
            if (ConfRoom.getInstance().isSelf(peerId)) {
                stopOwnShare(activity)
            }
        }
    }

private fun stopOwnShare(activity: KHBActivity) {
    val confRoom = ConfRoom.getInstance()
    // With no local user, there is nothing to stop.
    val localId = confRoom.localUser?.id ?: return
    if (confRoom.selfIsShare()) {
        activity.logger.debug("share time is over")
        // Sends a share message with target "none", the local id and the current sharer's id.
        MsgSendTransferStation.getInstance().shareWhiteboardMsg("none", localId, confRoom.currentSharePeerId)
    }
}

/** Logs the doc server's answer to a request. */
private open class LogCallback(private val name: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.e("KHBActivity", "$name failed: ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        // Runs on OkHttp's thread. string() reads and closes the body, so onBody gets the only
        // copy, or null when there is no body.
        onBody(response.body()?.string())
    }

    open fun onBody(body: String?) {
        Log.d("KHBActivity", "$name: $body")
    }
}

/** The conference config: "iswait" says whether the waiting room is on. */
fun clientWaitStatusCallback(): Callback = object : LogCallback("conference/config") {
    override fun onBody(body: String?) {
        super.onBody(body)
        // An empty body or invalid JSON makes runCatching give null, so nothing changes.
        val data = runCatching { JSONObject(body ?: "").optJSONObject("data") }.getOrNull() ?: return
        if (data.has("iswait")) {
            // {"data":{"iswait":1}} sets isRealWait to true and any other number sets it false. A
            // missing key or a missing confConfig leaves it unchanged.
            ConfRoom.getInstance().confConfig?.isRealWait = data.optInt("iswait") == 1
        }
    }
}

fun clientWaitEditCallback(): Callback = LogCallback("conference/waitedit")

fun clientCallback(): Callback = LogCallback("record/start")

fun clientStopCallback(): Callback = LogCallback("record/stop")

/** Meeting tips from the doc server ("data": text, or an object with "content") shown in [DialogTips]. */
fun clientTipsCallback(type: String, activity: KHBActivity): Callback = object : LogCallback("index/tips $type") {
    override fun onBody(body: String?) {
        super.onBody(body)
        val data = runCatching { JSONObject(body ?: "").opt("data") }.getOrNull()
        // {"data":"Hi"} and {"data":{"content":"Hi"}} both give "Hi". A JSON null data turns into
        // the text "null", which is filtered below. An object without content gives "", which is
        // skipped.
        val tips = if (data is JSONObject) data.optString("content") else data?.toString()
        if (!tips.isNullOrEmpty() && tips != "null") {
            activity.runOnUiThread {
                // The isAdded check keeps a second reply from showing the dialog while it is
                // already added.
                if (!activity.isFinishing && !activity.mDialogTips.isAdded) {
                    activity.mDialogTips.showTips(activity.supportFragmentManager, tips)
                }
            }
        }
    }
}
