/*
 * Gives the tip dialog fragments one window setup to call from onCreateView: no title bar, no
 * decor padding, full width and wrap-content height, centred, with the bottom dialog animation and
 * an empty colour drawable behind the content.
 */
package com.fenronix.khbuilib.ui

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import com.fenronix.khbuilib.R

/**
 * Base of the small centred tip dialogs: no title, full width, wrap height, transparent frame.
 */
open class TipDialogFragment : CompatBaseDialogFragment() {
    protected fun configDialog() {
        // A window feature can only be requested before content is set, so this must run before
        // the fragment's view becomes the dialog's content; each !! throws when there is no dialog
        // or window yet.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        lp.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = lp
        window.setBackgroundDrawable(ColorDrawable())
    }
}
