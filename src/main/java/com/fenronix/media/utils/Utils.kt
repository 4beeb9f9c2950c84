/*
 * Small helpers: an eight-digit random number, a dash-free id from a random UUID, and a deep copy
 * of a Gson tree.
 */
package com.fenronix.media.utils

import com.google.gson.JsonElement
import java.util.Random
import java.util.UUID

object Utils {

    private const val MAX = 99999999
    private const val MIN = 10000000

    fun randomNumber(): Int {
        val random = Random()
        return random.nextInt(MAX - MIN + 1) + MIN // 8-digit number in MIN..MAX
    }

    fun createPeerId(): String {
        val sb = StringBuilder(UUID.randomUUID().toString())
        // A UUID string has 36 characters with four dashes, so the id is 32 hex characters.
        val replace = sb.toString().replace("-", "")
        return replace
    }

    fun clone(obj: JsonElement): JsonElement {

        // Edits to the copy never reach obj.
        return obj.deepCopy()
    }

}
