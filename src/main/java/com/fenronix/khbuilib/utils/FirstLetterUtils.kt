package com.fenronix.khbuilib.utils

import java.nio.charset.Charset

/**
 * First letter of a name for the member-list avatars: a Latin letter as it is, a Chinese character
 * as the initial of its pinyin (looked up by its GB2312 code, first-level characters), else null.
 */
object FirstLetterUtils {
    /**
     * Null where the platform has no GB2312; every non-Latin character then gives null.
     */
    private val gb2312: Charset? = runCatching { Charset.forName("GB2312") }.getOrNull()

    // GB2312 codes where each pinyin initial starts (first-level characters are sorted by pinyin)
    private val boundaries = intArrayOf(
        0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC,
        0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1
    )
    /**
     * letters[i] belongs to boundaries[i], so both arrays must keep the same length.
     */
    private val letters = charArrayOf(
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L',
        'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'
    )
    private const val LAST_FIRST_LEVEL = 0xD7F9

    fun getFirstLetter(c: Char): Char? {
        if (c in 'a'..'z' || c in 'A'..'Z') {
            return c
        }
        val bytes = gb2312?.let { c.toString().toByteArray(it) } ?: return null
        // Only two-byte codes are Chinese characters; unmappable characters encode to a single
        // replacement byte.
        if (bytes.size != 2) {
            return null
        }
        val code = ((bytes[0].toInt() and 0xFF) shl 8) or (bytes[1].toInt() and 0xFF)
        if (code < boundaries[0] || code > LAST_FIRST_LEVEL) {
            return null
        }
        // Walks down to the last boundary not above [code]; the range check above makes i = 0 mean
        // 'A'.
        var i = boundaries.size - 1
        while (i > 0 && code < boundaries[i]) {
            i--
        }
        return letters[i]
    }
}
