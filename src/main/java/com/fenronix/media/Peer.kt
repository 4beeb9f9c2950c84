/*
 * Models a peer that owns a map of consumers keyed by id and derives its host and share roles from
 * its PeerAppData. addConsumer stores each consumer and listens for its "@close" so the map drops
 * it again. close and remoteClose close every consumer, mark the peer closed, then emit "@close"
 * followed by "close" tagged "local" or "remote". The content queries filter a fresh snapshot of
 * consumers by source and track kind. The host and share setters reduce their input to an allowed
 * value or "none" and write it into appData, which is what the getters read.
 */
package com.fenronix.media

import org.json.JSONObject

class Peer(
    var id: String,
    var appData: PeerAppData?,
    private var logger: Logger = Logger("Peer"),
) : EnhancedEventEmitter(logger), IUser {
    var closed: Boolean = false
    var isOW: Boolean = false
    /**
     * Holds whatever setVideo passes in, with no range check.
     */
    private var isVideo = 0
    var uiIsOpen: Boolean = false



    /**
     * Only setHostType writes this, and the getters read appData instead, so with a null appData
     * getHostType still returns "none".
     */
    private var mHostType = "none"
    private var mShareType = "none"


    private var _consumers: MutableMap<String, Consumer> = mutableMapOf()

    var mAppDataJson : JSONObject = JSONObject()

    override fun getAppDataJson(): JSONObject {
        return mAppDataJson
    }


    override fun isClosed(): Boolean {
        return closed
    }

    override fun isShare(): Boolean {
        // With a null appData, null is tested against the list, giving false.
        return appData?.share in listOf("whiteboard","document","webpage","application")
    }

    override fun isHost(): Boolean {
        // "cohost" is excluded here and is reported by isJointHost instead.
        return appData?.host in listOf("user","auto")
    }

    override fun isJointHost(): Boolean {
        return appData?.host == "cohost"
    }

    override fun setHostType(hostType: String?) {
        // Values outside the list collapse to "none": "auto" is kept, while "host" or null becomes
        // "none".
        mHostType = hostType?.takeIf {
            it in listOf("cohost", "auto", "user")
        } ?: "none"
        // When appData is null, the value is kept only in mHostType.
        appData?.host = mHostType
    }

    override fun setShareType(shareType: String?) {
        mShareType = shareType?.takeIf {
            it in listOf("whiteboard", "document", "webpage", "application")
        } ?: "none"
        appData?.share = mShareType
    }

    // 获取当前的 host 和 share 值
    override fun getHostType(): String {
        return appData?.host ?: "none"
    }

    override fun getShareType(): String {
        return appData?.share ?: "none"
    }

    override fun isOwner(): Boolean {
        return appData?.isOwner ?: false
    }

    /**
     * Close the peer.
     */
    fun close() {
        logger.debug("close()")
        // Repeated calls only log and return, so consumers and events are not closed or emitted
        // twice.
        if (this.closed) return
        for (consumer in _consumers.values.toList()) {
            logger.debug(
                "close() consumers = ${_consumers.size}${consumer}  "
            )
            // Each consumer's "@close" handler removes it from _consumers while this loop
            // iterates a copy of the map's values.
            consumer.close()
        }
        // Here the flag is set after the consumers are closed, whereas remoteClose sets it before.
        this.closed = true
        this.emit("@close")
        this.safeEmit("close", "local")
    }

    /**
     * Call this when the peer has been closed by the server.
     */
    fun remoteClose(appData: Any? = null) {
        logger.debug("remoteClose()")
        if (this.closed) return
        // Setting the flag first makes any nested remoteClose call return at the guard above.
        this.closed = true
        // The loop walks this snapshot, so it is unaffected if _consumers shrinks while consumers
        // close.
        val consumers = ArrayList<Consumer>()
        for (consumer in _consumers.values) {
            consumers.add(consumer)
        }
        for (consumer in consumers) {
            logger.debug(
                "close() consumers = ${_consumers.size}${consumer}  "
            )
            consumer.remoteClose()
        }
        this.emit("@close")
        // This parameter shadows the appData property; when it is null, the event carries only
        // "remote".
        if (appData == null) {
            this.safeEmit("close", "remote")
        } else {
            this.safeEmit("close", "remote", appData)
        }
    }

    fun getConsumerById(id: String): Consumer? {
        return _consumers[id]
    }

    fun addConsumer(consumer: Consumer) {
        // A duplicate id throws before anything changes, leaving the existing entry and its
        // listener in place.
        if (_consumers.containsKey(consumer.id)) {
            throw Exception("Consumer already exists [id:" + consumer.id + "]")
        }
        _consumers[consumer.id] = consumer
        consumer.on("@close") {
            _consumers.remove(consumer.id)
        }
        // The event fires after insertion, so listeners can already find the consumer through
        // getConsumerById.
        this.safeEmit("newconsumer", consumer)
    }

    /**
     * Each call returns a new list, so later map changes do not alter a list a caller already
     * holds.
     */
    fun consumers() = _consumers.values.toMutableList()

    override fun setVideo(type: Int) {
        isVideo = type
    }

    override fun getVideo(): Int {
        return isVideo
    }

    override fun getID(): String {
        return id
    }

    override fun getINickname(): String? {
        return appData?.displayName
    }

    override fun getContents(): List<IContent> {
        return consumers().filter {
            // Filters on contentAppData; a consumer with a null source is counted as content.
            if (it.contentAppData?.source != "screen") true else false
        }
    }

    override fun getScreen(): IContent? {
        // Returns the first consumer whose appData source is "screen", or null when there is none.
        return consumers().find {
            if (it.appData?.source == "screen") true else false
        }
    }

    override fun getDefaultVideoContent(): IContent? {
        val consumers = consumers()
        if (consumers.isEmpty()) return null;
        return try {
            // The main device wins; otherwise the first non-screen video consumer, so with [audio,
            // screen video, camera video] the camera is picked.
            consumers.find {
                it.isMainDevice()
            } ?: consumers.find {
                it.track.kind() == "video" && it.appData?.source != "screen"
            }
        } catch (e: Exception) {
            // Any exception during the search makes the method return null rather than propagate.
            return null;
        }
    }

    override fun getDefaultAudioContent(): IContent? {
        val consumers = consumers()
        if (consumers.isEmpty()) return null;
        return try {
            consumers.find {
                it.track.kind() == "audio"
            }
        } catch (e: Exception) {
            return null;
        }
    }

    override fun getExtrasContents(): List<IContent> {
        // Extras are the contents minus the default audio and video by id: contents [A audio, V
        // main video, W video] give [W].
        val defaultVContent = getDefaultVideoContent()
        val defaultAContent = getDefaultAudioContent()
        val content = getContents()
        if (!content.isNullOrEmpty()) {
            return content.filter {
                (it.getID() != defaultAContent?.getID()) && (it.getID() != defaultVContent?.getID())
            }
        }
        return listOf()
    }

    override fun getPeerAppData(): PeerAppData? {
        return appData
    }

    override fun setPeerAppData(peerAppData: PeerAppData) {
        appData = peerAppData
    }

    override fun uiIsOpened(isOpen: Boolean?): Boolean {
        // A null argument makes this a plain read; otherwise the flag is stored and returned.
        if (isOpen == null) {
            return uiIsOpen
        }
        uiIsOpen = isOpen
        return uiIsOpen
    }
}
