/*
 * Links the multilingual setting dialog to meeting and speech state. start records the chosen mode
 * in ConfRoom.multilingualStatus, opens subtitles and starts SpeechManager in the saved own
 * language. end undoes that: it sets the status to 0, closes subtitles, stops recognition and
 * clears mSoundDataStream. In both, only the host relays the open or close through
 * MsgSendTransferStation. setting refreshes subtitle settings and passes the saved shorthand
 * preference to confActionListener.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.ui.wm.LanguageParseUtil
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

class MultilingualSettingListener(private val owner: MeetingActivity) : DialogMultilingualSettingListener {
    override fun start(from: Int) {
        ConfRoom.getInstance().multilingualStatus = from
        if (ConfRoom.getInstance().seltIsHost()) {
            MsgSendTransferStation.getInstance().openMultilingualSimultaneousInterpreting()
        }
        owner.khbSubtitleManager.open()
        owner.khbSubtitleManager.setting()
        // The saved own language is read from the app-wide preferences, with a default when unset,
        // and LanguageParseUtil.parse turns it into the value SpeechManager expects.
        val language = LanguageParseUtil.parse(
            SPUtils.getString(
                owner.context.applicationContext,
                "key_s_self_language",
                "简体中文"
            )
        )

        SpeechManager.getInstance()
            .start(owner.mOnCompletedListener, language)
    }

    override fun end() {
        // Status 0 matches neither branch in SpeechCompletedListener.onRecognized, so later final
        // results are ignored.
        ConfRoom.getInstance().multilingualStatus = 0
        if (ConfRoom.getInstance().seltIsHost()) {
            MsgSendTransferStation.getInstance().closeMultilingualSimultaneousInterpreting()
        }
        owner.khbSubtitleManager.close()
        SpeechManager.getInstance().stop()
        owner.mSoundDataStream.clear()
    }

    override fun setting(from: Int) {
        // 4: subtitle-only settings
        if (from == 4) {
            owner.khbSubtitleManager.setting()
            return
        }
        // Mode 4 has already returned above. This branch restarts local recognition only when the
        // room still has interpreting open but SpeechManager is stopped.
        if (!SpeechManager.getInstance()
                .isRunning && ConfRoom.getInstance().isOpenMultilingualSimultaneousInterpreting
        ) {
            owner.khbSubtitleManager.open()
            owner.khbSubtitleManager.setting()
            val language = LanguageParseUtil.parse(
                SPUtils.getString(
                    owner.context.applicationContext, "key_s_self_language",
                    "简体中文"
                )
            )
            SpeechManager.getInstance()
                .start(owner.mOnCompletedListener, language)
        }
        owner.khbSubtitleManager.setting()
        // A true preference calls onStartShorthand, and false or unset calls onStopShorthand; the
        // ?. skips both when no listener is registered.
        if (SPUtils.getBoolean(
                owner.context.applicationContext,
                "key_b_save_shorthand",
                false
            )
        ) {
            KHBEngine.getInstance().confActionListener?.onStartShorthand()
        } else {
            KHBEngine.getInstance().confActionListener?.onStopShorthand()
        }
    }
}
