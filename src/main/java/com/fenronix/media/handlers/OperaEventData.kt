package com.fenronix.media.handlers

/**
 * RxBus event of an operation asked from outside the meeting screen (KHBEngine.sendEvent); [type]
 * carries its value, e.g. the live view address.
 */
data class OperaEventData(var type: String)
