// Hand-written replacement for the Kotlin Android Extensions synthetic accessors of
// layout item_video_mode_l_gallery (.view form; the compiler plugin does not exist for Kotlin 2).
package kotlinx.android.synthetic.main.item_video_mode_l_gallery.view

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.fenronix.khbuilib.R

/**
 * This searches only this view's subtree, so call it on the inflated item view, not on its
 * activity.
 */
val View.vmgVPVideo: ViewPager get() = findViewById(R.id.vmgVPVideo)
