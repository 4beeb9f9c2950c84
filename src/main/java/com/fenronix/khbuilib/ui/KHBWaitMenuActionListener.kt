/*
 * Routes menu taps from the meeting screen to media and dialog actions. For tab items, a gate
 * first reads the conference mode from the ConfRoom singleton and whether the user is host or
 * joint host. It may block the tap with a centered tip or a toast. Taps that pass flip activity
 * fields such as isOpenMic or isOpenCamera, then pause, resume or create producers through the
 * activity. Non-tab views skip the gate.
 */
package com.fenronix.khbuilib.ui

import android.view.View
import android.widget.Toast
import com.fenronix.khbuilib.ui.dialog.DiaUtils
import com.fenronix.khbuilib.ui.view.TabItem
import com.fenronix.khbuilib.ui.wm.IKHBMenu
import com.google.gson.JsonObject

/**
 * Keeps no state of its own and reads and writes the meeting activity's fields and managers
 * directly.
 */
class KHBWaitMenuActionListener(
    private val activity: MeetingActivity
):IKHBMenu {

    /**
     * Returns false when a tap is blocked or handed to joinAudio, and the speakerphone call's
     * result for "sound". Every other path returns true.
     */
    override fun onMenuAction(
        view: View?,
        menu: String,
        action: String
    ):Boolean {
        if(view is TabItem){

            // Candidate for blocking: true in main mode, or in broadcast mode for any menu except
            // "video_mode". Later steps can only clear it, never set it.
            var isNeetInterceptor =
                   (ConfRoom.getInstance().confIsMainMode()||(ConfRoom.getInstance().confIsBroadcastMode()&&!menu.equals("video_mode")))
                // Only hosts and joint hosts skip the gate; isSetting and isMute both start true
                // for everyone else.
                var isSetting=true
                if ((ConfRoom.getInstance().seltIsHost()||ConfRoom.getInstance().seltIsJointHost())){
                    isSetting=false
                }
                var isMute=true
                if ((ConfRoom.getInstance().seltIsHost()||ConfRoom.getInstance().seltIsJointHost())){
                    isMute=false
                }
                // An empty text after the checks means the generic toast is shown instead of a
                // tip.
                var text:String=""

            if (isNeetInterceptor&&isSetting){
                // These six menus are never blocked by the gate, whatever the mode or role.
                if ((!menu.equals("switch_camera"))
                    && (!menu.equals("more"))
                    && (!menu.equals("end"))
                    && (!menu.equals("share"))
                    && (!menu.equals("user"))
                    && (!menu.equals("sound"))) {
                    // A non-host keeps "speak" blocked only under an unreleased all-mute. For
                    // example, allMute true with allMuteRelieve false leaves isMute true, while
                    // allMuteRelieve true clears it and lets the tap through.
                    if (menu.equals("speak")){
                        //发言需要单独处理,静音除外(静音后还能自己解除)
                        if(ConfRoom.getInstance()
                                .allMute&&(!ConfRoom.getInstance().allMuteRelieve&&isMute)){
                        }else{
                            isMute=false
                        }
                    }
                    // Only speak, video and video_mode get a specific tip, worded by the current
                    // mic or camera flag. Any other blocked menu leaves text empty.
                    if(isMute){
                        when (menu) {
                            "speak" -> {
                                if(activity.isOpenMic){
                                    text="主持人已将您的声音打开,您无法自我解除"
                                }else{
                                    text="主持人已将您的静音,您无法自我解除"
                                }
                            }
                            "video" -> {
                                if(activity.isOpenCamera){
                                    text="主持人已将您的视频打开,您无法自我开启"
                                }else{
                                    text="主持人已将您的视频关闭,您无法自我开启"
                                }
                            }
                            "video_mode" -> {
                                text="主持人已锁定当前视图模式,您无权限切换"
                            }
                        }
                    }else{
                        isNeetInterceptor=false
                    }
                }else{
                    isNeetInterceptor=false
                }
            }else{
                isNeetInterceptor=false
            }
            // Blocked taps end here, before any activity state changes.
            if(isNeetInterceptor){
                if(text.length>0){
                    DiaUtils.getInstance().showCenterTips(activity.supportFragmentManager,text)
                }else{
                    Toast.makeText(activity.context,"此模式下您不能点击此功能",Toast.LENGTH_SHORT).show()
                }
                return false
            }
            when (menu) {
                "speak" -> {
                    // When joinAudio returns true, nothing more is done here and false is
                    // returned.
                    if(activity.joinAudio()){
                        return false

                    }else{
                        // This covers paths the gate let through, such as any mode other than main
                        // or broadcast. A non-host under an unreleased all-mute still gets a tip
                        // and false.
                        if(ConfRoom.getInstance()
                                .allMute&&(!ConfRoom.getInstance().allMuteRelieve)
                            &&(!ConfRoom.getInstance().seltIsHost()&&!ConfRoom.getInstance().seltIsJointHost())){
                            ///静音主持人可以连接使用
                            DiaUtils.getInstance().showCenterTips(
                                activity.supportFragmentManager,
                                "主持人已将您静音,您无法自我解除"
                            )
                            return false
                        }else{
                            var selMenuState = view as TabItem
                            activity.isOpenMic=!selMenuState.mIsDefault
                            activity.logger.debug("发言开关:${selMenuState.mIsDefault}")
                            // An existing producer is paused or resumed only when its paused state
                            // differs from the wanted one. With no producer, creation is requested
                            // from app, and nothing happens if app is null.
                            if(activity.mLAudioProducer!=null){
                                if(activity.isOpenMic){
                                    if(activity.mLAudioProducer?.paused() == true){
                                        activity.mLAudioProducer?.resume(JsonObject())
                                    }
                                }else{
                                    if(activity.mLAudioProducer?.paused() != true){
                                        activity.mLAudioProducer?.pause(JsonObject())
                                    }
                                }
                            }else{
                                activity.app?.produceAudio()
                            }
                            activity.mUserListDialog.notifyList()
                        }
                    }
                }
                "video" -> {
                    var selMenuState = view as TabItem
                    activity.logger.debug("摄像头开关:${if (selMenuState.mIsDefault) "开" else "关"}")
                    activity.isOpenCamera=!selMenuState.mIsDefault
                    // An existing video producer is handed to the video mode manager with the new
                    // camera flag; otherwise creation is requested from app.
                    if(activity.mLVideoProducer!=null){
                        //播放
                        activity.mVideoModeManager.dealWithContent(
                            activity.isOpenCamera,
                            activity.mLVideoProducer, false
                        )
                    }else{
                        activity.app?.produceVideo()
                    }
                }
                "user" -> {
                    if(activity.mUserListDialog.isAdded){
                        activity.mUserListDialog.dismiss()
                    }else{
                        activity.mUserListDialog.show(activity.supportFragmentManager,KHBWaitActivity::javaClass.toString())
                    }
                }
                "switch_camera" -> {
                    var selMenuState = view as TabItem
                    activity.isBack = !selMenuState.mIsDefault
                    activity.app!!.switchCamera()
                    activity.logger.debug("切换摄像头:${if (selMenuState.mIsDefault) "前" else "后"}")
                    activity.mVideoModeManager.setIsBack(selMenuState.mIsDefault)
                }
                "video_mode" -> {
                    // From "thumbnail" it switches to "gallery" and marks the menu default true.
                    // From any other mode it switches to "thumbnail" and marks it false.
                    if(activity.mVideoModeManager.currentMode.equals("thumbnail")){
                        activity.khbMenuManager.munuDefault("video_mode",true)
                        activity.mVideoModeManager.switchMode("gallery")
                    }else{
                        activity.khbMenuManager.munuDefault("video_mode",false)
                        activity.mVideoModeManager.switchMode("thumbnail")
                    }
                }
                "share" -> {
                    activity.disposeShare()
                }
                "more" -> {
                    if(!activity.mMoreDialog.isAdded){
                        activity.mMoreDialog.show(activity.supportFragmentManager,KHBWaitActivity::javaClass.toString())
                    }
                }
                "sound" -> {
                    var selMenuState = view as TabItem
                    activity.logger.debug("声音开关:${selMenuState.mIsDefault}")
                    activity.saveSpeakerPhoneOn = !selMenuState.mIsDefault
                    // This is the only tab branch whose result comes from a call: the speakerphone
                    // setter's Boolean, or false when app is null.
                    return activity.app?.setSpeakerphoneOn(!selMenuState.mIsDefault) ?: false
                }
            }
        }else{
            // Non-tab views act on their own menu names with no mode or role checks.
            when (menu) {
                "voice_mode_speaker" ->{
                    activity.logger.debug("MENU_VOICE_MODE_SPEAKER = ${!(activity.app?.getSpeakerphoneOn() ?: false)}")
                    // The toggle target is the negation of the current reading, with a null app
                    // read as off.
                    activity.app?.setSpeakerphoneOn(!(activity.app?.getSpeakerphoneOn() ?: false))
                }
                "voice_mode_audio" ->{
                    // This mirrors "speak" without mute checks: create the producer if it is
                    // missing, otherwise flip between paused and resumed.
                    if(activity.mLAudioProducer==null){
                        activity.app?.produceAudio()
                    }else{
                        if(activity.mLAudioProducer?.paused() == true){
                            activity.mLAudioProducer?.resume()
                        }else{
                            activity.mLAudioProducer?.pause()
                        }
                    }
                }
                "safe_mode_video" ->{
                    // Creates a producer if none exists; otherwise resumes it and gives it to the
                    // safe-mode dialog, which "safe_mode_video_close" later clears with null.
                    if(activity.mLVideoProducer==null){
                        activity.app?.produceVideo()
                    }else{
                        activity.mLVideoProducer?.resume()

                        activity.mDialogSafeMode.setVieo(activity.mLVideoProducer)
                    }
                }
                "safe_mode_video_close"->{
                    activity.mLVideoProducer?.pause()
                    activity.mDialogSafeMode.setVieo(null)
                }
                "end" -> {
                    activity.onBackPressed()
                }
                "user" -> {
                    if(activity.mUserListDialog.isAdded){
                        activity.mUserListDialog.dismiss()
                    }else{
                        activity.mUserListDialog.show(activity.supportFragmentManager,KHBWaitActivity::javaClass.toString())
                    }
                }
                "roomname"->{
                    activity.mdialogMeetInfo.show(activity.supportFragmentManager,KHBWaitActivity::javaClass.toString())

                }
            }
        }
        // Reached by every branch that does not return early, including menu names that no branch
        // matches.
        return true
    }
}
