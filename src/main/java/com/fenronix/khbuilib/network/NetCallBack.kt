package com.fenronix.khbuilib.network

import android.graphics.Bitmap

/**
 * Result of an [AsyncControl] request, delivered on the main thread by [HttpAsync]: a text reply
 * with the extras that travelled with the request, a bitmap for an image download, or an error.
 */
interface NetCallBack {
    fun resultStr(extra: HashMap<String, String>?, result: String?)

    fun error(msg: String?)

    fun resultBitmap(bitmap: Bitmap?)
}
