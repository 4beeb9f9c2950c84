/*
 * Builds the translate endpoint URL for a target language code, inserting the code as given.
 */
package com.fenronix.khbuilib.network

object TranslateNetUtil{

    /**
     * 生成请求的地址
     */
    fun packageTranslateUrl(language: String): String {
        return "https://api.cognitive.microsofttranslator.com/translate?api-version=3.0&to=${language}";
    }
}
