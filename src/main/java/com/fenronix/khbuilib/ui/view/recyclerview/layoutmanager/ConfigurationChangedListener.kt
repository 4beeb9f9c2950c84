package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.res.Configuration

/** Told when the list's configuration (orientation) changes. */
interface ConfigurationChangedListener {
    /**
     * Called after RecyclerView's own handling of the change has run.
     */
    fun onConfigurationChanged(newConfig: Configuration)
}
