/*
 * Turns a tapped "more" menu tag into an action on the owning MeetingActivity. The three speech
 * modes open the multilingual setting dialog at once when SpeechManager is already running.
 * Otherwise they first show a tips dialog, and its confirm callback opens that same dialog. The
 * subtitle tag opens the dialog without any check. The other tags start a live stream, show or
 * hide the small content view, open the document upload chooser, or tear down and rebuild the
 * local audio path. Tags are compared in order and the first match wins.
 */
package com.fenronix.khbuilib.ui

import android.content.Intent
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.dialog.DiaUtils
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.google.gson.JsonObject

/**
 * Routes taps from the "more" menu by tag text, for the meeting screen and the waiting room; each
 * tag must match the menu label exactly, and an unmatched tag does nothing.
 */
class MoreDialogClickListener(private val owner: MeetingActivity) : DialogMoreOnClickListener {
    override fun onClick(tag: String) {
        // Setting modes: 1 multilingual + shorthand, 2 AI shorthand, 3 AI translate, 4 subtitles
        if (tag == "多语同传及速记") {
            // Recognition is already active, so the tips dialog is skipped and the setting dialog
            // opens directly in mode 1.
            if (SpeechManager.getInstance().isRunning) {
                DiaUtils.getInstance().showDialogMultilingualSetting(
                    owner.supportFragmentManager, owner.mDialogMultilingualSettingListener,
                    1
                )
            } else {
                // The lambda receives the tips dialog as it, opens the setting dialog, and then
                // dismisses the tips; owner.context!! throws if the activity has no context.
                DiaUtils.getInstance().dialogTips(owner.context!!, {
                    DiaUtils.getInstance().showDialogMultilingualSetting(
                        owner.supportFragmentManager,
                        owner.mDialogMultilingualSettingListener,
                        1
                    )
                    it.dismiss()
                }, R.string.tips_use_more_language_and_shorthand_setting)
            }
        } else if (tag == "在会议中导入VR直播") {
            // A KHBActivity owner only broadcasts a start request with the startLive extra. Any
            // other owner starts the stream locally from vrurl, and only the host also relays the
            // start through MsgSendTransferStation.
            if (owner is KHBActivity) {
                owner.sendBroadcast(Intent("com.example.vrlive").putExtra("startLive", true))
            } else {
                owner.mVideoModeManager.startLive(owner.vrurl)
                if (ConfRoom.getInstance().isHost) {
                    MsgSendTransferStation.getInstance().startLive()
                }
            }
        } else if (tag == "hidesmall") {
            // The !! throws if mVideoModeManager is null, whereas the upload branches use ?. and
            // silently do nothing.
            owner.mVideoModeManager!!.SmallContentVisible(false)
        } else if (tag == "showsmall") {
            owner.mVideoModeManager!!.SmallContentVisible(true)
        } else if (tag == "AI中文会议速记") {
            if (SpeechManager.getInstance().isRunning) {
                DiaUtils.getInstance().showDialogMultilingualSetting(
                    owner.supportFragmentManager, owner.mDialogMultilingualSettingListener,
                    2
                )
            } else {
                DiaUtils.getInstance().dialogTips(owner.context!!, {
                    DiaUtils.getInstance().showDialogMultilingualSetting(
                        owner.supportFragmentManager,
                        owner.mDialogMultilingualSettingListener,
                        2
                    )
                    it.dismiss()
                }, R.string.tips_use_ai_shorthand_setting)
            }
        } else if (tag == "AI识别翻译") {
            if (SpeechManager.getInstance().isRunning) {
                DiaUtils.getInstance().showDialogMultilingualSetting(
                    owner.supportFragmentManager, owner.mDialogMultilingualSettingListener,
                    3
                )
            } else {
                DiaUtils.getInstance().dialogTips(owner.context!!, {
                    DiaUtils.getInstance().showDialogMultilingualSetting(
                        owner.supportFragmentManager,
                        owner.mDialogMultilingualSettingListener,
                        3
                    )
                    it.dismiss()
                }, R.string.tips_use_ai_translate_setting)
            }
        } else if (tag == "字幕") {
            DiaUtils.getInstance().showDialogMultilingualSetting(
                owner.supportFragmentManager, owner.mDialogMultilingualSettingListener,
                4
            )
        } else if (tag == "添加当前会议文件") {
            // runOnUiThread runs the block at once on the main thread and posts it otherwise; the
            // true flag here and false below are the only difference between the two upload tags.
            owner.runOnUiThread {
                owner.mVideoModeManager?.openUploadDoc(
                    true,
                    owner.whiteboardFileChooser)
            }
        } else if (tag == "添加文件到云盘") {
            owner.runOnUiThread {
                owner.mVideoModeManager?.openUploadDoc(
                    false,
                    owner.whiteboardFileChooser)
            }
        } else if (tag == owner.context!!.resources.getString(R.string.meeting_more_disconnect_audio)) {
            // The flag is set before setAudioImgRes so the icon reads the disconnected state.
            // disconnectVoice below runs on the calling thread, so off the main thread it may run
            // before this block.
            owner.runOnUiThread(Runnable {
                ConfRoom.getInstance().isDisconnectAudio = true
                if (owner.mLAudioProducer != null) {
                    owner.mLAudioProducer?.pause()
                }
                owner.khbMenuManager!!.munuDefault("mic", owner.isOpenMic)
                owner.khbMenuManager!!.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
            })
            owner.app?.disconnectVoice()
        } else if (tag == "排除声音故障") {
            // The producer is paused and voice disconnected first, then audio is brought back up
            // with the mic forced open.
            if (owner.mLAudioProducer != null) {
                owner.mLAudioProducer?.pause()
            }
            owner.app?.disconnectVoice()
            owner.isOpenMic = true
            // isDisconnectAudio is not changed in this branch, so the icon keeps whatever state
            // the flag already holds.
            owner.khbMenuManager!!.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
            if (owner.mLAudioProducer != null) {
                if (owner.isOpenMic) {
                    if (owner.mLAudioProducer != null && owner.mLAudioProducer!!.paused()) {
                        // A paused existing producer is resumed with an empty JsonObject as its
                        // data.
                        owner.mLAudioProducer?.resume(JsonObject())
                    }
                } else {
                    if (owner.mLAudioProducer?.paused() != true) {
                        owner.logger.debug("pause() K3")
                        owner.mLAudioProducer?.pause(JsonObject())
                    }
                }
            } else {
                // With no producer yet, the app is asked to create one rather than resume.
                owner.app?.produceAudio()
            }
            owner.app?.connectVoice()
            // The user list is refreshed after reconnecting so the shown audio state matches.
            owner.mUserListDialog.notifyList()
        }
    }
}
