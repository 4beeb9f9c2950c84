/*
 * Turns conference engine callbacks into UI and media changes on a MeetingActivity. Each callback
 * first moves onto the UI thread with runOnUiThread. It then reads the ConfRoom singleton for the
 * meeting mode (voice call, broadcast, main, free, intercom) and for focus and share state. From
 * these it decides whether to hand content to mVideoModeManager, pause or resume the local
 * producers, or update the safe-mode and voice-call dialogs. State shared with the activity
 * includes mJoinUsers keyed by user id, mCurrentSpeakers, mLVideoProducer and mLAudioProducer,
 * isOpenCamera and isOpenMic, plus ConfRoom's currentSharePeerId and currentHostPeerId.
 */
package com.fenronix.khbuilib.ui

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.media.Consumer
import com.fenronix.media.ConsumerAppData
import com.fenronix.media.ContentChangeStatus
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.LPeer
import com.fenronix.media.Peer
import com.fenronix.media.PeerAppData
import com.fenronix.media.Producer
import com.fenronix.media.app.listener.ActivityListener
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.bean.WhiteboardEventData

/**
 * Keeps only the activity reference. Every value it reads or changes lives on that activity or on
 * the ConfRoom and KHBEngine instances, so callbacks see each other's effects only through them.
 */
class KHBActivityListener(private val activity: MeetingActivity) :
    ActivityListener {

    /**
     * While a focus video is set, the early return keeps the focused big screen from being
     * switched. Otherwise the speaker is looked up in mJoinUsers, and an unknown or null id passes
     * null on. Voice call mode is checked first, and broadcast mode gets no speaker change at all.
     */
    override fun onActiveSpeaker(userId: String?) {
        /** 聚焦模式下不切换大屏 */
        if (ConfRoom.getInstance().focusVideoInfo != null) {
            return
        }
        activity.runOnUiThread {
            if (ConfRoom.getInstance().confIsVoiceCallMode()) {
                val activeSpeaker = activity.mJoinUsers[userId]
                activity.mDialogVoiceCall.setActiveSpeaker(activeSpeaker)
            } else if (!ConfRoom.getInstance().confIsBroadcastMode()) {
                val activeSpeaker = activity.mJoinUsers[userId]
                activity.mVideoModeManager.activeSpeaker(activeSpeaker)
            }
        }
    }

    override fun onJoinSucceed() {
        activity.runOnUiThread {
            Log.v("onjoinsucceed", "加入成功88")
            // Hides the full-state overlay once the join has succeeded.
            activity.findViewById<RelativeLayout>(R.id.rlFullStateShow).visibility = View.GONE
            // 入会立刻开麦

            activity.joinAudio()

            // Posts message 10 to JoinSucceedHandler after 500 ms, so whatever it handles runs
            // after joinAudio has already been called.
            JoinSucceedHandler(activity).sendEmptyMessageDelayed(10, 500)
        }
    }

    /**
     * Any error ends the activity. If the local user is recording, recording is stopped first, so
     * clientStop runs while peerID and roomID are still available.
     */
    override fun onError(error: String) {
        activity.runOnUiThread {
            Toast.makeText(activity.context, "Error: $error", Toast.LENGTH_LONG).show()
            // The null-safe chain treats a missing local user or app data as not recording, so
            // clientStop is skipped and the activity still finishes.
            if (ConfRoom.getInstance().localUser?.appData?.isisVideoRecording == true) activity.clientStop(
                activity.peerID,
                activity.roomID
            )
            activity.finish()
        }
    }

    /**
     * Sorts a pause or resume notice by source ("remote" or "local"), then by status, then by
     * mode. equals with ignoreCase false is case-sensitive, so a value such as "Remote" or "PAUSE"
     * matches no branch and only the user list is refreshed. Local changes are acted on only in
     * intercom mode.
     */
    override fun onContentChangeStatus(contentChangeStatus: ContentChangeStatus) {
        activity.runOnUiThread {
            val content = contentChangeStatus.content
            activity.logger.debug(
                "activityListener onContentChangeStatus $contentChangeStatus "
            )

            // A status without content can only refresh the list. The early return skips all mode
            // handling.
            if (content == null) {
                activity.mUserListDialog.notifyList()
                return@runOnUiThread
            }

            if (contentChangeStatus.source.equals("remote", false)) {
                /**远端内容状态变化 */
                if (contentChangeStatus.status.equals(
                        "pause",
                        false
                    )
                ) {
                    //远端暂停
                    if (ConfRoom.getInstance().confIsBroadcastMode()) {
                        /**广播模式 */
                        if (content.iKind.equals("video")) {
                            // In broadcast mode a remote pause reaches the video manager only for
                            // video and only when this user is host or joint host. Audio pauses
                            // and other roles change nothing here.
                            if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) {
                                activity.mVideoModeManager.dealWithContent(false, content, false)
                            }
                        }
                    } else if (ConfRoom.getInstance().confIsMainMode()
                    ) {
                        /**互动模式 */
                        activity.mVideoModeManager.dealWithContent(false, content, false)
                    } else if (ConfRoom.getInstance().confIsFreeMode()) {
                        /**自由模式 */
                        activity.mVideoModeManager.dealWithContent(false, content, false)
                    } else if (ConfRoom.getInstance().confIsIntercomMode()) {
                        /**宿舍安全模式 */
                        if (content.iKind.equals("audio")) {
                            // mCurrentSpeakers holds the audio contents treated as speaking in
                            // intercom mode. Removing the last one clears the speaker label.
                            activity.mCurrentSpeakers.remove(content)
                            if (activity.mCurrentSpeakers.size == 0) {
                                activity.mDialogSafeMode.upDateCurrentSpeaker("")
                            }
                        }
                    }
                } else if (contentChangeStatus.status.equals(
                        "resume",
                        false
                    )
                ) {
                    //远端恢复
                    if (ConfRoom.getInstance().confIsBroadcastMode()) {
                        /**广播模式 */
                        if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) {
                            // Unlike the pause branch, a broadcast resume is forwarded for any
                            // kind, not only video, though still only for host or joint host.
                            activity.mVideoModeManager.dealWithContent(true, content, false)
                        }
                    } else if (ConfRoom.getInstance().confIsMainMode()
                    ) {
                        /**互动模式 */
                        activity.mVideoModeManager.dealWithContent(true, content, false)
                    } else if (ConfRoom.getInstance().confIsFreeMode()) {
                        /**自由模式 */
                        activity.mVideoModeManager.dealWithContent(true, content, false)
                    } else if (ConfRoom.getInstance().confIsIntercomMode()) {
                        /**宿舍安全模式 */
                        if (content.iKind.equals("audio")) {
                            // Resumed remote audio joins the speakers. The label is set only for
                            // non-Producer content, and a null user or nickname prints as the text
                            // "null" because toString is called on a nullable value.
                            activity.mCurrentSpeakers.add(content)

                            if (content !is Producer) {
                                activity.mDialogSafeMode.upDateCurrentSpeaker(
                                    content.user()?.iNickname.toString()
                                )
                            }

                            activity.mVideoModeManager.dealWithContent(true, content, false)
                        }
                    }
                }
            } else if (contentChangeStatus.source.equals("local", false)) {
                /**本地内容状态变化 */
                if (ConfRoom.getInstance().confIsIntercomMode()) {
                    /**宿舍安全模式 */
                    if (contentChangeStatus.status.equals(
                            "resume",
                            false
                        )
                    ) {
                        /**内容恢复 */
                        if (content.iKind.equals("audio") && !content.remotePaused()) {
                            activity.mCurrentSpeakers.add(content)

                            if (content !is Producer) {
                                activity.mDialogSafeMode.upDateCurrentSpeaker(
                                    content.user()?.iNickname.toString()
                                )
                            }

                            // dealWithContent(true, …) is called only while content.paused() still
                            // reports true after the resume notice.
                            if (content.paused()) {
                                activity.mVideoModeManager.dealWithContent(true, content, false)
                            }

                            // A content without a user passes an empty id to isSelf. onLocalSpeak
                            // fires only when the audio belongs to the local user.
                            if (ConfRoom.getInstance()
                                    .isSelf(content.user()?.id ?: "")
                            ) {
                                KHBEngine.getInstance().confActionListener
                                    ?.onLocalSpeak(true)
                            }
                        }
                    } else if (contentChangeStatus.status.equals(
                            "pause",
                            false
                        )
                    ) {
                        /**内容暂停 */
                        if (content.iKind.equals("audio")) {
                            // Mirrors the remote pause: the content leaves the speakers, and the
                            // label clears once none remain.
                            activity.mCurrentSpeakers.remove(content)
                            if (activity.mCurrentSpeakers.size == 0) {
                                activity.mDialogSafeMode.upDateCurrentSpeaker("")
                            }

                            if (ConfRoom.getInstance()
                                    .isSelf(content.user()?.id ?: "")
                            ) {
                                KHBEngine.getInstance().confActionListener
                                    ?.onLocalSpeak(false)
                            }
                        }
                    }
                }
            }
            // Reached after every branch except the null-content return, so the list reflects the
            // new pause state.
            activity.mUserListDialog.notifyList()
        }
    }

    /**
     * Handles new Producer content (the local streams kept in mLVideoProducer and mLAudioProducer)
     * and new Consumer content. If a focus video is set, the content is matched against its
     * producerId and consumerId. On a match it is shown focused, and processing then continues,
     * because no return follows. For example, with a focus consumerId "c1", a Consumer whose
     * producerId is "c1" matches even when its own id differs.
     */
    override fun onAddContent(content: IContent?, isJoin: Boolean) {
        activity.runOnUiThread {
            /// 当前处于聚焦模式，如果焦点视频已经加载好会直接切换成大屏
            if (ConfRoom.getInstance().focusVideoInfo != null && content != null) {
                /// 如果正在聚焦的参与者不相同，直接忽略
                var b = false
                val producerId = ConfRoom.getInstance().focusVideoInfo?.producerId
                val consumerId = ConfRoom.getInstance().focusVideoInfo?.consumerId

                // A Consumer also matches through the producerId it consumes, so either end of the
                // focused stream triggers focusVideo. A Producer can match only by its own id.
                if (content is Consumer) {
                    b = content.id == consumerId || content.id == producerId ||
                            (content.producerId == consumerId || content.producerId == producerId)
                } else {
                    b = content.id == consumerId || content.id == producerId
                }

                if (b) {
                    activity.mVideoModeManager.focusVideo(
                        ConfRoom.getInstance().focusVideoInfo,
                        content
                    )
                }
            }
            Log.v(
                "KHBActivity99",
                "activityListener onAddContent content = $content  kind = " + content?.iKind + " isJoin = " + isJoin + " "
            )
            activity.logger.debug(
                "activityListener onAddContent content = $content  kind = " + content?.iKind + " isJoin = " + isJoin + " "
            )
            if (content is Producer) {
                val localContent = content
                val lpAppData: ConsumerAppData? = localContent.appData
                // Screen-share producers only refresh the share view, and only when this user is
                // the current sharer. Camera logic is skipped.
                if (lpAppData?.source == "screen") {
                    if (ConfRoom.getInstance().currentSharePeerId == content.user()?.id) {
                        activity.mVideoModeManager.refreshShare(true, "application", content.user())
                    }
                } else if (localContent.kind() == "video") {
                    // Stored before the intercom check. The early return there hands the producer
                    // to the safe-mode dialog and skips pause/resume, view routing and the list
                    // refresh.
                    activity.mLVideoProducer = localContent
                    if (ConfRoom.getInstance().confIsIntercomMode()) {
                        activity.mDialogSafeMode.setVieo(activity.mLVideoProducer)
                        return@runOnUiThread
                    }
                    // Brings the producer's pause state in line with isOpenCamera. It resumes only
                    // if currently paused when the camera should be on, and pauses otherwise.
                    if (activity.isOpenCamera) {
                        if (activity.mLVideoProducer?.paused() == true) activity.mLVideoProducer
                            ?.resume(activity.mLVideoProducer?.appData)
                    } else {
                        activity.logger.debug("pause() K1")
                        activity.mLVideoProducer?.pause(
                            activity.mLVideoProducer?.appData
                        )
                    }
                    // The view changes only with the camera on. In main mode a remotely paused
                    // producer is passed with false so it is not shown, and voice call mode is not
                    // routed.
                    if (activity.isOpenCamera) {
                        if (ConfRoom.getInstance().confIsFreeMode()) {
                            activity.mVideoModeManager.dealWithContent(true, content, isJoin)
                        } else if (ConfRoom.getInstance().confIsBroadcastMode()) {
                            activity.mVideoModeManager.dealWithContent(true, content, isJoin)
                        } else if (ConfRoom.getInstance().confIsMainMode()) {
                            if (localContent.remotelyPaused) activity.mVideoModeManager.dealWithContent(
                                false,
                                content,
                                isJoin
                            ) else activity.mVideoModeManager.dealWithContent(true, content, isJoin)
                        }
                    }
                } else if (localContent.kind() == "audio") {
                    // In intercom mode the microphone is resumed and onLocalSpeak(true) raised
                    // whatever isOpenMic says. In other modes isOpenMic decides between resume and
                    // pause.
                    activity.mLAudioProducer = localContent
                    if (ConfRoom.getInstance().confIsIntercomMode()) {
                        activity.mLAudioProducer?.resume(
                            activity.mLAudioProducer?.appData
                        )
                        KHBEngine.getInstance()
                            .confActionListener
                            ?.onLocalSpeak(true)
                    } else if (activity.isOpenMic) {
                        activity.mLAudioProducer?.resume(
                            activity.mLAudioProducer?.appData
                        )
                    } else {
                        activity.logger.debug("K2 pause()")
                        activity.mLAudioProducer?.pause(
                            activity.mLAudioProducer?.appData
                        )
                    }
                }
            } else if (content is Consumer) {
                activity.logger.debug(
                    "khbActivity get a Consumer " + content.kind + " content ：" +
                            " paused = " + content.paused() + "  remotePause = " + content.remotelyPaused + "  localPause = " + content.localPaused()
                )
                val consumerContent = content

                // Remote screen shares refresh the share view only when the consumer's user is the
                // current sharer. No mode routing follows.
                if (consumerContent.appData?.source == "screen") {
                    if (ConfRoom.getInstance().currentSharePeerId == content.user()?.id) {
                        activity.mVideoModeManager.refreshShare(
                            false,
                            "application",
                            consumerContent.peer
                        )
                    }
                } else if (ConfRoom.getInstance().confIsBroadcastMode()) {
                    // Broadcast video is shown only for broadcast() consumers or when this user is
                    // host or joint host, and never while remotely paused. Broadcast audio is
                    // always passed on.
                    if (consumerContent.iKind == "video") {
                        if (consumerContent.broadcast() || ConfRoom.getInstance()
                                .seltIsHost() || ConfRoom.getInstance().seltIsJointHost()
                        ) {
                            if (!consumerContent.remotelyPaused) activity.mVideoModeManager.dealWithContent(
                                true,
                                content,
                                isJoin
                            )
                        }
                    } else if (consumerContent.iKind == "audio") {
                        activity.mVideoModeManager.dealWithContent(true, content, isJoin)
                    }
                } else if (ConfRoom.getInstance().confIsMainMode()) {
                    // Main mode routes every consumer, passing true or false according to
                    // remotelyPaused instead of dropping paused ones.
                    if (!consumerContent.remotelyPaused) activity.mVideoModeManager.dealWithContent(
                        true,
                        content,
                        isJoin
                    ) else activity.mVideoModeManager.dealWithContent(false, content, isJoin)
                } else if (ConfRoom.getInstance().confIsFreeMode()) {
                    // Free mode shows video unless it is remotely paused. Audio skips the video
                    // manager and is instead resumed automatically if paused.
                    if (consumerContent.iKind == "video") {
                        if (!consumerContent.remotelyPaused) activity.mVideoModeManager.dealWithContent(
                            true,
                            content,
                            isJoin
                        )
                    } else if (consumerContent.iKind == "audio") {
                        //自由模式自动恢复麦克风
                        if (consumerContent.paused()) {
                            activity.logger.debug("khbActivity get a Consumer is paused and need resume!")
                            content.resume(consumerContent.appData)
                        }
                    }
                } else if (ConfRoom.getInstance().confIsIntercomMode()) {
                    // Intercom mode ignores video. A paused audio consumer updates the speaker
                    // label and is resumed, but it is not added to mCurrentSpeakers here.
                    if (consumerContent.iKind == "video") {
                    } else if (consumerContent.iKind == "audio") {
                        //宿舍安全
                        if (consumerContent.paused()) {
                            activity.mDialogSafeMode.upDateCurrentSpeaker(
                                consumerContent.user()?.iNickname ?: ""
                            )
                            content.resume(consumerContent.appData)
                        }
                    }
                } else if (ConfRoom.getInstance().confIsVoiceCallMode()) {
                    // Voice call mode acts only on audio, handing the dialog the stored
                    // mLAudioProducer.
                    when (consumerContent.iKind) {
                        "video" -> {
                        }
                        "audio" -> activity.mDialogVoiceCall.setContent(activity.mLAudioProducer)
                    }
                }
            }
            // Runs for every path except the intercom video-producer return above.
            activity.mUserListDialog.notifyList()
        }
    }

    override fun onRemoveContent(content: IContent?) {
        activity.runOnUiThread {
            activity.logger.debug("activityListener onRemoveContent content = $content")
            // Runs first for any content, including null, so the view drops it before the local
            // flags below are reset.
            activity.mVideoModeManager.dealWithContent(false, content, false)

            content?.let {
                if (it is Producer) {
                    activity.mUserListDialog.notifyList()
                    when (it.kind()) {
                        "video" -> {
                            // Removing a screen-share video producer leaves isOpenCamera, the
                            // camera menu and mLVideoProducer untouched.
                            if (it.appData?.source != "screen") {
                                activity.isOpenCamera = false
                                activity.khbMenuManager.munuDefault("video", activity.isOpenCamera)
                                activity.mLVideoProducer = null
                            }
                        }
                        "audio" -> {
                            // Losing the audio producer marks the microphone closed and resets the
                            // mic menu item to match.
                            activity.isOpenMic = false
                            activity.khbMenuManager.munuDefault("mic", activity.isOpenMic)
                            activity.mLAudioProducer = null
                        }
                    }
                } else if (it is Consumer) {
                    // Remote content removal needs only the list refresh, since the view was
                    // already updated above.
                    activity.mUserListDialog.notifyList()
                }
            }
        }
    }

    override fun onUserLeave(user: IUser?) {
        activity.runOnUiThread {
            activity.logger.debug(
                "activityListener onUserLeave peerId = " + user?.id +
                        " appData = " + user?.iNickname + "离开房间!"
            )
            // Order matters here. The user leaves mJoinUsers before the size check, so the toggle
            // sees the remaining count. For example, with 2 users and one leaving, size becomes 1
            // and setSmallVideo(false) runs before userLeave removes the user's view.
            if (user != null) {
                activity.mJoinUsers.remove(user.id)
                activity.mUserListDialog.removeUser(user)
                /** 先转换大屏 */
                if (activity.mJoinUsers.size < 2 && activity.mMoreDialog != null) activity.mMoreDialog
                    .setSmallVideo(false)

                // If the leaving user was sharing, the share id is cleared and the share view
                // closed before the user's video is removed.
                if (user.id == ConfRoom.getInstance().currentSharePeerId) {
                    ConfRoom.getInstance().currentSharePeerId = ""
                    activity.mVideoModeManager.closeShare()
                }

                /** 后移除用户 */
                activity.mVideoModeManager.userLeave(user)
            }
        }
    }

    override fun onUserJoin(user: IUser) {
        activity.runOnUiThread {

            Log.v(
                "KHBActivity99",
                "activityListener onUserJoin peerId = " + user.id + " appData = " + user.iNickname + "加入房间!}"
            )

            activity.logger.debug(
                "activityListener onUserJoin peerId = " + user.id +
                        " appData = " + user.iNickname + "加入房间!}"
            )

            // LPeer is recorded as ConfRoom's local user with isOW taken from the activity. For a
            // remote Peer, isOW is true only when confConfigExtra exists and isCreateUser equals
            // 1.
            if (user is LPeer) {
                user.isOW = activity.isOW;

                ConfRoom.getInstance().localUser = user
            } else if (user is Peer) {
                user.isOW =
                    ConfRoom.getInstance().confConfigExtra?.isCreateUser == 1
            }

            // A user without app data is not waiting.
            Log.v("useriswait99", user.peerAppData?.iswait.toString() + "")
            // A waiting user gets no video slot but is still stored in mJoinUsers and the list
            // dialog below.
            if (user.peerAppData?.iswait != true) {
                activity.mVideoModeManager.userJoin(user)
                Log.v("useriswait99", user.peerAppData?.iswait.toString() + "")
            }

            // The last joining user flagged as host becomes currentHostPeerId.
            if (user.isHost) {
                ConfRoom.getInstance().currentHostPeerId = user.id
            }
            // Keyed by id, so a repeated join with the same id replaces the earlier entry instead
            // of raising the count.
            activity.mJoinUsers[user.id] = user
            activity.mUserListDialog.addUser(user)

            /** 这边处理显示管理员的等候室提示 */
            if (user.peerAppData?.iswait == true && !activity.mUserListDialog.isShowDialog) {
                if (ConfRoom.getInstance().isHost) {
                    activity.findViewById<RelativeLayout>(R.id.rl_wait_info).visibility =
                        View.VISIBLE
                    val handler = UserJoinHandler(activity)
                    handler.sendEmptyMessageDelayed(10, 5000)

                    activity.findViewById<TextView>(R.id.tv_w_info).text =
                        "当前等候室已有" + activity.mUserListDialog.mUserWaitDatas.size + "人等候"
                }
            }

            // The same two-user threshold that onUserLeave uses to turn small video back off.
            if (activity.mJoinUsers.size >= 2 && activity.mMoreDialog != null) activity.mMoreDialog
                .setSmallVideo(true)
            // A user already sharing when they join sets currentSharePeerId, hides the bottom chat
            // layout and opens the share view. isSelf tells the manager whether the share is
            // local.
            if (user.isShare) {
                ConfRoom.getInstance().currentSharePeerId = user.id
                activity.findViewById<FrameLayout>(R.id.layoutUserListBottomChat).visibility =
                    View.GONE
                activity.mVideoModeManager.openShare(
                    ConfRoom.getInstance().isSelf(user.id),
                    user.shareType, user
                )
            }

            // 自己正在共享时，通知白板有新用户加入
            if (ConfRoom.getInstance().selfIsShare()) {
                // Handler() binds to the current looper, which is the UI thread here. The RxBus
                // event is posted 2 s later with the new user's id.
                val handler = Handler()
                handler.postDelayed({
                    val data = WhiteboardEventData("new_user_join", user.id)
                    RxBus.send(data)
                }, 2000)
            }

            // In main mode each join re-decides the lock from the joining user alone: unlocked for
            // host or joint host, locked otherwise, so the most recent join wins.
            if (ConfRoom.getInstance().confIsMainMode()) {
                /**主讲模式 */
                if (user.isHost || user.isJointHost) {
                    activity.mVideoModeManager.lockLayout(false)
                } else {
                    activity.mVideoModeManager.lockLayout(true)
                }
            }
        }
    }

}
