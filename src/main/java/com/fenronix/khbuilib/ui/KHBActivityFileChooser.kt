/*
 * Handles a WebView file-chooser request by storing its callback on the meeting activity, then
 * launching a system picker for any openable file; the pick returns to that activity under a fixed
 * request code.
 */
package com.fenronix.khbuilib.ui

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.fenronix.khbuilib.ui.view.WhiteboardFileChooser

// 文件选择器
internal class KHBActivityFileChooser(private val activity: MeetingActivity) : WhiteboardFileChooser {
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // Answering the earlier pending callback with null ends that request before it is
        // replaced, so it is not left unanswered.
        activity.mFilePathCallback?.onReceiveValue(null) // 释放 mFilePathCallback
        activity.mFilePathCallback = filePathCallback

        val acceptTypes = fileChooserParams?.acceptTypes
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Accepts every MIME type.
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        // The chosen file comes back to the activity with this request code.
        activity.startActivityForResult(intent, KHBActivity.SELECT_FILE_REQUEST_CODE)
    }

}
