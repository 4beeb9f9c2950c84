/*
 * Wraps one local MediaStreamTrack and keeps its lifecycle state: a closed flag, local and remote
 * pause flags, the spatial layer and stats settings. Each state change sets the track's enabled
 * flag and is announced through EnhancedEventEmitter. Public events such as "pause", "resume",
 * "close" and "trackended" are emitted directly. Requests prefixed with "@" ("@pause", "@resume",
 * "@replaceTrack", "@setMaxSpatialLayer", "@getStats") go through safeEmitAsPromise and are
 * answered by whichever listener completes the emitter. The effective pause is locallyPaused OR
 * remotelyPaused, so lifting one side re-enables the track only when the other side is not paused.
 */
package com.fenronix.media

import com.fenronix.media.v3.RTCRtpParameters
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import io.reactivex.Observable

import org.webrtc.MediaStreamTrack

class Producer
  constructor(
    var id: String = "",
    var localId: String = "",
    var track: MediaStreamTrack? = null,
    var rtpParameters: RTCRtpParameters? = null,
    var appData: ConsumerAppData? = null,
    private var logger: Logger = Logger("Producer"),
  ) : EnhancedEventEmitter(logger), IContent {
    var peerId = ""
    var lPeer: LPeer? = null
    var closed = false
    var maxSpatialLayer = 0
    var statsEnabled = false
    // Starts true when no track is given or the track is disabled; the pause logic below reads
    // locallyPaused and remotelyPaused through paused() instead.
    var paused = !(track?.enabled() ?: false)

    init {
        handleTrack()
    }

    // Locally paused.
    var locallyPaused = false

    // Remotely paused.
    var remotelyPaused = false
    private var mEnableTrack = true
    private val jsonParser: JsonParser by lazy { JsonParser() }

    // Default stats interval.
    val DEFAULT_STATS_INTERVAL = 1000

    // Default Simulcast encoding settings.
    val SIMULCAST_DEFAULT =
        mapOf(
            "low" to 100000,
            "medium" to 300000,
            "high" to 1500000,
        )

    // Whether simulcast was requested.
    var simulcast: Any = false
    var isBack = false
    var isScreen = false
    var statsInterval = DEFAULT_STATS_INTERVAL
    private var mediaUIOpen = false

    init {
        handleTrack()
    }

    // Captured once from the constructor's track; replaceTrack does not update it, so a producer
    // built without a track keeps an empty kind.
    var kind: String = track?.kind() ?: ""

    // True only when neither the local nor the remote side has paused.
    override fun remoteEnable(): Boolean {
        return !paused()
    }

    fun close() {
        close(appData)
    }

    // Unlike close(), this drops the track through destroyTrack without disposing it and emits
    // "transportclose" rather than "@close" or "close".
    fun transportClosed() {
        if (closed) {
            return
        }

        logger.debug("transportClosed()")
        closed = true
        destroyTrack()
        safeEmit("transportclose")
    }

    @Throws(Exception::class)
    fun getStatsAsync(): Observable<Any> {
        if (closed) {
            throw Exception("Producer closed")
        }
        // The stats reach subscribers only through a "@getStats" listener answering the emitter;
        // errors from that inner subscription are printed, not forwarded.
        return Observable.just(Unit).flatMap {
            Observable.create<Any> { emitter ->
                val obs = safeEmitAsPromise(emitter, "@getStats")
                obs.subscribe({}, { it.printStackTrace() })
            }
        }
    }

    fun pause() {
        logger.debug("Producer pause()")
        pause(appData)
    }

    fun resume() {
        resume(appData)
    }

    fun replaceTrack(track: MediaStreamTrack): Observable<Any> {
        logger.debug("replaceTrack() [track:$track]")
        // Runs in two stages: first the new track is offered to the "@replaceTrack" listener,
        // then, for each value that stage emits, the old track is disabled and swapped out and the
        // new one is enabled to match paused().
        return Observable
            .just(Unit)
            .flatMap {
                Observable.create<Any> { emitter ->
                    if (closed) {
                        try {
                            // The rejected track is disabled before the throw, which
                            // Observable.create turns into onError for the subscriber.
                            track.setEnabled(false)
                        } catch (e: Exception) {
                        }
                        throw Exception("producer close")
                    }
                    // An ended track cannot be handed to "@replaceTrack"; the error is raised
                    // before any listener sees it.
                    if (track.state() == MediaStreamTrack.State.ENDED) {
                        throw Exception("track ended")
                    }
                    val obs = safeEmitAsPromise(emitter, "@replaceTrack", track)
                    obs.subscribe({}, { it.printStackTrace() })
                }
            }.flatMap {
                Observable.create<Any> { emitter ->
                    destroyTrack()

                    // destroyTrack has just set track to null, so the new track is assigned only
                    // after the old one is released.
                    this.track = track

                    // If this Producer was paused/resumed and the state of the new
                    // track does not match, fix it.
                    if (!paused()) {
                        track?.setEnabled(true)
                    } else {
                        track?.setEnabled(false)
                    }

                    // Handle the effective track.
                    handleTrack()

                    emitter.onNext(Unit)
                }
            }
    }

    @Throws(Exception::class)
    fun setMaxSpatialLayerAsync(spatialLayer: Int): Observable<Any> {
        if (closed) {
            throw Exception("closed")
        }
        // A null track passes this check, so a producer without a track accepts any layer request.
        if (track != null && track?.kind() != "video") {
            throw Exception("not a video Producer")
        }
        return Observable
            .just(Unit)
            .flatMap {
                Observable.create<Any> { emitter ->
                    if (spatialLayer == maxSpatialLayer) {
                        emitter.onNext(Unit)
                        return@create
                    }
                    val obs = safeEmitAsPromise(emitter, "@setMaxSpatialLayer", spatialLayer)
                    obs.subscribe({}, { it.printStackTrace() })
                }
            }.flatMap {
                Observable.create<Any> { emitter ->
                    maxSpatialLayer = spatialLayer
                    emitter.onNext(Unit)
                }
            }
    }

    fun onTrackEnded() {
        logger.debug("track ended event")
        safeEmit("trackended")
    }

    // Handle the effective track.
    fun handleTrack() {
        // Listens on this emitter's own "ended" event, not on the MediaStreamTrack, and re-emits
        // it as "trackended".
        on("ended") {
            safeEmit("trackended")
        }
    }

    // Destroy the effective track.
    fun destroyTrack() {
        try {
            removeListener("ended") {}
            track?.setEnabled(false)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block clears the reference even when disabling the track throws.
            track = null
        }
    }

    override fun closed(): Boolean {
        return closed
    }

    override fun broadcast(): Boolean {
        return appData?.broadcast ?: false
    }

    override fun enableTrack(enable: Boolean) {
        // Remembered so that resume() keeps an audio track muted after enableTrack(false).
        mEnableTrack = enable
        track?.setEnabled(enable)
    }

    fun kind(): String {
        return kind
    }

    override fun paused(): Boolean {
        return locallyPaused || remotelyPaused
    }

    override fun localPaused(): Boolean {
        return locallyPaused
    }

    override fun remotePaused(): Boolean {
        return remotelyPaused
    }

    // Order matters: the track is disabled and disposed first, then "@close" goes out with plain
    // emit, then "close" with reason "local"; a null appData is replaced by an empty
    // ConsumerAppData.
    fun close(appData: Any?) {
        logger.debug("close()")
        if (closed) {
            return
        }

        closed = true

        if (statsEnabled) {
            statsEnabled = false
        }

        destroy()
        emit("@close")
        safeEmit("close", "local", appData ?: ConsumerAppData())
    }

    @Throws(Exception::class)
    fun remoteClose(appData: Any?) {
        logger.debug("remoteClose()")
        if (closed) {
            return
        }
        closed = true
        destroy()
        emit("@close")
        safeEmit("close", "remote", appData ?: ConsumerAppData())
    }

    // Clears rtpParameters and disposes the track unless it has already ended; any exception is
    // swallowed, and the track reference itself is kept.
    fun destroy() {
        rtpParameters = null
        try {
            track?.setEnabled(false)
            if (track?.state() != MediaStreamTrack.State.ENDED) {
                track?.dispose()
            }
        } catch (e: Exception) {
        }
    }

    override fun pause(appData: Any?): Boolean {
        logger.debug("pause()")
        if (closed) {
            logger.error("pause() | Producer closed")
            return false
        }
        // Repeated calls are no-ops that report true.
        if (locallyPaused) {
            return true
        }
        locallyPaused = true
        track?.setEnabled(false)
        // The public "pause" event fires before the "@pause" request, and the request's reply is
        // only logged.
        safeEmit("pause", "local", appData ?: ConsumerAppData())
        Observable
            .create<Any> { emitter ->
                val obs =
                    safeEmitAsPromise(emitter, "@pause", "local", appData as? ConsumerAppData ?: ConsumerAppData())
                obs.subscribe({}, {})
            }.subscribe({
                logger.debug("pause() Observable result = $it")
            })
        return paused()
    }

    fun remotePause(appData: Any?) {
        logger.debug("remotePause()")
        if (closed || remotelyPaused) {
            return
        }
        remotelyPaused = true
        track?.setEnabled(false)
        safeEmit("pause", "remote", appData ?: ConsumerAppData())
    }

    // The track is not re-enabled here; that happens only when the "@resume" listener emits a
    // value, and then only if the remote side is not also paused.
    override fun resume(appData: Any?): Boolean {
        logger.debug("resume()")
        if (closed) {
            logger.error("resume() | Producer closed")
            return false
        }
        if (!locallyPaused) {
            return true
        }

        locallyPaused = false
        safeEmit("resume", "local", appData ?: ConsumerAppData())
        Observable
            .create<Any> { emitter ->
                val obs =
                    safeEmitAsPromise(emitter, "@resume", "local", appData ?: ConsumerAppData())
                obs.subscribe({}, {})
            }.subscribe({
                if (track != null && !remotelyPaused) {
                    // Audio follows mEnableTrack, so an audio track muted by enableTrack(false)
                    // stays muted; video is always re-enabled.
                    track?.setEnabled(if(kind=="audio") mEnableTrack else true)
                }
                logger.debug("resume() Observable result = $it")
            })
        // Returns false while remotelyPaused is still set, even though the local pause was lifted.
        return !paused()
    }

    fun remoteResume(appData: Any?) {
        logger.debug("remoteResume()")
        if (closed || !remotelyPaused) {
            return
        }

        remotelyPaused = false

        // Re-enables the track directly and ignores mEnableTrack, unlike resume().
        if (!locallyPaused) {
            track?.setEnabled(true)
        }
        safeEmit("resume", "remote", appData ?: ConsumerAppData())
    }

    fun enableStats(interval: Int = DEFAULT_STATS_INTERVAL) {
        logger.debug("enableStats() [interval:$interval]")

        if (closed) {
            logger.error("enableStats() | Producer closed")
            return
        }

        if (statsEnabled) {
            return
        }

        // Intervals under 1000 fall back to the default: 500 becomes 1000, while 2000 is kept.
        // Only the flag and interval are stored here; no timer is started.
        if (interval < 1000) {
            statsInterval = DEFAULT_STATS_INTERVAL
        } else {
            statsInterval = interval
        }

        statsEnabled = true
    }

    fun disableStats() {
        logger.debug("disableStats()")

        if (closed) {
            logger.error("disableStats() | Producer closed")
            return
        }

        if (!statsEnabled) {
            return
        }

        statsEnabled = false
    }

    // Relays stats that arrive from the remote side to "stats" listeners.
    fun remoteStats(stats: Any) {
        safeEmit("stats", stats)
    }

    override fun getID(): String = id

    override fun getIKind(): String = kind()

    override fun getMediaTrack(): MediaStreamTrack? = track

    // Mirrored unless the back camera is in use.
    override fun mirror(): Boolean = !isBack

    override fun user(): IUser? = lPeer

    override fun isMediaUIOpen(): Boolean = mediaUIOpen

    override fun setMediaUIOpen(isOpen: Boolean) {
        mediaUIOpen = isOpen
    }

    override fun getAppDataValue(key: String): JsonElement? {
        // Relies on appData.toString() producing JSON; Gson's asJsonObject throws if the parsed
        // value is not an object.
        val appDataElement = appData?.let { jsonParser.parse(it.toString()) }
        val appDataJson = appDataElement?.asJsonObject
        return appDataJson?.get(key)
    }

    override fun getContentAppData(): ConsumerAppData? = appData

    // Hard-coded to true for every producer.
    override fun isMainDevice(): Boolean = true
}
