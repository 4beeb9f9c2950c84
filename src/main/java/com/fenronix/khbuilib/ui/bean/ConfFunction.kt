/*
 * Holds two maps of conference features keyed by the names below: one holds on/off flags and the
 * other holds integer values. Both maps are parcelled. writeToParcel writes each map as its size,
 * followed by that many key/value pairs, with Booleans stored as 1 or 0. createFromParcel reads
 * them back in the same order. The entries survive the round trip, but HashMap iteration order
 * does not.
 */
package com.fenronix.khbuilib.ui.bean

import android.os.Parcel
import android.os.Parcelable

class ConfFunction(
    var functions: HashMap<String, Boolean> = HashMap(),
    var function: HashMap<String, Int> = HashMap()
) : Parcelable {

    companion object {

        const val KEY_SHOW_CHAT: String = "chat"     //显示聊天
        const val KEY_DOCUMENT_SHARE: String = "documentShare" //文档共享
        const val KEY_WHITEBOARD_SHARE: String = "whiteboardShare"//白板共享
        const val KEY_CHINESE_SHORTHAND: String = "chineseShorthand"//中文速记
        const val KEY_MULTILINGUAL: String = "multilingual"//多语言
        /**
         * KEY_APPLICATION_SHARE and KEY_PRIVATE hold the same string, so both address one map
         * entry.
         */
        const val KEY_APPLICATION_SHARE: String = "private"//应用共享
        const val KEY_PRIVATE: String = "private"
        const val KEY_AI_TRANSLATE: String = "aiTranslate" //AI翻译

        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfFunction> {
            override fun createFromParcel(parcel: Parcel): ConfFunction {
                val functionsSize = parcel.readInt()
                // The capacity comes from the written count, for example 3 for three entries.
                val functionsMap = HashMap<String, Boolean>(functionsSize)
                repeat(functionsSize) {
                    // A null key becomes an empty string, and a repeated key keeps the last value
                    // read.
                    val key = parcel.readString().orEmpty()
                    // Any nonzero int reads as true, which matches the 1/0 written in
                    // writeToParcel.
                    val value = parcel.readInt() != 0
                    functionsMap[key] = value
                }

                val functionSize = parcel.readInt()
                val functionMap = HashMap<String, Int>(functionSize)
                repeat(functionSize) {
                    val key = parcel.readString().orEmpty()
                    val value = parcel.readInt()
                    functionMap[key] = value
                }

                return ConfFunction(functionsMap, functionMap)
            }

            override fun newArray(size: Int): Array<ConfFunction?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(functions.size)
        functions.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeInt(if (value) 1 else 0)
        }

        parcel.writeInt(function.size)
        function.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeInt(value)
        }
    }
}
