package com.fenronix.khbuilib.ui.wm

/**
 * Click on the video area: a View for a plain tap, 2 for the share button, 3 to close the upload
 * panel, or null.
 */
interface LocalClickListener {
    /**
     * Callers tell the cases apart by the type of [any]: a View, the Int 2 or 3, or null.
     */
    fun onClick(any: Any?)
}
