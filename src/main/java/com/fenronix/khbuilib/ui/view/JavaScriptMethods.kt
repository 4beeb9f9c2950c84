/*
 * Serves as the object a WebView exposes to its whiteboard page so page script can call these
 * @JavascriptInterface methods. send and sendHist pass whiteboard messages to
 * MsgSendTransferStation, addressed to everyone or to targetPeerId. touchTool, touch, endShare and
 * onload report to a WhiteboardClickListener, using event codes 1, 2 and 3 for the click-type
 * calls. The WebView invokes these methods on a background thread, not the main thread.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import org.json.JSONException
import org.json.JSONObject

class JavaScriptMethods(private var mContext: Context?, private var mWebView: WebView?)
{
    private var listener: WhiteboardClickListener? = null
    /**
     * sendHist requires this to be set first; the !! throws if it is still null.
     */
    public var targetPeerId:String? = null

    fun setOnClickListener(listener: WhiteboardClickListener)
    {
        this.listener = listener
    }

    private val logger = Logger("WhiteboardWebView JavaScriptMethods")

    @JavascriptInterface
    fun log(msg: String?) {
      Log.i("TAGTAGTAG",msg)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun send(data: String)
    {
        logger.debug("JavascriptInterface-send:" + data)
        try {
            // A body that parses as a JSON object goes out as JSONObject; any parse failure falls
            // back to sending the raw string, e.g. "abc".
            var json = JSONObject(data)
            MsgSendTransferStation.getInstance().sendWhiteboardMsg(json,"_all_")
        }catch (e:Exception){
            MsgSendTransferStation.getInstance().sendWhiteboardMsg(data,"_all_")
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun sendHist(data: String)
    {
        logger.debug("JavascriptInterface-sendHist:" + data)
        try {
            var json = JSONObject(data)
            MsgSendTransferStation.getInstance().sendWhiteboardMsg(json,targetPeerId!!)
        }catch (e:Exception){
            MsgSendTransferStation.getInstance().sendWhiteboardMsg(data,targetPeerId!!)
        }
    }

    @JavascriptInterface
    fun touchTool(data: String)
    {
        logger.debug("JavascriptInterface-touchTool:" + data)
        if (listener != null)
        {
            // Code 1 marks tool touches, 2 plain touches and 3 the end of sharing; a null listener
            // drops the event.
            listener?.onWhiteboardClick(1, data)
        }
    }

    @JavascriptInterface
    fun touch(data: String)
    {
        logger.debug("JavascriptInterface-touch:" + data)
        if (listener != null)
        {
            listener?.onWhiteboardClick(2, data)
        }
    }

    @JavascriptInterface
    fun onload()
    {
        logger.debug("onload "+Thread.currentThread())
        if (listener != null)
        {
            listener?.onWhiteboardLoaded()
        }
    }

    @JavascriptInterface
    fun endShare()
    {
        logger.debug("endShare "+Thread.currentThread())
        if (listener != null)
        {
            listener?.onWhiteboardClick(3, "")
        }
    }
}
