// Hand-written replacement for the Kotlin Android Extensions synthetic accessors of
// layout activity_meeting_set (the compiler plugin does not exist for Kotlin 2).
package kotlinx.android.synthetic.main.activity_meeting_set

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import com.fenronix.khbuilib.R

/**
 * Each property calls findViewById on every read and caches nothing, so keeping one lookup in a
 * local avoids repeated tree walks. The declared type is not checked against the layout, so a view
 * of another class fails on read. Reading one before setContentView, or where the layout lacks the
 * id, also fails at that read.
 */
val Activity.mOpenResolution: Switch get() = findViewById(R.id.mOpenResolution)
val Activity.mVideoJingXSwitch: Switch get() = findViewById(R.id.mVideoJingXSwitch)
val Activity.mVideoTianC: Switch get() = findViewById(R.id.mVideoTianC)
val Activity.mWaitLockSwitch: Switch get() = findViewById(R.id.mWaitLockSwitch)
val Activity.mQZEnableHDVideo: Switch get() = findViewById(R.id.mQZEnableHDVideo)
val Activity.mEnableHDVideo: Switch get() = findViewById(R.id.mEnableHDVideo)
val Activity.mEnableHDVideo265: Switch get() = findViewById(R.id.mEnableHDVideo265)
val Activity.mRoomLockSwitch: Switch get() = findViewById(R.id.mRoomLockSwitch)
val Activity.mShareSwitch: Switch get() = findViewById(R.id.mShareSwitch)
val Activity.mShareModeSwitch: Switch get() = findViewById(R.id.mShareModeSwitch)
val Activity.mVideoRotationSwitch: Switch get() = findViewById(R.id.mVideoRotationSwitch)
/**
 * The generic findViewById takes its type from each declaration, so Spinner, LinearLayout,
 * TextView and RadioGroup work the same way as the Switch properties.
 */
val Activity.spinnder: Spinner get() = findViewById(R.id.spinnder)
val Activity.spinnder2: Spinner get() = findViewById(R.id.spinnder2)
val Activity.ll_wait: LinearLayout get() = findViewById(R.id.ll_wait)
val Activity.tv_finish: TextView get() = findViewById(R.id.tv_finish)
val Activity.raidogroup_qzgaoqing: RadioGroup get() = findViewById(R.id.raidogroup_qzgaoqing)
val Activity.raidogroup_gaoqing: RadioGroup get() = findViewById(R.id.raidogroup_gaoqing)
