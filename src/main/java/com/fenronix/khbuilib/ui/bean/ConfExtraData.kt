/*
 * Carries one conference's settings as an Android Parcelable so it can be passed in an Intent or
 * Bundle. writeToParcel and CREATOR.createFromParcel must use the same field order: seven Ints,
 * then seven Strings, then lock as an Int. A field that is added or moved must change on both
 * sides at once, or every later value is read into the wrong property.
 */
package com.fenronix.khbuilib.ui.bean

import android.os.Parcel
import android.os.Parcelable

class ConfExtraData(
    var neednormalPassword: Int,
    var needmainPassword: Int = 0,
    var isCreateUser: Int = 0,
    var mainAudio: Int = 0,
    var mainVideo: Int = 0,
    var participantVideo: Int = 0,
    var participantAudio: Int = 0,
    var conf_id: String = "",
    var startTime: String = "",
    var stopTime: String = "",
    var address: String = "",
    var name: String = "",
    var confMode: String = CONF_MODE_BROADCAST,
    var userId: String = "",
    var lock: Int = 0
) : Parcelable {

    companion object {
        /**
         * These are the allowed values for confMode, and CONF_MODE_BROADCAST is the constructor
         * default.
         */
        const val CONF_MODE_BROADCAST = "mainBroadcast"
        const val CONF_MODE_MAIN = "mainCamera"
        const val CONF_MODE_FREE = "freeCamera"
        const val CONF_MODE_INTERCOM = "intercom"
        const val CONF_MODE_VOICE_CALL = "voiceCall"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfExtraData> {
            override fun createFromParcel(parcel: Parcel): ConfExtraData {
                // Arguments are read back in writeToParcel's order. Each String is read with !!,
                // so a null read throws NullPointerException. The non-null properties written
                // below never produce such a null.
                return ConfExtraData(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ConfExtraData?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * The no-argument form sets both password flags to 0, and every other field takes its default.
     */
    constructor():this(0,0) {}
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(neednormalPassword)
        parcel.writeInt(needmainPassword)
        parcel.writeInt(isCreateUser)
        parcel.writeInt(mainAudio)
        parcel.writeInt(mainVideo)
        parcel.writeInt(participantVideo)
        parcel.writeInt(participantAudio)
        parcel.writeString(conf_id)
        parcel.writeString(startTime)
        parcel.writeString(stopTime)
        parcel.writeString(address)
        parcel.writeString(name)
        parcel.writeString(confMode)
        parcel.writeString(userId)
        // lock comes last, after the strings, which matches its place in the constructor and in
        // createFromParcel.
        parcel.writeInt(lock)

    }


}
