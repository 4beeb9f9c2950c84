/*
 * Dispatches clicks from the user list. The extras string is matched by substring and, together
 * with the type of the clicked data, selects the action: video selection, remote recording start
 * or stop, a local media toggle, a broadcast or a layout switch. Branches that end in return skip
 * the list refresh at the bottom, and all other branches fall through to notifyList.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.ui.adapter.OnUserItemClickListener
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.Producer
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

 class UserItemClickListener(private val activity: KHBActivity) : OnUserItemClickListener {
    override fun onClick(data: Any?, extras: String) {
        when {
            // This check runs first for any data. Because "cancleselectVideo" also contains
            // "selectVideo", placing it after the IContent branch would select the item instead of
            // clearing the selection with null.
            extras.contains("cancleselectVideo") -> {
                activity.mVideoModeManager.selectVideoInActive(null)
                return
            }
            data is IContent -> {
                when {
                    // Producer and Consumer follow the same path: VideoRecordAction gets 1 for
                    // start and 0 for stop, then client or clientStop receives the peer id and
                    // room id. Any other IContent does nothing but still returns.
                    extras.contains("startvideo") -> {
                        if(data is Producer){
                            MsgSendTransferStation.getInstance().VideoRecordAction(data.peerId,1);
                            activity.client(data.peerId, activity.roomID)
                        }else if(data is Consumer){
                            MsgSendTransferStation.getInstance().VideoRecordAction(data.peerId,1);

                            activity.client(data.peerId, activity.roomID)
                        }
                        return
                    }
                    extras.contains("stopvideo") ->{
                        if(data is Producer){
                            MsgSendTransferStation.getInstance().VideoRecordAction(data.peerId,0);

                            activity.clientStop(data.peerId, activity.roomID)
                        }else if(data is Consumer){
                            MsgSendTransferStation.getInstance().VideoRecordAction(data.peerId,0);

                            activity.clientStop(data.peerId, activity.roomID)
                        }
                        return
                    }
                    extras.contains("selectVideo") ->{
                        activity.mVideoModeManager.selectVideoInActive(data)
                        return
                    }
                    else -> {
                        // Unmatched extras toggle content, and they count as open when they
                        // contain "open" anywhere; for example, "close" gives false.
                        val open = extras.contains("open")
                        activity.mVideoModeManager.dealWithContent(open, data, false)


                        // Only a Producer updates the menu. An audio toggle changes the mic flag
                        // only when ConfRoom allows unmuting, while a video toggle always sets the
                        // camera flag.
                        if (data is Producer) {
                            if (data.iKind == "audio") {
                                if (ConfRoom.getInstance().isAllowRelieveMute()) {
                                    activity.isOpenMic = open
                                    activity.khbMenuManager.munuDefault("mic", activity.isOpenMic)
                                }

                            } else if (data.iKind == "video") {
                                activity.isOpenCamera = open
                                activity.khbMenuManager.munuDefault("video", activity.isOpenCamera)
                            }
                        }
                    }
                }


            }

            // With no data, the extras name a local action. Only audio-open is gated by
            // isAllowRelieveMute. initLocalMedia gets (false,false) to open, (true,false) for an
            // audio broadcast and (false,true) for a video broadcast.
            data == null -> {
                when {

                    extras.contains("local-audio-open") -> {
                        if (ConfRoom.getInstance().isAllowRelieveMute()) {
                            activity.isOpenMic = true
                            activity.app?.initLocalMedia(false, false)
                            activity.khbMenuManager.munuDefault("mic", activity.isOpenMic)
                        }

                    }
                    extras.contains("local-video-open") -> {

                        activity.isOpenCamera = true
                        activity.app?.initLocalMedia(false, false)
                        activity.khbMenuManager.munuDefault("video", activity.isOpenCamera)

                    }
                    extras.contains("local-audio-broadcast") -> {
                        activity.isOpenMic = true
                        activity.app?.initLocalMedia(true, false)
                        activity.khbMenuManager.munuDefault("mic", activity.isOpenMic)
                    }
                    extras.contains("local-video-broadcast") -> {

                        activity.isOpenCamera = true
                        activity.app?.initLocalMedia(false, true)
                        activity.khbMenuManager.munuDefault("video", activity.isOpenCamera)

                    }
                }
            }

            // Here the extras carry the mode name, which is applied locally and then sent through
            // changeLayout.
            data is String && data == "视图" -> {
                activity.mVideoModeManager.switchMode(extras)
                MsgSendTransferStation.getInstance().changeLayout(extras)
            }

        }


        activity.mUserListDialog.notifyList()
    }
}
