package com.fenronix.khbuilib.ui

import android.graphics.Bitmap
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.engine.bean.ShorthandContent
import com.fenronix.khbuilib.network.NetCallBack
import com.fenronix.khbuilib.ui.bean.TranslateResult
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.utils.JSONUtils

/**
 * Handles translation responses; extra carries the source context that was attached to the
 * request.
 */
class TranslateCallback(private val activity: KHBWaitActivity) : NetCallBack {

    override fun resultStr(
        extra: HashMap<String, String>?,
        result: String?
    ) {
        activity.logger.debug("TranslateManager result = $result")
        val srcContent = extra?.get("srcContent")
        val peerId = extra?.get("peerId")
        val nickname = extra?.get("nickname")
        val srcLanguage = extra?.get("srcLanguage")
        val targetLanguage = extra?.get("targetLanguage")
        try {
            // The first and last characters of the body are removed before parsing, so the array
            // is parsed as a single object. A body shorter than two characters throws and is
            // ignored by the catch below.
            val response = JSONUtils.getInstance().fromJson(
                result?.substring(
                    1,
                    result.length - 1
                ), TranslateResult::class.java
            )
            // Only the first translation is used; an empty or missing list gives an empty string.
            val text = response.translations?.get(0)?.text.orEmpty()

            activity.khbSubtitleManager.addTranslateContent(
                nickname.orEmpty(),
                srcContent.orEmpty(),
                text
            )
            val status = ConfRoom.getInstance().multilingualStatus
            // Status 2 is excluded because RecognitionCompletedListener already saves shorthand
            // for statuses 1 and 2 without translation.
            if (status == 1 || status == 3) {
                val b = SPUtils.getBoolean(
                    activity.context.applicationContext,
                    "key_b_save_shorthand",
                    false
                )
                if (b && !srcContent.isNullOrEmpty()) {
                    val shorthandContent = ShorthandContent(
                        activity.roomID.toString(),
                        peerId.orEmpty(),
                        nickname.orEmpty(),
                        srcContent.orEmpty(),
                        srcLanguage.orEmpty(),
                        text,
                        targetLanguage.orEmpty(),
                        System.currentTimeMillis()
                    )

                    KHBEngine.getInstance().confActionListener?.onShorthand(shorthandContent)
                }
            }

        } catch (ex: Exception) {}
    }

    override fun resultBitmap(bitmap: Bitmap?) {}
    override fun error(msg: String?) {
        activity.logger.debug("TranslateManager error = $msg")
    }

}
