package com.fenronix.khbuilib.event

/** Waiting-room switch from the meeting settings: 1 on, 2 off. */
class StartWaitEvent(var type: Int)
