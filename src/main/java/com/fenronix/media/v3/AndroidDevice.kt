/*
 * Describes the client with fixed values: version 1.0.0, and both name and flag set to android.
 */
package com.fenronix.media.v3

/**
 * 客户端基础信息描述
 */
class AndroidDevice {
    var version: String
    var name: String
    var flag: String

    init {
        version = "1.0.0"
        name = "android"
        flag="android"
    }
}
