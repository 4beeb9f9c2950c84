/*
 * Receives a broadcast, cancels the notification whose id arrives as the int extra keyed by TYPE,
 * then matches the intent action against notification_clicked.
 */
package com.fenronix.khbuilib.brodcast

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationBroadcastReceiver : BroadcastReceiver() {

    val TYPE = "type"

    /**
     * 广播监听通知栏点击事件
     * type -- 通知栏id intExtra
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        val type = intent?.getIntExtra(TYPE,-1)
        // The lookup returns -1 when the extra is absent, and in that case no notification is
        // cancelled.
        if (type != -1) {
            (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(type!!)
        }
        when(action) {
            "notification_clicked" -> {
                // todo 通知栏点击事件
            }
        }
    }

    /**
     * 通知栏点击事件方法
     */
    private fun onNotificationClick() {
        // todo 判断是什么事件
    }
}
