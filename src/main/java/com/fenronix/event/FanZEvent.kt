package com.fenronix.event

/**
 * RxBus event: the flip ("fan zhuan") setting of the video layout changed.
 */
data class FanZEvent(var jingx: Boolean)
