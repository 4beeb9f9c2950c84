package com.fenronix.media.v3

import com.fenronix.media.utils.JSONUtils

/**
 * Base of the app data sent with producers and received with consumers. Its string form is its
 * JSON, which getAppDataValue reads keys from.
 */
open class AppData {
    override fun toString(): String = JSONUtils.getInstance().toJson(this)
}
