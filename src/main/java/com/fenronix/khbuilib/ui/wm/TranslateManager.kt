/*
 * Posts text to a translation HTTP endpoint and delivers the result to the caller's NetCallBack
 * through a shared AsyncControl. translate builds a JSON body, a subscription-key header and a map
 * of request details, then hands all three to startAsync with the endpoint URL for the target
 * language.
 */
package com.fenronix.khbuilib.ui.wm

import android.util.Log
import com.fenronix.khbuilib.network.AsyncControl
import com.fenronix.khbuilib.network.NetCallBack
import com.fenronix.khbuilib.network.TranslateNetUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

class TranslateManager private constructor() {


    private val TranslateSubscriptionKey = "YOUR_TRANSLATOR_SUBSCRIPTION_KEY"
    private val mAsyncControl: AsyncControl by lazy {
        AsyncControl()
    }


    fun translate(
        peerId: String = "",
        nickname: String = "",
        srcLanguage: String = "",
        targetLanguage: String = "",
        content: String = "",
        callback: NetCallBack
    ) {
        // With empty content or no target language, the method returns without ever calling the
        // callback.
        if (content.isEmpty() || targetLanguage.isEmpty()) {
            return
        }
        // One AsyncControl serves every call, and each call replaces the callback it holds.
        mAsyncControl.setCall(callback)
        val url: String = TranslateNetUtil.packageTranslateUrl(targetLanguage)

        val headers = HashMap<String, String>()
        headers["Ocp-Apim-Subscription-Key"] = TranslateSubscriptionKey

        // For content "hi", the body becomes [{"Text":"hi"}].
        val map = JSONArray()
        val m = JSONObject()
        m.put("Text", content)
        map.put(m)

        // This log line includes the user's text.
        Log.i("TranslateManage", "translate r $map")

        // These details are not part of the body; they are passed to startAsync alongside it.
        val params: MutableMap<String, String> = HashMap()
        params["peerId"] = peerId
        params["nickname"] = nickname
        params["srcContent"] = content
        params["srcLanguage"] = srcLanguage
        params["targetLanguage"] = targetLanguage

        mAsyncControl.startAsync("POST", url, map.toString(), params, headers)
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: TranslateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TranslateManager()
        }

        @JvmStatic
        fun getInstance(): TranslateManager = instance

        private var s_executorService: ExecutorService = Executors.newCachedThreadPool()
    }
}
