/*
 * Holds process-wide conference state in one lazily created instance: the local peer, conference
 * config and extras, focused and selected video info, host and share peer ids, and mute, lock and
 * interpretation flags. Callers write the fields directly and query them through small predicates.
 * These predicates compare the local peer with the stored host and share ids, or read the mode
 * string and the function maps. clear() puts most fields back to their defaults, and postValue
 * forwards change notices to the app over RxBus.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.ui.bean.ConfExtraData
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.fenronix.media.LPeer
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import kotlin.LazyThreadSafetyMode

/**
 * Conf controller
 *
 *
 */
class ConfRoom private constructor() {

    var localUser: LPeer? = null
        //本地用户
        set
    var confConfig: KHBConfConfig? = null
    var confFunction: ConfFunction? = null
        set
    var confConfigExtra: ConfExtraData? = null
        set
    var videoVideoInfo: FocusVideoInfo? = null
        set
    var focusVideoInfo: FocusVideoInfo? = null
        set
    var selectVideoInfo: FocusVideoInfo? = null
    //设置选择的视频信息
    var tempSelecVideoInfo: FocusVideoInfo? = null
            //设置选择的视频信息
    //是否为主席
    var isHost: Boolean = false

    var isCreator: Boolean = false

    /**
     * 是否已断开服务器连接
     */
    var isDisconnectAudio:Boolean = false
    /**
     * 哪个视联网开启了混音
     */
    var isOpenMultilingualSimultaneousInterpreting = false
    var allMute: Boolean = false //设置 所有人静音
    var allMuteRelieve: Boolean = false //设置 所有人静音
    //设置多语种同传
    var multilingualStatus = 0

    /**
     * 检测是否允许解除静音
     */
    fun isAllowRelieveMute(): Boolean {
        // A host holding the OW flag may always unmute. Otherwise unmuting is blocked only while
        // allMute is on and allMuteRelieve is off; for example, allMute=true with
        // allMuteRelieve=false gives false.
        if (seltIsHostAndOW()) {
            return true
        } else if (allMute && !allMuteRelieve) {
            return false
        }
        return true
    }
    /**
     * With no local user the right side is null, so any non-null peerId yields false.
     */
    fun isSelf(peerId: String) = peerId == localUser?.getID()

    fun clear() {
        multilingualStatus = 0
        localUser = null
        confConfig =null
        confFunction = null
        confConfigExtra = null
        focusVideoInfo = null
        isHost = false
        hostCanReplaceShare = true
        allCanShare = true
        currentHostPeerId = null
        currentSharePeerId = null
        // 是否已锁定会议（会议已锁定，即使是入会的人也都不能再入会）
        lockRoom = false
        isDisconnectAudio = false
    }


    //是否支持高清
    var isHighProfile = 1

    var currentsharetime: Int = 0
    var currentdowntime: Int = 0
    //主席peerId，方便推桌面的peer获得
    var currentHostPeerId: String? = null
    var currentSharePeerId: String? = null
    //所有人是否可以共享桌面
    var allCanShare: Boolean = true
    //是否能替换正在共享的主讲人
    var hostCanReplaceShare: Boolean = true
    var currentShareDocumentType = "document"

    // 是否已锁定会议（会议已锁定，即使是入会的人也都不能再入会）
    var lockRoom: Boolean = false

    /**
     * 是否是主席且有主持人权限
     */
    fun seltIsHostAndOW(): Boolean {
        return if (localUser?.isOW ?: false) {
            // Being OW is not enough: the local id must also equal the stored host peer id, so a
            // null localUser or no stored host gives false.
            localUser?.id == currentHostPeerId
        } else {
            false
        }
    }
    fun seltIsHost(): Boolean {
        return this.localUser?.isHost ?: false
    }

    fun seltIsJointHost(): Boolean {
        return this.localUser?.isJointHost ?: false
    }


    fun selfIsShare(): Boolean {
        return isSelf(currentSharePeerId ?: "")
    }

    fun seltIsOW(): Boolean {
        return this.localUser?.isOW ?: false
    }


    fun confIsBroadcastMode(): Boolean {
        // Each mode check compares the extra data's confMode string; with no extra data set, every
        // one of them returns false.
        return confConfigExtra?.confMode == "mainBroadcast"
    }

    fun confIsMainMode(): Boolean {
        return confConfigExtra?.confMode == "mainCamera"
    }

    fun confIsFreeMode(): Boolean {
        return confConfigExtra?.confMode == "freeCamera"
    }

    fun confIsIntercomMode(): Boolean {
        return confConfigExtra?.confMode == "intercom"
    }

    fun confIsVoiceCallMode(): Boolean {
        return confConfigExtra?.confMode == "voiceCall"
    }

    fun hasHost(): Boolean {
        return !currentHostPeerId.isNullOrEmpty()
    }

    fun functionSwitch(function:String):Boolean {
        if(this.confFunction != null){
            // A name missing from the functions map, or a null map, counts as switched off.
            return confFunction?.functions?.get(function) ?: false
        }
        return false;
    }


    fun functionappSwitch(function:String):Int {
       // Reads the separate function map of integer values, giving 0 for a missing name or when
       // confFunction is null.
       return confFunction?.function?.get(function)?: 0
    }

    fun maxInitMaxVideoNum(): Int {
        return 4
    }

    // Java-bean style accessors, the form most callers use
    @JvmName("focusVideoInfoOf") fun getFocusVideoInfo() = focusVideoInfo
    /**
     * The JvmName annotations give these methods JVM names that do not clash with the getters and
     * setters Kotlin already generates for the same properties.
     */
    @JvmName("focusVideoInfoTo") fun setFocusVideoInfo(info: FocusVideoInfo?) { focusVideoInfo = info }
    @JvmName("selectVideoInfoOf") fun getSelectVideoInfo() = selectVideoInfo
    @JvmName("selectVideoInfoTo") fun setSelectVideoInfo(info: FocusVideoInfo?) { selectVideoInfo = info }
    @JvmName("tempSelecVideoInfoOf") fun getTempSelecVideoInfo() = tempSelecVideoInfo
    @JvmName("tempSelecVideoInfoTo") fun setTempSelecVideoInfo(info: FocusVideoInfo?) { tempSelecVideoInfo = info }
    @JvmName("highProfileOf") fun isHighProfile() = isHighProfile
    @JvmName("hostOf") fun isHost() = isHost
    @JvmName("currentShareDocumentTypeTo") fun setCurrentShareDocumentType(type: String) { currentShareDocumentType = type }

    /**
     * Whether the local user is muted: no microphone content, or a paused one.
     */
    fun isMute(): Boolean = localUser?.defaultAudioContent?.paused() ?: true

    /**
     * Tells the host app that the conference state changed ([EventNotice] on the RxBus).
     */
    fun postValue(sender: Any?, type: Int, data: Any?) {
        // The sender is passed as its toString() text, or as null when no sender is given.
        RxBus.send(EventNotice(type, sender?.toString(), data))
    }

    companion object {
        //0-无 1-多外 2-自动 3-人工
        const val STATUS_NONE:Int = 0
        const val STATUS_MULTILINGUAL:Int = 1
        const val STATUS_SHORTHAND:Int = 2
        const val STATUS_AITRANSLATE:Int = 3
        const val STATUS_SUBTILE_SETTING:Int = 4

        /**
         * Renamed on the JVM so the property getter does not collide with the static getInstance()
         * below; the lazy block creates the single instance once, under a lock.
         */
        @get:JvmName("instanceValue")
        val instance: ConfRoom by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ConfRoom() }

        @JvmStatic
        fun getInstance(): ConfRoom = instance
    }
}
