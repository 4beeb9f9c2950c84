/*
 * Helpers that turn dp into pixels and split room IDs into dashed groups.
 */
package com.fenronix.khbuilib.utils

import android.content.Context

object DisplayUtils {

    fun dp2px(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // so 28.
        return (dp * scale + 0.5f).toInt()
    }

    fun wrapRoomID(roomId: String): String {
        var roomID = ""
        // Only lengths 9 to 11 are grouped, as 3-3-rest or 3-4-4; any other length, empty
        // included, returns an empty string.
        when (roomId.toCharArray().size) {
            9, 10 -> roomId.toCharArray().forEachIndexed { index, c ->
                if (index == 3 || index == 6){
                    roomID += "-"
                }
                roomID += c
            }
            11 -> roomId.toCharArray().forEachIndexed { index, c ->
                if (index == 3 || index == 7) {
                    roomID += "-"
                }
                roomID += c
            }
        }
        return roomID

    }

}
