// Hand-written replacement for the Kotlin Android Extensions synthetic accessors of
// layout view_show_video (.view form; the compiler plugin does not exist for Kotlin 2).
package kotlinx.android.synthetic.main.view_show_video.view

import android.view.View
import android.widget.FrameLayout
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.view.NoTouchViewPager

/**
 * Both search this view's subtree on every call. The receiver must be the inflated view_show_video
 * root or one of its ancestors.
 */
val View.vsvViewPager: NoTouchViewPager get() = findViewById(R.id.vsvViewPager)
val View.flShareGroup: FrameLayout get() = findViewById(R.id.flShareGroup)
