/*
 * Keeps one lazily created shared instance that starts and stops the background service, using the
 * stored Intent as its only record that a start was made.
 */
package com.fenronix.khbuilib.utils

import android.content.Context
import android.content.Intent
import com.fenronix.khbuilib.service.KHBService

class NotificationUtils {
    companion object {
        const val CHANNEL_ID_BACK_CONF = "notification_back_conf"
        const val ID_ID_BACK_CONF: Int = 1
        private val lazyInstance = lazy {
            NotificationUtils()
        }

        @get:JvmName("instanceValue")
        val instance by lazyInstance

        @JvmStatic
        fun getInstance(): NotificationUtils = instance

    }


    /**
     * Null means no start is recorded; send sets it and cancel clears it.
     */
    var khbService: Intent? = null

    /**
     * Starts the background service unless it is already started.
     */
    fun sendBackServiceNotification(context: Context) {
        // Repeat calls stop here, so the service is started once until cancel clears the field.
        if (khbService != null) {
            return
        }
        khbService = Intent(context, KHBService::class.java)
        context.startService(khbService)

    }

    fun cancelBackServiceNotification(context: Context) {
        // Does nothing when no start is recorded; clearing afterwards lets a later send start it
        // again.
        khbService?.let {
            context.stopService(it)
            khbService = null
        }

    }

}
