/*
 * Reacts to connection state strings by updating the meeting screen. It shows a status overlay
 * while connecting or reconnecting, and finishes the activity on timeout or a failed reconnect. On
 * connect it opens the mode-specific dialog and, for waiting users, the wait panel. Calls after
 * the activity is destroyed are ignored, and states with no branch are only logged.
 */
package com.fenronix.khbuilib.ui

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.utils.NotificationUtils
import com.fenronix.media.app.listener.NetworkStateListener

class KHBWaitNetworkStateListener(
    private val activity: MeetingActivity
): NetworkStateListener {

    override fun onNetworkState(
        state: String,
        msg: String?
    ) {
        if (activity.isDestroyed) {
            return
        }
        activity.logger.debug("networkStateListener onNetwork state = $state")
        when (state) {
            "EVENT_DISCONNECT" ->{
                activity.mVideoModeManager.switchMode("gallery")
                // Handler() binds to the calling thread's looper. The gallery switch happens at
                // once, while reconnect handling and the disconnect message run 500 ms later.
                val handler = Handler()
                handler.postDelayed({
                    activity.onReconnectDeal()
                    activity.showStateView("断开连接...")
                }, 500)
            }
            "EVENT_CONNECTING" -> {
                activity.showStateView(activity.resources.getString(R.string.loading))
            }
            "EVENT_CONNECT_TIMEOUT" -> {
                // Timeout and a failed reconnect both show a toast and then close the screen; a
                // connect error does nothing.
                activity.showShortToast("连接超时!")
                activity.finish()
            }
            "EVENT_CONNECT_ERROR" -> {}
            "EVENT_CONNECT" -> {
                NotificationUtils.getInstance().sendBackServiceNotification(activity.context)
                // Intercom mode takes precedence: the voice-call dialog opens only when intercom
                // mode is off, and both dialogs are titled with the room ID.
                if(ConfRoom.getInstance().confIsIntercomMode()){
                    activity.mDialogSafeMode.setTitile(activity.roomID)
                    activity.mDialogSafeMode.show(
                        activity.getSupportFragmentManager(),
                        "DialogSafeMode"
                    )
                }else{
                    if(ConfRoom.getInstance().confIsVoiceCallMode()){
                        activity.mDialogVoiceCall.setTitile(activity.roomID)
                        activity.mDialogVoiceCall.show(
                            activity.getSupportFragmentManager(),
                            "DialogVoiceCall"
                        )
                    }
                }
                // Waiting users get the wait panel in place of the state overlay, filled with the
                // meeting name and room ID. The leave button releases and then finishes, and voice
                // is disconnected right after connecting.
                if(activity.isWait) {
                    activity.findViewById<RelativeLayout>(R.id.rlFullStateShow).visibility =
                        View.GONE
                    activity.findViewById<RelativeLayout>(R.id.rl_wait).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_meetname).text = activity.meetName
                    activity.findViewById<TextView>(R.id.tv_roomid).text = activity.roomID
                    val btn_leave = activity.findViewById<TextView>(R.id.btn_leave)
                    btn_leave.setOnClickListener(View.OnClickListener {
                        activity.leaveRelease()
                        activity.finish()
                    })
                    //app连接成功后断开mic
                    activity.app?.disconnectVoice()
                }
            }
            "EVENT_RECONNECTING" -> {
                activity.showStateView("重新连接中...")
            }
            "EVENT_RECONNECT" -> {
                activity.showShortToast("重连成功!")

            }
            "EVENT_RECONNECT_FAILED" -> {
                activity.showShortToast("重连失败!")
                activity.finish()
            }
        }
    }
}
