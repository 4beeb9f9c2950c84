/*
 * Keeps an ongoing, low-importance notification on screen through a foreground service.
 * onStartCommand reads the engine's notification config on every start and, on Android O and
 * later, first makes sure the channel exists. It then wraps a reorder-to-front intent for
 * KHBActivity in a PendingIntent and calls startForeground. The notification id and the
 * PendingIntent request code are the same constant. onDestroy takes the notification away again.
 */
package com.fenronix.khbuilib.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.ui.KHBActivity
import com.fenronix.khbuilib.utils.NotificationUtils

/**
 * Keeps the meeting in the foreground while the user is elsewhere: a "back to the meeting"
 * notification built from [KHBEngine.notificationConfig]; tapping it brings the meeting screen back.
 * Started and stopped by [NotificationUtils].
 */
class KHBService : Service() {

    /**
     * Binding is refused, so the service only runs through start and stop calls.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val config = KHBEngine.getInstance().notificationConfig
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O on; before that the builder's channel id is ignored.
        // If no config is set, the channel name falls back to an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(NotificationUtils.CHANNEL_ID_BACK_CONF, config?.contentTitle ?: "",
                    NotificationManager.IMPORTANCE_LOW)
            )
        }
        // REORDER_TO_FRONT brings an existing meeting screen forward instead of stacking a new
        // one. NEW_TASK is needed because the launch comes from outside an activity.
        val back = Intent(this, KHBActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK)
        // UPDATE_CURRENT replaces an earlier PendingIntent with the same request code instead of
        // keeping a stale one. IMMUTABLE is required for apps targeting Android 12 and later.
        val pending = PendingIntent.getActivity(this, NotificationUtils.ID_ID_BACK_CONF, back,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(this, NotificationUtils.CHANNEL_ID_BACK_CONF)
            .setContentTitle(config?.contentTitle)
            .setContentText(config?.contentText)
            .setSmallIcon(config?.icon ?: applicationInfo.icon)
            .setContentIntent(pending)
            .setOngoing(true)
            .build()
        startForeground(NotificationUtils.ID_ID_BACK_CONF, notification)
        // NOT_STICKY keeps the system from restarting the service, and so reposting the
        // notification, after the process is killed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Passing true also removes the notification, so it does not outlive the service.
        stopForeground(true)
        super.onDestroy()
    }
}
