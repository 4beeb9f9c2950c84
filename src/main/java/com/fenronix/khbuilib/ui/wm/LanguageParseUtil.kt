/*
 * Maps a language display name to a locale tag such as "en-US" for the eight names listed in
 * parse.
 */
package com.fenronix.khbuilib.ui.wm

object LanguageParseUtil {

    /**
     * Never returns a null or empty tag. A null name, and any name not listed exactly as written,
     * falls back to "zh-CN", the same tag the first entry maps to.
     */
    fun parse(language: String?): String {
        if (language == null) return "zh-CN"
        else {
            return when (language) {
                "简体中文" -> {
                    "zh-CN"
                }
                "英文" -> {
                    "en-US"
                }
                "法语" -> {
                    "fr-FR"
                }
                "日语" -> {
                    "ja-JP"
                }
                "俄语" -> {
                    "ru-RU"
                }
                "韩语" -> {
                    "ko-KR"
                }
                "德语" -> {
                    "de-DE"
                }
                "阿拉伯语" -> {
                    "ar-EG"
                }
                else -> {
                    "zh-CN"
                }
            }
        }
    }
}
