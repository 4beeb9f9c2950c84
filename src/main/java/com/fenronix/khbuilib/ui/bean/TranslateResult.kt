/*
 * Gson model pairing a DetectedLanguage with a list of Translation entries, where either may be
 * null.
 */
package com.fenronix.khbuilib.ui.bean

import com.google.gson.annotations.SerializedName

data class TranslateResult(
    @SerializedName("detectedLanguage")
    var detectedLanguage: DetectedLanguage?,
    @SerializedName("translations")
    var translations: List<Translation>?
)
