/*
 * Routes speech-recognition callbacks for a KHBWaitActivity by the shared ConfRoom's multilingual
 * status. Partial results refresh the activity's subtitles. Final results are shown, sent to the
 * room and optionally saved as shorthand, or are handed to TranslateManager. The listener keeps no
 * state; all it reads or writes lives on the activity and the singletons.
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

class RecognitionCompletedListener (private val activity: KHBWaitActivity): OnCompletedListener<Void?> {

    override fun onStartCompleted(taskResult: Void?) {
        activity.logger.debug("OnCompletedListener start")
    }


    override fun onStopCompleted(taskResult: Void?) {
        activity.logger.debug("OnCompletedListener stop")
    }


    override fun onRecognizing(result: String) {
        activity.logger.debug("OnCompletedListener onRecognizing result = $result")
        // Status 3 goes to the translation subtitle view, whose method takes the label first and
        // the text second, the reverse order of addSrcContent.
        if(ConfRoom.getInstance().multilingualStatus == 3){
            activity.khbSubtitleManager.addTranslateSrcContent("我:", result)
        }else {
            activity.khbSubtitleManager.addSrcContent(result, "我:")
        }
    }

    override fun onRecognized(result: String) {
        activity.logger.debug("OnCompletedListener onRecognized result = $result")
        // Any status other than 1, 2 or 3 drops the final result after it is logged.
        when(ConfRoom.getInstance().multilingualStatus){
            1,2->{
                activity.khbSubtitleManager.addSrcContent(result, "我:")
                MsgSendTransferStation.getInstance().sendSpeechRecognitionContent(activity.roomID,activity.nickname,SpeechManager.getInstance().speechRecognitionLanguage, result)
                // A result is saved as shorthand only when the stored preference is true and the
                // result is not empty, and nothing is delivered if no conference action listener
                // is set.
                val b = SPUtils.getBoolean(activity.context.applicationContext, "key_b_save_shorthand", false)
                if (b && result.isNotEmpty()){
                    val shorthandContent = ShorthandContent(
                        activity.roomID.toString(),
                        activity.peerID,
                        activity.nickname,
                        result,
                        SpeechManager.getInstance().speechRecognitionLanguage,
                        "",
                        "",
                        System.currentTimeMillis()
                    )

                    KHBEngine.getInstance().confActionListener?.onShorthand(shorthandContent)
                }

            }
            3->{
                // With no stored language the default string is used, and a null read becomes an
                // empty string before parsing; the translated text reaches the activity through
                // mTranslateListener rather than coming back here.
                val mSelfLanguage = SPUtils.getString(activity.context!!, "key_s_self_translate_language", "简体中文")
                TranslateManager.getInstance().translate(activity.peerID,activity.nickname,SpeechManager.getInstance().speechRecognitionLanguage, LanguageParseUtil.parse(mSelfLanguage?:""),result, activity.mTranslateListener)
            }
        }

    }
}
