package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The video list: a RecyclerView that reports configuration changes to its listener and carries
 * the [PagingScrollHelper] that pages it.
 */
class MyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var pagingScrollHelper: PagingScrollHelper? = null

    /**
     * Holds one listener only; setting another replaces the previous one.
     */
    private var configurationChangedListener: ConfigurationChangedListener? = null

    fun setConfigurationChangedListener(listener: ConfigurationChangedListener) {
        configurationChangedListener = listener
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The super call runs first, so the listener sees a view already updated for the new
        // configuration.
        super.onConfigurationChanged(newConfig)
        configurationChangedListener?.onConfigurationChanged(newConfig)
    }
}
