/*
 * Handles push-to-talk in safe mode. A long press lets the local user speak only if they are host
 * or mCurrentSpeakers is empty. The first press creates a producer through produceAudio, and later
 * presses resume it with its own appData. Releasing pauses it, and close is handled as a back
 * press.
 */
package com.fenronix.khbuilib.ui

import android.widget.Toast
import com.fenronix.khbuilib.R

class SafeModeClickListener(private val owner: MeetingActivity): DialogSafeMode.SafeModeListener {
    override fun onLongClick(): Boolean {
        if (ConfRoom.getInstance().localUser?.isHost == true || owner.mCurrentSpeakers.size == 0
        ) {
            if (owner.mLAudioProducer == null) {
                owner.isOpenMic = true
                owner.app?.produceAudio()
            } else {
                owner.mLAudioProducer?.resume(owner.mLAudioProducer?.appData)
            }

            // Returning true grants the talk press; the false branch below refuses it and shows a
            // toast.
            return true
        } else {
            Toast.makeText(
               owner.applicationContext,
                R.string.someone_else_is_speaking,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
    }

    override fun eventUp() {
        owner.mLAudioProducer?.pause(owner.mLAudioProducer?.appData)
    }

    override fun close() {
        owner.onBackPressed()
    }
}
