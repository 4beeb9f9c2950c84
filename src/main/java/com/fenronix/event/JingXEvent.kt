package com.fenronix.event

/**
 * RxBus event: the mirror ("jing xiang") setting of the local video changed.
 */
data class JingXEvent(var jingx: Boolean)
