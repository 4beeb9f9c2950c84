/*
 * A bare screen whose first button broadcasts an intent with action "com.xiao.qaoqing" and a
 * boolean extra shengji set to true, while the second button just finishes the activity.
 */
package com.fenronix.khbuilib.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.fenronix.khbuilib.R

class ActivityQuiteMeet:BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView( R.layout.activity_quite_meet)
        findViewById<Button>(R.id.btn_shengji).setOnClickListener { sendBroadcast(Intent( "com.xiao.qaoqing").putExtra("shengji", true )) }
        findViewById<Button>(R.id.btn_quite).setOnClickListener {
            finish()
        }
    }
}
