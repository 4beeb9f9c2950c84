/*
 * Pairs a device id with its name; neither may be null.
 */
package com.fenronix.media.handlers.dcenter.bean

data class Focus(var deviceId: String, var deviceName: String)
