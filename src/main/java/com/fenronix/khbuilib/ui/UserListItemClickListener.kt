/*
 * Turns clicks in the user list into media actions on a KHBWaitActivity, chosen by the clicked
 * item's type and by substrings of the extras tag. A content item can start or stop subscribing to
 * a producer's video, select the active video, or be opened or closed, which also updates the mic
 * or camera flag and its menu. A null item opens or broadcasts local audio or video. The matching
 * string item switches the layout both locally and for the room. Every path that does not return
 * early ends by refreshing the user list dialog.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.ui.adapter.OnUserItemClickListener
import com.fenronix.media.IContent
import com.fenronix.media.Producer
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

class UserListItemClickListener(private val activity: KHBWaitActivity) : OnUserItemClickListener {

   override fun onClick(data: Any?,extras: String) {
        var isCheck: Boolean
        if (data is IContent){
            // Tags are tested with contains in this order, and each match returns before
            // notifyList runs, so a tag holding several keywords acts only on the first one found.
            if (extras.contains("startvideo")) {
                //订阅
                if (data is Producer){
                    activity.client(
                        data.peerId,
                        activity.roomID
                    )
                }
                return
            }
            if (extras.contains("stopvideo")){
                if (data is Producer){
                    activity.clientStop(
                        data.peerId,
                        activity.roomID
                    )
                }
                return
            }
            if (extras.contains("selectVideo")){
                activity.mVideoModeManager.selectVideoInActive(data)
                return
            }
           // Any tag containing "open" counts as opening the content; every other tag closes it.
           isCheck = extras.contains("open")
            activity.mVideoModeManager.dealWithContent(isCheck, data, false)

            //处理开启操作
           if (data is Producer){
               if (data.iKind == "audio") {
                   // Audio changes the mic flag and menu only when the room allows unmuting, while
                   // video changes the camera state without that check.
                   if (ConfRoom.getInstance().isAllowRelieveMute()) {
                       activity.isOpenMic = isCheck
                       activity.khbMenuManager.munuDefault("mic", activity.isOpenMic)
                   }
               } else if (data.iKind == "video") {
                   activity.isOpenCamera = isCheck
                   activity.khbMenuManager.munuDefault("video", activity.isOpenCamera)
               }

           }

        }else if (data ==null){
            //处理 底部设备
            if (extras.contains("local-audio-open")) {
                //相当于打开了音频设备
                if (ConfRoom.getInstance().isAllowRelieveMute()) {
                    activity.isOpenMic = true
                    // If app is null, local media is not started, yet the mic flag and the menu
                    // are still set.
                    activity.app?.initLocalMedia(false, false)
                    activity.khbMenuManager.munuDefault("mic", activity.isOpenMic)
                }

            } else if (extras.contains("local-video-open")) {
                activity.isOpenCamera = true
                activity.app?.initLocalMedia(false, false)
                activity.khbMenuManager.munuDefault("video", activity.isOpenCamera)

            } else if (extras.contains("local-audio-broadcast")) {
                //相当于打开了音频设备
                activity.isOpenMic = true
                // Only the first flag is true here and only the second in the video broadcast
                // branch, while both open branches pass false twice; this branch also skips the
                // isAllowRelieveMute check.
                activity.app?.initLocalMedia(true, false)
                activity.khbMenuManager.munuDefault("mic", activity.isOpenMic)
            } else if (extras.contains("local-video-broadcast")) {
                activity.isOpenCamera = true
                activity.app?.initLocalMedia(false, true)
                activity.khbMenuManager.munuDefault("video", activity.isOpenCamera)
            }
        }else if (data is String){
            if (data == "视图"){
                activity.mVideoModeManager.switchMode(extras)
                // The same extras value selects the local mode and is sent to the room as the new
                // layout.
                MsgSendTransferStation.getInstance().changeLayout(extras)
            }
        }

        activity.mUserListDialog.notifyList()
    }

}
