/*
 * Downloads an image and decodes it into a Bitmap, returning null for a malformed URL, a non-200
 * status, an undecodable body or an I/O error.
 */
package com.fenronix.khbuilib.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class HttpBitmapUtils {
    fun downBitmap(urlPath: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val url = URL(urlPath)
            val conn = url.openConnection()
            // A URL whose connection is not HTTP fails this cast with ClassCastException, which is
            // not caught here.
            val httpConn = conn as HttpURLConnection
            //设置连接超时时间
            httpConn.connectTimeout = 60 * 1000
            //设置读取数据超时时间
            httpConn.readTimeout = 60 * 1000
            if (httpConn.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = httpConn.inputStream
                // use closes the stream even if decoding throws.
                bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            }
            httpConn.disconnect()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bitmap
    }
}
