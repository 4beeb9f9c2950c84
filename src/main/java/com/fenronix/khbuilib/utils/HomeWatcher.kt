/*
 * Registers a broadcast receiver for system-dialog closing between startWatch and stopWatch, and
 * turns the broadcast's "reason" extra into home or long-press callbacks on the one listener set.
 * The registered flag makes repeated start or stop calls do nothing, so unregisterReceiver is only
 * called for a registered receiver.
 */
package com.fenronix.khbuilib.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Watches the home key through the system's ACTION_CLOSE_SYSTEM_DIALOGS broadcast ("homekey" for a
 * press, "recentapps" for a long press) between [startWatch] and [stopWatch].
 */
class HomeWatcher(private val context: Context) {
    private var listener: OnHomePressedListener? = null
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != Intent.ACTION_CLOSE_SYSTEM_DIALOGS) return
            // Any other reason, or a missing extra, is ignored; with no listener set, events are
            // dropped.
            when (intent.getStringExtra("reason")) {
                "homekey" -> listener?.onHomePressed()
                "recentapps" -> listener?.onHomeLongPressed()
            }
        }
    }

    fun setOnHomePressedListener(listener: OnHomePressedListener) {
        this.listener = listener
    }

    fun startWatch() {
        if (!registered) {
            context.registerReceiver(receiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            registered = true
        }
    }

    fun stopWatch() {
        if (registered) {
            context.unregisterReceiver(receiver)
            registered = false
        }
    }
}
