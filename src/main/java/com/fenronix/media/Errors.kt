package com.fenronix.media

/** An operation was called in a state that does not allow it (e.g. a closed room or transport). */
class InvalidStateError(message: String) : Exception(message)

/** A request got no answer in time. */
class TimeoutError(message: String) : Exception(message)

/** The operation is not supported; [data] holds what could not be handled (e.g. RTP parameters). */
class UnsupportedError(message: String, val data: Any? = null) : Exception(message)
