/*
 * Lazily builds two meeting settings objects, each restored from a stored preference string or
 * created fresh when nothing is stored, and keeps that first result.
 */
package com.fenronix.khbuilib.event

object MeetingDataHelper {
    val meetingSetEvent: MeetingSetEvent by lazy {
        SPHelper.get(SPKey.MEETING_SET_EVENT, null)?.run {
            toBean<MeetingSetEvent>()
        } ?: createMeetingSetEvent()
    }

    val meetingScreenEvent: MeetingSetEvent by lazy {
        SPHelper.get(SPKey.MEETING_SCREEN_EVENT, null)?.run {
            toBean<MeetingSetEvent>()
        } ?: createMeetingScreenEvent()
    }

    /**
     * JvmName keeps these getters from clashing with the JVM getters Kotlin already generates for
     * the two properties.
     */
    @JvmName("meetingSetEventOf")
    fun getMeetingSetEvent() = meetingSetEvent

    @JvmName("meetingScreenEventOf")
    fun getMeetingScreenEvent() = meetingScreenEvent
}
