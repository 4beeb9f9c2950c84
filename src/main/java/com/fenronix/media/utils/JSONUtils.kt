/*
 * Hands out one shared Gson object, made on the first call to getInstance and reused after that.
 */
package com.fenronix.media.utils

import com.google.gson.Gson

/**
 * 全局共用的 Gson 实例
 */
class JSONUtils private constructor() {

    companion object {

        private var instance: Gson? = null

        fun getInstance(): Gson {
            if (instance == null) {
                synchronized(this) {
                    // The second check inside the lock stops two threads that both passed the
                    // outer check from each making a Gson.
                    if (instance == null) {
                        instance = Gson()
                    }
                }
            }

            return instance!!
        }
    }

}
