/*
 * Base for dialogs that fill the whole window, animate in from the bottom and close on a tap on
 * their root view. The window is set up in onCreateView, once the dialog exists. Side padding is
 * then applied in onStart and reapplied on every configuration change: wide in landscape and
 * narrow in portrait, so the visible content narrows toward the centre when the device is turned
 * sideways.
 */
package com.fenronix.khbuilib.ui

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.fenronix.khbuilib.R

open class BaseDialogFragment : CompatBaseDialogFragment() {

    private fun configDialog() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)

        val window : Window? = dialog!!.getWindow()
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.getAttributes()
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.BottomDialogAnimation
        window.setAttributes(lp)
        window!!.setBackgroundDrawable(ColorDrawable())
    }

    private fun getWidthByOrientation(): Int {
        val orientation = context?.resources?.configuration?.orientation
        val widthPixels = context?.resources?.displayMetrics?.widthPixels
        // Landscape with known metrics gives half the screen width, for example 1920 px becomes
        // 960; every other case falls back to MATCH_PARENT.
        if(orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE){
            if(widthPixels != null) {
                return widthPixels / 2
            }else{
                return ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun getPaddingByOrientation(): Int {
        val orientation = context?.resources?.configuration?.orientation
        val widthPixels = context?.resources?.displayMetrics?.widthPixels
        if(orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE){
            if(widthPixels != null) {
                // Integer division runs first: at 1920 px wide, 1920 / 7 = 274, times 2 gives 548
                // px on each side, leaving about 824 px for content.
                return widthPixels / 7 * 2
            }else{
                return 0
            }
        }
        if(widthPixels != null) {
            // Portrait keeps a thin margin, for example 1080 / 40 = 27 px per side; without a
            // context both branches return 0.
            return widthPixels / 40
        } else {
            return 0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        changePadding()
        // The root fills the window, so taps that reach it, including those on the side padding,
        // dismiss the dialog.
        getView()?.setOnClickListener {
            dismiss()
        }
        super.onStart()
    }

    private fun changePadding() {
        getView()?.setPadding(getPaddingByOrientation(), 0, getPaddingByOrientation(), 10)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        changePadding()
    }

}
