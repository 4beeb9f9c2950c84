package com.fenronix.khbuilib.event

/** Asks the meeting screen to close (and tell the host app to open its member page). */
class FinishEvent
