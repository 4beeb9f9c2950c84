package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.dialog.DiaUtils
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

/**
 * Routes taps from the "more" menu by tag text; each tag must match the menu label exactly, and an
 * unmatched tag does nothing.
 */
class MoreDialogClickListener(private val activity: KHBWaitActivity) : DialogMoreOnClickListener {

    override fun onClick(tag: String) {
        // The last argument to showDialogMultilingualSetting picks the mode: 1 here, 2 for AI
        // shorthand, 3 for AI translation, 4 for subtitles.
        if (tag == "多语同传及速记") {
            // When speech is already running the settings dialog opens directly; otherwise a tip
            // is shown first and the dialog opens only after the user confirms.
            if (SpeechManager.getInstance().isRunning){
                DiaUtils.getInstance().showDialogMultilingualSetting(activity.supportFragmentManager, activity.mDialogMultilingualSettingListener,1)
            } else{
                // context!! throws if the activity has no context at this moment.
                DiaUtils.getInstance().dialogTips(activity.context!!,{
                    DiaUtils.getInstance().showDialogMultilingualSetting(activity.supportFragmentManager, activity.mDialogMultilingualSettingListener,1)
                    it.dismiss()
                },R.string.tips_use_more_language_and_shorthand_setting)
            }
        } else if (tag == "在会议中导入VR直播") {
            activity.mVideoModeManager.startLive(activity.vrurl)
            // Only the host broadcasts the live start to other participants; everyone else starts
            // it locally only.
            if (ConfRoom.getInstance().isHost) {
                MsgSendTransferStation.getInstance().startLive()
            }
        } else if (tag == "hidesmall") {
            activity.mVideoModeManager.SmallContentVisible(false)
        } else if (tag == "showsmall") {
            activity.mVideoModeManager.SmallContentVisible(true)
        } else if(tag == "AI中文会议速记") {
            if (SpeechManager.getInstance().isRunning){
                DiaUtils.getInstance().showDialogMultilingualSetting(activity.supportFragmentManager, activity.mDialogMultilingualSettingListener, 2)
            } else{
                DiaUtils.getInstance().dialogTips(activity.context!!,{
                    DiaUtils.getInstance().showDialogMultilingualSetting(activity.supportFragmentManager, activity.mDialogMultilingualSettingListener,2)
                    it.dismiss()
                },R.string.tips_use_ai_shorthand_setting)
            }
        } else if(tag == "AI识别翻译") {
            if (SpeechManager.getInstance().isRunning){
                DiaUtils.getInstance().showDialogMultilingualSetting(activity.supportFragmentManager, activity.mDialogMultilingualSettingListener,3)
            }else {
                DiaUtils.getInstance().dialogTips(activity.context!!, {
                    DiaUtils.getInstance().showDialogMultilingualSetting(activity.supportFragmentManager, activity.mDialogMultilingualSettingListener, 3)
                    it.dismiss()
                }, R.string.tips_use_ai_translate_setting)
            }
        }else if(tag == "字幕") {
            DiaUtils.getInstance().showDialogMultilingualSetting(activity.supportFragmentManager, activity.mDialogMultilingualSettingListener, 4)
        } else if (tag == "添加当前会议文件") {
            // Posted to the UI thread because openUploadDoc touches views; true targets the
            // current meeting, false the cloud drive.
            activity.runOnUiThread {
                activity.mVideoModeManager?.openUploadDoc(true, activity.whiteboardFileChooser)
            }
        } else if (tag == "添加文件到云盘") {
            activity.runOnUiThread {
                activity.mVideoModeManager?.openUploadDoc(false, activity.whiteboardFileChooser)
            }
        } else if (tag == activity.context?.resources?.getString(R.string.meeting_more_disconnect_audio)) {
            //断开语音
            activity.runOnUiThread {

                // The flag is set before the menu refresh so setAudioImgRes reads the disconnected
                // state.
                ConfRoom.getInstance().isDisconnectAudio = true
               activity. mLAudioProducer?.pause()
                activity.khbMenuManager.munuDefault("mic", activity.isOpenMic)
                activity.khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
            }
            // Runs outside runOnUiThread, so the voice disconnect may start before the UI updates
            // above have run.
            activity.app?.disconnectVoice()
        }
    }

}
