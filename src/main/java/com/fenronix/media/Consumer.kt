/*
 * Consumer wraps a received WebRTC MediaStreamTrack and keeps its lifecycle state: a closed flag,
 * separate local and remote pause flags, preferred and effective profiles, and stats settings.
 * Local calls such as pause, resume and setPreferredProfile change state and emit "@"-prefixed
 * events for a listener to act on, alongside public events. The remote* methods apply state pushed
 * from elsewhere and emit only public events. The track is disabled when either pause flag is set
 * and re-enabled only when both are clear. Once closed, the state-changing methods return early,
 * and getStatsAsync throws.
 */
package com.fenronix.media

import com.fenronix.media.v3.RTCRtpParameters
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import org.webrtc.MediaStreamTrack

/**
 * The constructor parameters are copied into the properties by the init block below, which also
 * derives kind and paused from the track.
 */
class Consumer(id: String,
    localId: String,
    producerId: String,
    track: MediaStreamTrack,
    rtpParameters: RTCRtpParameters?,
    appData: ConsumerAppData?,
    private var logger: Logger = Logger("ConsumerLog")) : EnhancedEventEmitter(logger), IContent {

    // Id.
    var id: String

    // Local id.
    var localId: String

    // Associated Producer id.
    var producerId: String

    // Closed flag.
    var closed: Boolean = false

    // Remote track.
    var track: MediaStreamTrack

    // RTP parameters.
    var rtpParameters: RTCRtpParameters? = null

    // Associated Peer.
    var peer: Peer? = null

    // App custom data.
    var appData: ConsumerAppData? = null

    var supported: Boolean = false

    // peer id
    var peerId = ""

    var kind: String

    /**
     * Set once in init from the track's enabled state; paused(), remoteEnable() and toString read
     * the two flags below instead of this field.
     */
    var paused = false

    var locallyPaused = false

    /**
     * Starts true, so a new consumer reports paused() as true and keeps its track disabled on
     * resume until remoteResume clears this flag.
     */
    var remotelyPaused = true

    var statsEnabled = false

    // Stats interval.
    var statsInterval = 1000

    // Preferred profile.
    var _preferredProfile = "default"

    private var mediaUIOpen = false

    // Effective profile.
    var effectiveProfile: String? = null

    var maxSpatialLayer = 0

    override fun remoteEnable(): Boolean {
        return !paused()
    }

    override fun isMainDevice(): Boolean {
        return appData?.mainDevice ?: false
    }

    override fun broadcast(): Boolean {
        return appData?.broadcast ?: false
    }

    /**
     * The only names setPreferredProfile accepts; remoteSetPreferredProfile does not check against
     * this set.
     */
    val PROFILES: Set<String> = setOf( "default", "low", "medium", "high")

    val DEFAULT_STATS_INTERVAL = 1000

    @Throws(Exception::class)
    fun close() {
        if (this.closed) {
            return
        }

        logger.debug("producer close()")

        this.closed = true

        this.destroyTrack()

        this.emit("@close")
    }

    fun transportClosed() {
        if (this.closed) {
            return
        }

        logger.debug("transportClosed()")

        this.closed = true
        this.destroyTrack()

        this.safeEmit("transportclose")
    }

    @Throws(Exception::class)
    fun getStatsAsync(): Observable<Any> {
        if (this.closed) {
            throw Exception("Producer closed")
        }
        return Observable.just(Unit)
            .flatMap {
                return@flatMap Observable.create<Any> {
                    // The emitter gets this observable's own emitter, so whoever answers
                    // "@getStats" supplies the result; errors from the emit itself are only
                    // printed.
                    safeEmitAsPromise(it, "@getStats").subscribe({

                    },{ throwable ->
                        throwable.printStackTrace()
                    })
                }

            }
    }

    fun onTrackEnded() {
        logger.debug("track ended event")
        this.safeEmit("trackended")
    }

    /**
     * Called from init. It listens for "ended" on this emitter, not on the track, and re-emits it
     * as "trackended".
     */
    fun handleTrack() {
        this.on("ended") {
            this.safeEmit("trackended")
        }
    }

    /**
     * Any exception is swallowed so that close and transportClosed still set closed and emit their
     * events.
     */
    fun destroyTrack() {
        try {
            removeListener("ended") { }
            this.track.setEnabled(false)
        } catch (e: Exception) {

        }
    }

    init {
        this.id = id
        this.localId = localId
        this.producerId = producerId
        this.track = track
        this.rtpParameters = rtpParameters
        this.appData = appData
        this.kind = this.track.kind()
        this.paused = !this.track.enabled()

        handleTrack()
    }

    override fun closed(): Boolean {
        return this.closed
    }

    /**
     * The last value given to enableTrack. When resume or remoteResume re-enables an audio track,
     * the track gets this value instead of true, so muted audio stays muted after a resume; video
     * is always set to true.
     */
    private var mEnableTrack = true

    /**
     * Applies at once, whatever the pause flags say, and is remembered for later resumes.
     */
    override fun enableTrack(enable: Boolean) {
        this.mEnableTrack = enable
        this.track?.setEnabled(enable)
    }

    /**
     * For example, locallyPaused false and remotelyPaused true gives true.
     */
    override fun paused(): Boolean{
        return this.locallyPaused || this.remotelyPaused
    }

    override fun localPaused(): Boolean {
        return locallyPaused
    }

    override fun remotePaused(): Boolean {
        return remotelyPaused
    }

    @Throws(Exception::class)
    fun remoteClose(appData: ConsumerAppData? = null) {
        logger.debug("remoteClose() consumer = " + this)

        if (this.closed) {
            return
        }

        logger.debug("remoteClose() exe consumer = " + this)

        this.closed = true

        this.destroy()

        this.emit("@close")

        // Emit observer event.
        this.safeEmit("close", "remote")
    }

    fun destroy(){
        try {
            this.track?.setEnabled(false)
        } catch (e: Exception) {

        }
    }

    override fun pause(appData: Any?): Boolean {
        val appDataTmp = appData  as? ConsumerAppData
        logger.debug("pause()")

        if (this.closed) {
            logger.error("pause() | Consumer closed")
            return false
        }

        if (this.locallyPaused) {
            return true
        }

        this.locallyPaused = true

        try {
            if (this.track != null) {
                this.track?.setEnabled(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        this.safeEmit("pause", "local",  appDataTmp ?: ConsumerAppData())

        // The outer subscriber only logs whatever a "@pause" listener pushes into the emitter.
        Observable.create<Any> {
            this.safeEmitAsPromise(it, "@pause", "local", appDataTmp ?: ConsumerAppData()).subscribeOn(
                Schedulers.io())
                .subscribe()
        }.subscribeOn(Schedulers.io())
            .subscribe {
                logger.debug("pause() Observable result = " + it)
            }
        return this.paused()
    }

    /**
     * Mirrors pause for the remote flag but emits no "@" event, because the state came from the
     * remote side.
     */
    fun remotePause(appData: ConsumerAppData? = null) {
        logger.debug("remotePause()")

        if (this.closed || this.remotelyPaused) {
            return
        }

        this.remotelyPaused = true

        try {
            if (this.track != null) {
                this.track?.setEnabled(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        this.safeEmit("pause", "remote", appData ?: ConsumerAppData())
    }

    override fun resume(appData: Any?): Boolean {
        logger.debug("resume()")
        if (this.closed) {
            logger.error("resume() | Consumer closed")
            return false
        }

        if (!this.locallyPaused) {
            return true
        }

        this.locallyPaused = false

        this.safeEmit("resume", "local", appData ?: ConsumerAppData())

        Observable.create<Any> {
            this.safeEmitAsPromise(it, "@resume", "local", appData ?: ConsumerAppData())
                .subscribeOn(Schedulers.io())
                .subscribe()
        }.subscribeOn(Schedulers.io())
            .subscribe {
                try {
                    // The track stays disabled while the remote side still has it paused.
                    if (this.track != null && !this.remotelyPaused) {
                        track?.setEnabled(if (this.kind == "audio") mEnableTrack else true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                logger.debug("resume() Observable result = " + it)
            }
        return !this.paused()
    }

    /**
     * Re-enables the track only if it is not also locally paused; the audio case uses
     * mEnableTrack.
     */
    fun remoteResume(appData: ConsumerAppData? = null) {
        logger.debug("remoteResume()")

        if (this.closed || !this.remotelyPaused) {
            return
        }

        this.remotelyPaused = false

        try {
            if (this.track != null && !this.locallyPaused) {
                this.track?.setEnabled(if (this.kind == "audio") mEnableTrack else true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        this.safeEmit("resume", "remote", appData ?: ConsumerAppData())
    }

    fun setPreferredProfile(profile: String) {
        logger.debug("setPreferredProfile() [profile:$profile]")

        if (this.closed) {
            logger.error("setPreferredProfile() | Consumer closed")
            return
        }

        if (profile == this._preferredProfile) {
            return
        }

        if (!PROFILES.contains(profile)) {
            logger.error("setPreferredProfile() | invalid profile $profile")
            return
        }


        this._preferredProfile = profile
        this.safeEmit("@preferred",  if (profile == "low") 0 else if (profile == "medium") 1 else if (profile == "high") 2 else 0)
    }

    fun remoteSetPreferredProfile(profile: String) {
        logger.debug("remoteSetPreferredProfile() [profile:$profile]")

        if (this.closed) {
            return
        }

        if (profile == this._preferredProfile) {
            return
        }

        this._preferredProfile = profile
    }

    /**
     * Emits "effectiveprofilechange" only when the value differs from the stored one.
     */
    fun remoteEffectiveProfileChanged(profile: String) {
        logger.debug("remoteEffectiveProfileChanged() [profile:$profile]")

        if (this.closed) {
            return
        }

        if (profile == this.effectiveProfile) {
            return
        }

        this.effectiveProfile = profile

        this.safeEmit("effectiveprofilechange", profile)
    }

    /**
     * For example, 500 becomes 1000 and 2500 is kept. While stats are enabled, further calls are
     * ignored, so changing the interval needs disableStats first.
     */
    fun enableStats( interval: Int = DEFAULT_STATS_INTERVAL) {
        logger.debug("enableStats() [interval:$interval]")

        if (this.closed) {
            logger.error("enableStats() | Consumer closed")
            return
        }

        if (this.statsEnabled) {
            return
        }

        if (interval < 1000) {
            this.statsInterval = DEFAULT_STATS_INTERVAL
        } else {
            this.statsInterval = interval
        }

        this.statsEnabled = true
    }

    fun disableStats() {
        logger.debug("disableStats()")

        if (this.closed) {
            logger.error("disableStats() | Consumer closed")
            return
        }

        if (!this.statsEnabled) {
            return
        }

        this.statsEnabled = false
    }

    /**
     * Forwards stats without checking closed or statsEnabled.
     */
    fun remoteStats(stats: Any) {
        this.safeEmit("stats", stats)
    }

    override fun toString(): String {
        return "Consumer(id=" + id + ", " +
                "kind=\'" + kind + "\', " +
                "rtpParameters=" + rtpParameters + ", " +
                "peer=" + peer + ", " +
                "appData=" + appData + ", " +
                "PROFILES=" + PROFILES + ", " +
                "DEFAULT_STATS_INTERVAL=" + DEFAULT_STATS_INTERVAL + ", " +
                "closed=" + closed + ", " +
                "supported=" + supported + ", " +
                "track=" + track + ", " +
                "locallyPaused=" + locallyPaused + ", " +
                "remotelyPaused=" + remotelyPaused + ", " +
                "statsEnabled=" + statsEnabled + ", " +
                "statsInterval=" + statsInterval + ", " +
                "_preferredProfile=\'" + _preferredProfile + "\', " +
                "effectiveProfile=" + effectiveProfile + ")"
    }

    override fun getID(): String {
        return this.id
    }

    /**
     * Reads the track again on each call instead of using kind, and returns "" if the track
     * throws.
     */
    override fun getIKind(): String {
        return try {
            this.track.kind()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun getMediaTrack(): MediaStreamTrack {
        return this.track
    }

    /**
     * Null when no peer has been set.
     */
    override fun user(): IUser? {
        return peer as IUser?
    }

    override fun isMediaUIOpen(): Boolean {
        return this.mediaUIOpen
    }

    override fun setMediaUIOpen(open: Boolean) {
        this.mediaUIOpen = open
    }

    /**
     * Created on first use of getAppDataValue.
     */
    private val jsonParser: JsonParser by lazy {
        JsonParser()
    }

    /**
     * Each call serializes appData with toString and parses it again, so this only works when
     * toString yields a JSON object; Gson's getAsJsonObject throws for any other JSON value.
     */
    override fun getAppDataValue(key: String): JsonElement? {
        val appData = this.appData?.let { jsonParser.parse(it.toString()) }?.getAsJsonObject()
        return appData?.get(key)
    }

    override fun getContentAppData(): ConsumerAppData? {
        return this.appData
    }

    override fun mirror(): Boolean {
        return false
    }

}
