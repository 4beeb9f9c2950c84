package com.fenronix.khbuilib.utils

import android.graphics.Bitmap

/** Receives a picture taken of a view. */
interface ViewShotCallback {
    /**
     * [bitmap] is non-null; this callback is never told about failures.
     */
    fun onShotComplete(bitmap: Bitmap)
}
