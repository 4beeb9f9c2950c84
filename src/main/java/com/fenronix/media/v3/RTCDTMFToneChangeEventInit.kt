/*
 * Event init data that adds a tone string, which must be set before it is read.
 */
package com.fenronix.media.v3

class RTCDTMFToneChangeEventInit : EventInit() {
    lateinit var tone: String
}
