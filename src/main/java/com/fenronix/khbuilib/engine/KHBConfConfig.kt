/*
 * Holds the settings for joining one conference session and carries them across Android component
 * or process boundaries as a Parcelable. The primary constructor takes every parcelled field, and
 * the two secondary constructors forward to it with AEC left enabled. writeToParcel writes the
 * fields in one fixed sequence, and Creator.createFromParcel reads them back in that same sequence
 * into the primary constructor. Any field that is added, removed or reordered must therefore
 * change both methods together. The share-state properties declared in the class body are outside
 * that sequence and come back at their defaults after a round trip.
 */
package com.fenronix.khbuilib.engine

import android.os.Parcel
import android.os.Parcelable
import com.fenronix.khbuilib.ui.bean.ConfExtraData

/**
 * Creator passes values to this constructor by position, so the parameter order must match the
 * parcel layout. activityFlags defaults to -999999999 when no value is given.
 */
class KHBConfConfig(
    var server: String = "",
    var userId: String = "",
    var imAccount: String = "",
    var userToken: String = "",
    var vrurl: String = "",
    var isfree: Boolean = false,
    var freemeetingduration: Long = 0L,
    var freemeetingtip: String = "",
    var entertime: String = "",
    var docServer: String = "",
    var language: String = "",
    var nickname: String = "",
    var peerId: String = "",
    var roomID: String = "",
    var isOpenCam: Boolean = false,
    var isWait: Boolean = false,
    var isRealWait: Boolean = false,
    var isOpenMic: Boolean = false,
    var isBackCam: Boolean = false,
    var isDisableAEC: Boolean = false,
    var extras: ConfExtraData = ConfExtraData(),
    var meetname: String = "",
    var yaoqinglianjie: String = "",
    var message: String = "",
    var activityFlags: Int = -999999999
) : Parcelable {
    // AEC stays enabled and activity flags keep their default
    constructor(
        server: String = "",
        userId: String = "",
        imAccount: String = "",
        userToken: String = "",
        vrurl: String = "",
        isfree: Boolean = false,
        freemeetingduration: Long = 0L,
        freemeetingtip: String = "",
        entertime: String = "",
        docServer: String = "",
        language: String = "",
        nickname: String = "",
        peerId: String = "",
        roomID: String = "",
        isOpenCam: Boolean = false,
        isWait: Boolean = false,
        isRealWait: Boolean = false,
        isOpenMic: Boolean = false,
        isBackCam: Boolean = false,
        meetname: String = "",
        message: String = "",
        yaoqinglianjie: String = "",
        extras: ConfExtraData = ConfExtraData()
    ) : this(
        server, userId, imAccount, userToken, vrurl, isfree, freemeetingduration, freemeetingtip, entertime,
        docServer, language, nickname, peerId, roomID, isOpenCam, isWait, isRealWait, isOpenMic, isBackCam,
        false, extras, meetname, yaoqinglianjie, message, -999999999
    )

    // AEC stays enabled
    constructor(
        server: String = "",
        userId: String = "",
        imAccount: String = "",
        userToken: String = "",
        vrurl: String = "",
        isfree: Boolean = false,
        freemeetingduration: Long = 0L,
        freemeetingtip: String = "",
        entertime: String = "",
        docServer: String = "",
        language: String = "",
        nickname: String = "",
        peerId: String = "",
        roomID: String = "",
        isOpenCam: Boolean = false,
        isWait: Boolean = false,
        isRealWait: Boolean = false,
        isOpenMic: Boolean = false,
        isBackCam: Boolean = false,
        extras: ConfExtraData = ConfExtraData(),
        meetname: String = "",
        message: String = "",
        yaoqinglianjie: String = "",
        activityFlags: Int = -999999999
    ) : this(
        server, userId, imAccount, userToken, vrurl, isfree, freemeetingduration, freemeetingtip, entertime,
        docServer, language, nickname, peerId, roomID, isOpenCam, isWait, isRealWait, isOpenMic, isBackCam,
        false, extras, meetname, yaoqinglianjie, message, activityFlags
    )

    // State of a group-ticket share, written while the meeting runs (not parcelled): likes needed
    // by the host, whether likes are required, the share page and the share type.
    var dzznum: Int = 0
    var dzzchase: Int = 0
    /**
     * After a round trip through a parcel this and its neighbours are reset to their initial
     * values, for example an empty path and type 0, because Creator never sets them.
     */
    var gxzldefaultPath: String = ""
    var type: Int = 0

    /** The share pages ("guang_xian") are served by the doc server. */
    val confserver: String
        get() = docServer

    /**
     * Returns 0 because nothing that writeToParcel writes is a file descriptor.
     */
    override fun describeContents() : Int {
        return 0
    }
    override fun writeToParcel(out : Parcel, flags : Int) {
        out.writeString(this.server)
        out.writeString(this.userId)
        out.writeString(this.imAccount)
        out.writeString(this.userToken)
        out.writeString(this.vrurl)
        // Booleans are written as the ints 1 or 0. createFromParcel treats any nonzero int as
        // true, so isfree=true writes 1 and reads back as true.
        out.writeInt(if (isfree) {
            1
        }else {
            0
        })
        out.writeLong(this.freemeetingduration)
        out.writeString(this.freemeetingtip)
        out.writeString(this.entertime)
        out.writeString(this.docServer)
        out.writeString(this.language)
        out.writeString(this.nickname)
        out.writeString(this.peerId)
        out.writeString(this.roomID)
        out.writeInt(if (isOpenCam) {
            1
        }else {
            0
        })
        out.writeInt(if (isWait) {
            1
        }else {
            0
        })
        out.writeInt(if (isRealWait) {
            1
        }else {
            0
        })
        out.writeInt(if (isOpenMic) {
            1
        }else {
            0
        })
        out.writeInt(if (isBackCam) {
            1
        }else {
            0
        })
        out.writeInt(if (isDisableAEC) {
            1
        }else {
            0
        })
        // extras is written inline through its own writeToParcel, with no class name in front of
        // it. The reader must therefore call ConfExtraData.CREATOR directly at this same position,
        // not readParcelable.
        this.extras.writeToParcel(out, flags)
        out.writeString(this . meetname)
        out.writeString(this . yaoqinglianjie)
        out.writeString(this . message)
        // This field is written last. An unset value travels as -999999999 and is restored
        // unchanged.
        out.writeInt(this.activityFlags)
    }
    companion object {
        @JvmField
        val CREATOR : android.os.Parcelable.Creator<KHBConfConfig> = Creator()
    }
    class Creator : android.os.Parcelable.Creator<KHBConfConfig> {
        override fun createFromParcel(parcel : Parcel) : KHBConfConfig {
            // Values are read strictly in write order. The !! on each readString throws if the
            // parcel holds a null at that slot. writeToParcel never writes one there, because
            // every String field is non-null.
            val khbConfConfig = KHBConfConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                ConfExtraData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
            return khbConfConfig
        }
        /**
         * The framework uses this to allocate typed arrays, and every slot starts as null until it
         * is filled.
         */
        override fun newArray(size : Int) : Array<KHBConfConfig?> {
            return arrayOfNulls(size)
        }
    }
}
