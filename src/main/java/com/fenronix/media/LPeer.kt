/*
 * Represents a participant as an IUser, tracking its host and share roles as normalized strings
 * and keeping a list of Producer objects that serve as its contents. addProducer registers a
 * "@close" listener on each producer so it drops out of the list when it closes. The screen,
 * default video and default audio lookups scan that list in insertion order. setHostType and
 * setShareType map any unrecognized value to "none", so the role checks only ever compare against
 * the listed strings.
 */
package com.fenronix.media

import org.json.JSONObject

class LPeer(id: String, nickName: String?) : IUser {

    var isOW: Boolean = false
    var id: String = id
    var nickName: String? = nickName
    var appData: PeerAppData? = null
    private var mHostType: String = "none"
    private var mShareType: String = "none"


    private val logger = Logger(LPeer::class.java.simpleName)
    var mAppDataJson: JSONObject = JSONObject()
    private var video: Int = 0

    override fun getVideo(): Int = video

    override fun setVideo(type: Int) {
        video = type
    }


    override fun getScreen(): IContent? {
        // Returns the first producer whose appData source is "screen", or null when none matches
        // or appData is null.
        producers.forEach { if ("screen" == it.appData?.source) return it }
        return null
    }

    override fun getAppDataJson(): JSONObject = mAppDataJson

    override fun setPeerAppData(peerAppData: PeerAppData) {
        this.appData = peerAppData
    }


    override fun isShare(): Boolean {
        return mShareType == "whiteboard" || mShareType == "document" || mShareType == "application"
    }

    /**
     * "cohost" is not a host here; it is reported only by isJointHost.
     */
    override fun isHost(): Boolean {
        return mHostType == "user" || mHostType == "auto"
    }

    override fun isJointHost(): Boolean {
        return mHostType == "cohost"
    }

    override fun setHostType(host: String?) {
        // For example, setHostType("admin") or setHostType(null) both store "none", so isHost and
        // isJointHost return false.
        mHostType = when (host) {
            "cohost" -> "cohost"
            "user" -> "user"
            "auto" -> "auto"
            else -> "none"
        }
    }

    override fun setShareType(share: String?) {
        mShareType = when (share) {
            "whiteboard" -> "whiteboard"
            "document" -> "document"
            "application" -> "application"
            else -> "none"
        }
    }

    override fun getHostType(): String {
        return mHostType
    }

    override fun getShareType(): String {
        return mShareType
    }

    override fun isOwner(): Boolean {
        return isOW
    }

    var uiIsOpen: Boolean = false


    private val producers: ArrayList<Producer> by lazy {
        arrayListOf()
    }

    @Throws(Exception::class)
    fun addProducer(producer: Producer) {
        // Registering the listener before adding ties removal to the producer's own close event,
        // so callers never remove producers by hand.
        producer.on("@close") {
            producers.remove(producer)
        }
        producers.add(producer)
    }

    fun producers(): ArrayList<Producer> {
        return producers
    }


    override fun getID(): String? {
        return this.id
    }

    override fun getINickname(): String? {
        return nickName
    }

    override fun getContents(): List<IContent> {
        // The same list instance is returned, not a copy, so later additions and removals show
        // through.
        return producers() as List<IContent>
    }

    override fun getDefaultVideoContent(): IContent? {

        // Picks the earliest-added video producer; null if none has kind "video".
        return producers?.firstOrNull {
            it.kind() == "video"
        }
    }

    override fun getDefaultAudioContent(): IContent? {
        return producers?.firstOrNull {
            it.kind() == "audio"
        }
    }

    override fun getExtrasContents(): List<IContent> {
        return emptyList()
    }

    override fun getPeerAppData(): PeerAppData? {
        return appData


    }

    override fun uiIsOpened(isOpen: Boolean?): Boolean {

        // Null acts as a read, returning the stored flag unchanged; uiIsOpened(true) stores true
        // and returns it.
        if (isOpen == null) return uiIsOpen
        uiIsOpen = isOpen
        return isOpen;
    }

    override fun isClosed(): Boolean {
        return false
    }

}
