package com.fenronix.khbuilib.ui.view

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Opens a file picker for a whiteboard page; the picked files go back through [filePathCallback].
 */
interface WhiteboardFileChooser {
    /**
     * Mirrors WebChromeClient.onShowFileChooser, so a WebChromeClient can pass its arguments
     * straight on; any of the three may be null.
     */
    fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    )
}
