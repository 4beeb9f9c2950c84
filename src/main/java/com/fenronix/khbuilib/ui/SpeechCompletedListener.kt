/*
 * Receives speech recognition callbacks and routes the text by ConfRoom.multilingualStatus.
 * Partial results are always shown as the user's own subtitle lines. Final results in modes 1 and
 * 2 are shown, sent to the room and optionally saved as shorthand. Mode 3 final results go to
 * TranslateManager, and any other status drops the final result.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.engine.bean.ShorthandContent
import com.fenronix.khbuilib.ui.wm.LanguageParseUtil
import com.fenronix.khbuilib.ui.wm.OnCompletedListener
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.fenronix.khbuilib.ui.wm.TranslateManager
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

class SpeechCompletedListener(private val owner:KHBActivity) : OnCompletedListener<Void?> {
    override fun onStartCompleted(taskResult: Void?) {
        owner.logger.debug("OnCompletedListener start")
    }

    override fun onStopCompleted(taskResult: Void?) {
        owner.logger.debug("OnCompletedListener stop")
    }

    override fun onRecognizing(result: String) {
        owner.logger.debug("OnCompletedListener onRecognizing result = $result")
        // 3: AI recognition and translation
        if (ConfRoom.getInstance()
                .multilingualStatus == 3
        ) {
            // addTranslateSrcContent takes the label first, while addSrcContent below takes the
            // text first.
            owner.khbSubtitleManager.addTranslateSrcContent("我:", result)
        } else {
            owner.khbSubtitleManager.addSrcContent(result, "我:")
        }
    }

    override fun onRecognized(result: String) {
        owner.logger.debug("OnCompletedListener onRecognized result = $result")
        when (ConfRoom.getInstance()
            .multilingualStatus) {
            // Modes 1 and 2 handle a final result the same way: they show it, send it with roomID,
            // nickname and the recognition language, and may store it.
            1, 2 -> {
                owner.khbSubtitleManager.addSrcContent(result, "我:")
                MsgSendTransferStation.getInstance().sendSpeechRecognitionContent(
                    owner.roomID,
                    owner.nickname,
                    SpeechManager.getInstance().speechRecognitionLanguage,
                    result
                )

                // A shorthand record is kept only when saving is enabled and the result is
                // non-empty.
                if (SPUtils.getBoolean(
                        owner.context.applicationContext,
                        "key_b_save_shorthand",
                        false
                    ) && result.isNotEmpty()
                ) {
                    // The record is stamped with the current time in milliseconds.
                    val shorthandContent = ShorthandContent(
                        owner.roomID.toString(),
                        owner.peerID,
                        owner.nickname,
                        result,
                        SpeechManager.getInstance().speechRecognitionLanguage,
                        "",
                        "",
                        System.currentTimeMillis()
                    )
                    KHBEngine.getInstance().confActionListener?.onShorthand(shorthandContent)
                }
            }
            3 -> {
                // The target language comes from a separate translate preference, while the source
                // is SpeechManager's recognition language.
                val language: String = SPUtils.getString(
                    owner.context!!,
                    "key_s_self_translate_language",
                    "简体中文"
                ) ?: ""
                // The final text is not added to subtitles here; the translation result is
                // delivered to mTranslateListener.
                TranslateManager.getInstance().translate(
                    owner.peerID,
                    owner.nickname,
                    SpeechManager.getInstance().speechRecognitionLanguage,
                    LanguageParseUtil.parse(language),
                    result,
                    owner.mTranslateListener
                )
            }
        }
    }
}
