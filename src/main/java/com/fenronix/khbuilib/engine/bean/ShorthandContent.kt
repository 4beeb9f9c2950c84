/*
 * Record pairing a user's source text and language with target text and language; only ts has no
 * default.
 */
package com.fenronix.khbuilib.engine.bean

data class ShorthandContent(
    var confId : String = "",//会议Id
    var userId: String = "",
    var userNickname: String = "",
    var srcContent: String = "",
    var srcLanguage: String = "",
    var targetContent: String = "",
    var targetLanguage: String = "",
    var ts:Long
)
