/*
 * Switches voice-call audio between speakerphone and earpiece through one shared instance. Turning
 * the speaker on saves the call volume and raises it to the maximum. Turning it off puts the saved
 * volume back.
 */
package com.fenronix.media.utils

import android.content.Context
import android.media.AudioManager

class KHBAudioUtils private constructor() {

    /**
     * -1 means no volume has been saved, so turning the speaker off before it was ever turned on
     * leaves the volume alone.
     */
    private var currVolume: Int = -1

    fun setSpeekModle(context: Context, open: Boolean) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Acts only when the state really changes, so asking for the speaker while it is already
        // on does not overwrite the saved volume.
        if (!audioManager.isSpeakerphoneOn && open) {
            //记录当前的通话音量，关闭免提时恢复
            currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            //使用免提扬声器直接播放
            audioManager.isSpeakerphoneOn = true
            //通话音量调到最大
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0)

        } else if (audioManager.isSpeakerphoneOn && !open) {
            //使用听筒模式播放
            audioManager.isSpeakerphoneOn = false
            if (currVolume >= 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0)
            }
        }
        // Runs whenever open is false, even if the speaker was already off, and always resets the
        // audio mode to normal.
        if (!open) {
            audioManager.mode = AudioManager.MODE_NORMAL
        }

    }

    companion object {

        /**
         * Built once on first access, with creation guarded by a lock.
         */
        val instance: KHBAudioUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            KHBAudioUtils()
        }
    }

}
