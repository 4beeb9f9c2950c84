package com.fenronix.khbuilib.event

import android.content.Context
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.utils.JSONUtils
import com.fenronix.media.utils.VideoUtils

/** Keys of the meeting settings kept by [SPHelper]. */
object SPKey {
    const val MEETING_SET_EVENT = "meeting_set_event"
    const val MEETING_SCREEN_EVENT = "meeting_screen_event"
}

/**
 * Stored meeting settings (JSON strings) in the library's "khb_lib" preferences, reached through
 * the application context the engine was initialised with; without it the default is returned.
 */
object SPHelper {
    private const val FILE_NAME = "khb_lib"

    fun get(key: String, default: String?): String? {
        val context = runCatching { KHBLib.getInstance().getAppContext() }.getOrNull() ?: return default
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, default)
    }
}

/** Parses this JSON string into a [T]. */
inline fun <reified T> String.toBean(): T = JSONUtils.getInstance().fromJson(this, T::class.java)

/** Camera resolution setting when none is stored: the first ("automatic") choice, 360p. */
fun createMeetingSetEvent(): MeetingSetEvent =
    MeetingSetEvent(VideoUtils.instance.R360, MeetingSetEvent.TYPE_SHARE_WHITE_BOARD, MeetingSetEvent.TYPE_MEETING_DEFINITION)

/** Screen-share resolution setting when none is stored: the first choice, 540p portrait. */
fun createMeetingScreenEvent(): MeetingSetEvent =
    MeetingSetEvent(VideoUtils.instance.RS540, MeetingSetEvent.TYPE_SHARE_SCREEN, MeetingSetEvent.TYPE_MEETING_SHARE)
