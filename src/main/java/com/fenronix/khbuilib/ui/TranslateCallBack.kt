/*
 * Handles the network reply to one translation request. The extras map supplies the source text,
 * peer id, nickname and both languages, and the reply body is trimmed, parsed into TranslateResult
 * and its first translation is shown as a subtitle. When the room's multilingual status and a
 * saved preference allow it, the same source and translation are also passed to the engine's
 * conference action listener as a ShorthandContent. A failed request is only logged.
 */
package com.fenronix.khbuilib.ui

import android.graphics.Bitmap
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.engine.bean.ShorthandContent
import com.fenronix.khbuilib.network.NetCallBack
import com.fenronix.khbuilib.ui.bean.TranslateResult
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.utils.JSONUtils

 class TranslateCallBack(private val activity: MeetingActivity) : NetCallBack {
   override fun resultStr(extra: HashMap<String, String>?, result: String?) {
        activity.logger.debug("TranslateManager result = $result")

        // Missing extras stay null and become empty strings further down; the destination language
        // is read from the "targetLanguage" key.
        val srcContent = extra?.get("srcContent")
        val peerId = extra?.get("peerId")
        val nickname = extra?.get("nickname")
        val srcLanguage = extra?.get("srcLanguage")
        val dstLanguage = extra?.get("targetLanguage")

        // Any exception while trimming or parsing, such as a reply shorter than two characters,
        // lands in the catch, so no subtitle or shorthand is produced.
        try {
            // the response is wrapped in one extra character on each side
            val substring = result?.substring(1, result.length - 1)
            // For example, a 12-character reply is cut to the characters at indices 1 through 10
            // before parsing.
            val fromJson = JSONUtils.getInstance().fromJson(substring, TranslateResult::class.java)

            val translations = fromJson.translations
            // Only the first translation is used, and an empty or missing list gives an empty
            // subtitle text.
            val text = translations?.get(0)?.text ?: ""

            // The subtitle is added before the status check, so it shows for every multilingual
            // status.
            activity.khbSubtitleManager.addTranslateContent(nickname ?: "", srcContent ?: "", text)

            val multilingualStatus = ConfRoom.getInstance().multilingualStatus

            // Shorthand is forwarded only for multilingual status 1 or 3 and when the saved
            // preference is on. Status 2 is excluded because the recognition listeners already
            // save shorthand for statuses 1 and 2 without translation.
            if (multilingualStatus == 1 || multilingualStatus == 3) {
                val saveShorthand = SPUtils.getBoolean(activity.context.applicationContext, "key_b_save_shorthand", false)
                if (saveShorthand) {
                    if (!srcContent.isNullOrEmpty()) {
                        // The timestamp is the time this reply was handled.
                        val shorthandContent = ShorthandContent(activity.roomID.toString(), peerId
                                ?: "", nickname
                                ?: "", srcContent, srcLanguage
                                ?: "", text, dstLanguage ?: "", System.currentTimeMillis())
                        KHBEngine.getInstance().getConfActionListener()?.onShorthand(shorthandContent)
                    }
                }
            }

        } catch (e: Exception) {
            // a malformed translation result is ignored
        }

    }

    override fun error(msg: String?) {
        activity.logger.debug("TranslateManager error = $msg")
    }

    override fun resultBitmap(bitmap: Bitmap?) {

    }


}
