/*
 * Gson model holding a text and its "to" value, both nullable.
 */
package com.fenronix.khbuilib.ui.bean

import com.google.gson.annotations.SerializedName

data class Translation(
    @SerializedName("text")
    var text: String?,
    @SerializedName("to")
    var to: String?
)
