/*
 * Hosts the meeting whiteboard and document-sharing pages in a WebView and relays whiteboard bus
 * events into the page's onMessage function. openShare subscribes to RxBus and loads the bundled
 * asset page for the share type. Events that arrive before the page reports it has loaded are
 * queued in msgDatas. The queue is flushed by update, either when the page calls back through the
 * JavaScriptMethods bridge or after onPageFinished sends the room configuration. release clears
 * the queue, resets isInit and drops the bus subscription.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.bean.WhiteboardEventData
import com.fenronix.media.handlers.registerInBus
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

/**
 * Whiteboard web view
 *
 * @param context
 * @param attrs
 */
class WhiteboardWebView(context: Context?, attrs: AttributeSet?) :
    WebView(context, attrs) {
    /**
     * Share-type strings compared against bus event types, the openShare argument and the room's
     * current document type.
     */
    companion object {
        const val SHARE_TYPE_WHITEBOARD = "whiteboard"
        const val SHARE_TYPE_DOCUMENT = "document"
        const val SHARE_TYPE_DOCUMENT_CLOUD = "document-cloud"
        const val SHARE_TYPE_DOCUMENT_LOCAL = "document-local"
        const val SHARE_TYPE_DOCUMENT_PICTURE = "document-picture"
        const val SHARE_TYPE_COULDDOC = "cloud-doc"
        const val SHARE_TYPE_LOCALDOC = "local-doc"
    }

    /**
     * When true, skips page scripting: no setShare call or message delivery, and no sendHistDraw
     * on a new join.
     */
    var isTest = false
    /**
     * Set only by the page's loaded callback and reset by release; while false, incoming messages
     * are queued rather than sent.
     */
    var isInit = false
    var setShare = false
    var localShare = false
    var jsm: JavaScriptMethods? = null
    var whiteboardClickListener: WhiteboardClickListener? = null
    /**
     * The JVM name is changed because the property already generates a setter with this exact
     * signature, so Java callers use whiteboardClickListenerTo.
     */
    @JvmName("whiteboardClickListenerTo") fun setWhiteboardClickListener(listener: WhiteboardClickListener?) { whiteboardClickListener = listener }
    private var whiteboardFileChooser: WhiteboardFileChooser? = null

    /**
     * Pending page messages. update sends the whole list and then empties it, so each message is
     * delivered once even when both the loaded callback and onPageFinished flush it.
     */
    @Volatile
    private var msgDatas: ArrayList<String?>? = ArrayList()
    private var logger = Logger("WhiteboardWebView")
    /**
     * The constructing thread; update compares against it to decide whether evaluateJavascript
     * must be posted to the view's handler.
     */
    private lateinit var currentThread: Thread


    init {
        currentThread = Thread.currentThread()

        this.settings.javaScriptEnabled = true
        this.settings.domStorageEnabled = true
        this.settings.allowFileAccessFromFileURLs = true
        this.settings.allowFileAccess = true
        this.settings.setSupportZoom(true)
        this.settings.builtInZoomControls = true
        this.settings.useWideViewPort = true
        this.settings.loadWithOverviewMode = true
        this.settings.allowUniversalAccessFromFileURLs = true
        this.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // Bridge object exposed to page scripts under the name Share; its listener turns page
        // callbacks into the load flag, a queue flush and forwarded clicks.
        jsm = JavaScriptMethods(context, this)
        jsm!!.setOnClickListener(object : WhiteboardClickListener {
            // Its calling thread is not fixed, so update checks the thread before running any
            // script.
            override fun onWhiteboardLoaded() {
                logger.debug("onWhiteboardLoaded onWhiteboardLoaded update " + Thread.currentThread())
                isInit = true
                if (msgDatas != null && msgDatas!!.size > 0) {
                    update(this@WhiteboardWebView.msgDatas!!)
                }
            }

            override fun onWhiteboardClick(type: Int, data: String) {
                whiteboardClickListener?.onWhiteboardClick(type, data)
            }
        })

        // isTest can only be changed after construction, so it is still false here and the bridge
        // is always registered.
        if (!isTest) {
            this.addJavascriptInterface(jsm, "Share")
        }

        this.webViewClient = MyWebViewClient()
        this.webChromeClient = MyWebChromeClient()

        this.setShare = true
    }

    /**
     * Sends the queued messages to the page, posting to the view's thread when called from another one
     */
    @Synchronized
    private fun update(msgs: ArrayList<String?>) {
        if (!isTest) {
            logger.debug("update " + msgs + " " + Thread.currentThread())
            for (temp in msgs) {
                logger.debug("update msg = $temp")
                // Replaces literal backslash-n sequences, not newline characters: the text a\nb
                // becomes a<br>b.
                val msg = temp?.replace("\\n", "<br>")

                // The message goes to the page as a quoted script string, so its text stays data.
                val script = "onMessage(${JSONObject.quote(msg)})"
                // When called from another thread, each script is posted and runs later, while the
                // list is cleared right away.
                if (Thread.currentThread() != currentThread) {
                    handler.post {
                        evaluateJavascript(script, null)
                    }
                } else {
                    evaluateJavascript(script, null)
                }
            }
        }
        // Clears the shared queue even when isTest skipped sending, so messages are dropped rather
        // than kept.
        msgDatas!!.clear()
    }

    /**
     * Open share
     * Subscribes to whiteboard events and loads the page for the share type
     * @param share whether the share is local
     * @param type
     */
    fun openShare(share: Boolean, type: String) {
        this.localShare = share
        // The subscription is observed on the main thread, so isInit and msgDatas are read here on
        // the UI thread.
        val messs =
            RxBus.rxBus.ofType(WhiteboardEventData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it.type) {
                        // Before the page loads, an event's data is only queued. For example, two
                        // events arriving early are both sent together by the first flush.
                        SHARE_TYPE_WHITEBOARD, SHARE_TYPE_DOCUMENT -> {
                            logger.debug("openShare update isInit = $isInit msgDatas set ${it.data}");
                            if (isInit) {
                                logger.debug("openShare update  " + Thread.currentThread() + "  msgDatas = " + it.data)
                                this.msgDatas!!.add(it.data)
                                update(this.msgDatas!!)
                            } else {
                                logger.debug("openShare update msgDatas set " + it.data)
                                this.msgDatas?.add(it.data)
                            }
                        }

                        "new_user_join" -> {
                            jsm!!.targetPeerId = it.data
                            if (!isTest) {
                                loadUrl("javaScript:sendHistDraw()")
                            }
                            loadUrl("javaScript:sendNewPeerFile()")
                        }
                        else -> {

                        }
                    }
                }

        // Ties the subscription to this view so RxBus.unRegister(this) in release can dispose it.
        messs.registerInBus(this)

        // Type values not listed here load no page.
        when (type) {
            SHARE_TYPE_LOCALDOC -> {
                loadUrl("file:///android_asset/local-doc.html")
            }
            SHARE_TYPE_COULDDOC -> {
                loadUrl("file:///android_asset/could-doc.html")
            }
            SHARE_TYPE_WHITEBOARD -> {
                loadUrl("file:///android_asset/drawh5.html")
            }
            SHARE_TYPE_DOCUMENT -> {
                // Document shares pick their page from the room's current document type, and any
                // unknown type falls back to document.html.
                when (ConfRoom.getInstance().currentShareDocumentType) {
                    SHARE_TYPE_DOCUMENT_PICTURE -> {
                        loadUrl("file:///android_asset/image-doc.html")
                    }
                    SHARE_TYPE_DOCUMENT_CLOUD -> {
                        loadUrl("file:///android_asset/could-doc.html")
                    }
                    SHARE_TYPE_DOCUMENT_LOCAL -> {
                        loadUrl("file:///android_asset/local-doc.html")
                    }
                    SHARE_TYPE_DOCUMENT -> {
                        loadUrl("file:///android_asset/document.html")
                    }
                    else -> {
                        loadUrl("file:///android_asset/document.html")
                    }
                }
            }
        }
    }

    /**
     * Enables the drawing tools for hosts, joint hosts and the sharer
     */
    fun updateToolBarStatus() {
        // The page receives true when the user is host, joint host or the current sharer, and
        // false otherwise.
        loadUrl("javaScript:setDrawTool(" + (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance()
            .seltIsJointHost() || ConfRoom.getInstance().selfIsShare()) + ")")
    }

    /**
     * Set whiteboard file chooser
     *
     * @param whiteboardFileChooser
     */
    fun setWhiteboardFileChooser(whiteboardFileChooser: WhiteboardFileChooser) {
        this.whiteboardFileChooser = whiteboardFileChooser
    }

    /**
     * Release
     *
     */
    fun release() {
        // After release, new events queue again until the page reports a fresh load.
        msgDatas!!.clear()
        isInit = false
        RxBus.unRegister(this)
    }

    /**
     * Clear history data
     * Clears the cache, web storage and history
     */
    fun clearHistoryData() {
        // clearCache(true) also removes disk cache files, and WebStorage clears web storage for
        // all WebViews in the app, not only this one.
        this.clearCache(true)
        WebStorage.getInstance().deleteAllData()
        this.clearHistory()
    }


    /**
     * My web view client
     */
    private inner class MyWebViewClient : WebViewClient() {
        fun onConsoleMessage(cm: ConsoleMessage): Boolean {
            val message = String.format("%s @ %d: %s", cm.message(), cm.lineNumber(), cm.sourceId())
            Log.d("CONTENT", message)
            return true
        }

        /**
         * Runs after every page load, including reloads, and sends the session configuration
         * before flushing any queued messages.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!isTest) {
                val params = HashMap<Any, Any>()
                params["isMeShare"] = localShare

                // Missing configuration values are sent as empty strings, so the page always
                // receives every key.
                val roomID = ConfRoom.getInstance().confConfig?.roomID ?: ""
                params["roomId"] = roomID

                val userId = ConfRoom.getInstance().confConfig?.userId ?: ""
                params["userId"] = userId
                val userToken = ConfRoom.getInstance().confConfig?.userToken ?: ""
                params["token"] = userToken
                val docServer = ConfRoom.getInstance().confConfig?.docServer ?: ""
                params["webUrl"] = docServer
                val language = ConfRoom.getInstance().confConfig?.language ?: ""
                params["lang"] = language

                val json = JSONObject(params)
                logger.debug("onPageFinished setShare")

                // The JSON is placed inside single quotes in a javascript: URL, which the page
                // parses as a string argument.
                loadUrl("javaScript:setShare('$json')")
                // Logs a copy of the parameters without the token key.
                Log.v("whiteboardweb9999", JSONObject(params - "token").toString())

                if (msgDatas != null && msgDatas!!.size > 0) {
                    update(msgDatas!!)
                }
                updateToolBarStatus()
            }
        }


        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Every certificate error cancels the request, so the resource fails instead of
            // loading.
            handler?.cancel()
        }
    }

    /**
     * My web chrome client
     */
    private inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }


        /**
         * Returning true tells WebView the app owns filePathCallback, and the callback is passed
         * unchanged to the registered chooser.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            whiteboardFileChooser?.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            return true
        }
    }


}
