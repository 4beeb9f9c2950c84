/*
 * Hands out local camera, microphone and screen media built on one lazily created
 * PeerConnectionFactory, and keeps every track it creates in a map keyed by track id. Callers
 * later address a track only by that id, to enable it, stop it, switch its camera or change its
 * capture format; each of these looks up the stored capturer, source and helper. Microphone
 * samples go from the audio device module to a single recorder controller, which writes files
 * between startSaveRecordAudio and stopSaveRecordAudio. Only one instance exists, created by the
 * first getInstance call.
 */
package com.fenronix.media.handlers.webRtc

import android.content.Context
import android.content.Intent
import com.fenronix.media.Logger
import com.fenronix.media.app.listener.KHBAudioRecordCallback
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.utils.VideoConfig
import com.fenronix.media.v3.EventEncodingsChange
import io.reactivex.Observable
import org.webrtc.AudioSource
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.CLDefaultVideoEncoderFactory
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.MediaConstraints
import org.webrtc.MediaSource
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.audio.JavaAudioDeviceModule
import java.io.File
import java.util.UUID

/**
 * The app's WebRTC module: owns the PeerConnectionFactory (audio device module with the recorder
 * tap, hardware/software video encoders on the shared EGL context) and the local media it hands
 * out: camera + microphone streams, screen streams, their tracks and capturers.
 */
class CLVideoModule private constructor(context: Context, private val priorityHardwareEncoder: Boolean) {

    /**
     * The process-wide instance holds the application context, and falls back to the given context
     * only if that is null.
     */
    private val appContext: Context = context.applicationContext ?: context
    private val logger = Logger("CLVideoModule")

    /** Taps the microphone samples for recording to a file (and the 16 kHz speech feed). */
    private val recordedAudioToFileController = RecordedAudioToFileController(ThreadUtil.executor)

    /** What one local track holds on to, so it can be stopped, switched or reformatted. */
    private class LocalTrack(
        val track: MediaStreamTrack,
        val source: MediaSource,
        val capturer: VideoCapturer? = null,
        val surfaceTextureHelper: SurfaceTextureHelper? = null,
        val screen: ScreenCaptureController? = null
    )

    /**
     * Keyed by MediaStreamTrack id; an entry is added when a track is created and removed only by
     * mediaStreamTrackStop.
     */
    private val localTracks = HashMap<String, LocalTrack>()

    /**
     * Created on first use, so PeerConnectionFactory.initialize runs once, on whichever thread
     * first asks for media. The hardware echo canceller follows KHBLib.disableAEC, and the
     * microphone samples are tapped by the recorder controller.
     */
    val peerConnectionFactory: PeerConnectionFactory by lazy {
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(appContext).createInitializationOptions()
        )
        val audioDeviceModule = JavaAudioDeviceModule.builder(appContext)
            .setUseHardwareAcousticEchoCanceler(!KHBLib.disableAEC)
            .setUseHardwareNoiseSuppressor(true)
            .setSamplesReadyCallback(recordedAudioToFileController)
            .createAudioDeviceModule()
        val eglContext = EglUtil.getRootEglBaseContext()!!
        PeerConnectionFactory.builder()
            .setAudioDeviceModule(audioDeviceModule)
            .setVideoEncoderFactory(CLDefaultVideoEncoderFactory(eglContext, true, true, priorityHardwareEncoder))
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglContext))
            .createPeerConnectionFactory()
    }

    /**
     * Opens the microphone and the camera. Constraints: {audio: {...}, video: {mandatory:
     * {minWidth, minHeight, minFrameRate} as Strings, facingMode: "user" | "environment"}}.
     */
    fun getUserMedia(constraints: Map<String, Any>): Observable<MediaStream> =
        Observable.create { emitter ->
            try {
                val factory = peerConnectionFactory
                val stream = factory.createLocalMediaStream(newId())
                // Only the key's presence counts: any "audio" value, even false, adds a microphone
                // track.
                if (constraints.containsKey("audio")) {
                    val audioSource: AudioSource = factory.createAudioSource(MediaConstraints())
                    val audioTrack = factory.createAudioTrack(newId(), audioSource)
                    localTracks[audioTrack.id()] = LocalTrack(audioTrack, audioSource)
                    stream.addTrack(audioTrack)
                }
                val video = constraints["video"] as? Map<*, *>
                if (video != null) {
                    // A missing or non-string facingMode means the front camera; with no camera at
                    // all the whole call errors and no stream is emitted.
                    val capturer = createCameraCapturer(video["facingMode"] as? String ?: "user")
                        ?: throw IllegalStateException("no camera found")
                    val (width, height, fps) = captureSize(video)
                    // false marks a camera source, unlike the true used for the screen source.
                    val videoSource = factory.createVideoSource(false)
                    val helper = SurfaceTextureHelper.create("CaptureThread", EglUtil.getRootEglBaseContext())
                    // The capturer is initialized with the helper and the source's observer before
                    // startCapture; frames then reach the source on the helper's "CaptureThread".
                    capturer.initialize(helper, appContext, videoSource.capturerObserver)
                    capturer.startCapture(width, height, fps)
                    val videoTrack = factory.createVideoTrack(newId(), videoSource)
                    // The capturer and helper are kept so that mediaStreamTrackStop can stop and
                    // release them later.
                    localTracks[videoTrack.id()] = LocalTrack(videoTrack, videoSource, capturer, helper)
                    stream.addTrack(videoTrack)
                }
                emitter.onNext(stream)
                emitter.onComplete()
            } catch (e: Exception) {
                logger.error("getUserMedia failed: ${e.message}")
                // tryOnError does nothing if the subscriber is already disposed, so a late failure
                // is not raised as an undeliverable error.
                emitter.tryOnError(e)
            }
        }

    /** Captures the screen from a MediaProjection permission result; same constraints as getUserMedia. */
    fun getUserScreenMedia(screenIntent: Intent, constraints: Map<String, Any>): Observable<MediaStream> =
        Observable.create { emitter ->
            try {
                val factory = peerConnectionFactory
                // The video constraints are copied into a new map before they go to the
                // controller; a missing "video" gives an empty map.
                val video = HashMap(constraints["video"] as? Map<*, *> ?: emptyMap<Any, Any>())
                val controller = ScreenCaptureController(screenIntent, video)
                val videoSource = factory.createVideoSource(true)
                controller.startCapture(videoSource)
                val videoTrack = factory.createVideoTrack(newId(), videoSource)
                // The controller's capturer is stored as well, so changeScreenResolution can reach
                // it through the same entry.
                localTracks[videoTrack.id()] = LocalTrack(videoTrack, videoSource, controller.videoCapturer, screen = controller)
                val stream = factory.createLocalMediaStream(newId())
                stream.addTrack(videoTrack)
                emitter.onNext(stream)
                emitter.onComplete()
            } catch (e: Exception) {
                logger.error("getUserScreenMedia failed: ${e.message}")
                emitter.tryOnError(e)
            }
        }

    /** Stops the capture behind a local track and disables the track. */
    fun mediaStreamTrackStop(id: String) {
        // Removing the entry first makes a second stop for the same id do nothing.
        val local = localTracks.remove(id) ?: return
        try {
            // A screen entry is stopped and disposed through its controller rather than through
            // its capturer directly.
            if (local.screen != null) {
                local.screen.stopCapture()
                local.screen.dispose()
            } else {
                local.capturer?.stopCapture()
                local.capturer?.dispose()
            }
            local.surfaceTextureHelper?.dispose()
            // Capture stops before the helper and the source are released; any exception is only
            // logged, and the entry is already gone from the map either way.
            local.track.setEnabled(false)
            local.source.dispose()
        } catch (e: Exception) {
            logger.error("mediaStreamTrackStop $id: ${e.message}")
        }
    }

    fun mediaStreamTrackEnabled(id: String, enabled: Boolean) {
        // Unknown ids are ignored.
        localTracks[id]?.track?.setEnabled(enabled)
    }

    /** Switches a camera track between the front and the back camera. */
    fun mediaStreamTrackSwitchCamera(id: String) {
        (localTracks[id]?.capturer as? CameraVideoCapturer)?.switchCamera(null)
    }

    /** Changes the camera capture format; with KHBLib.setEncodings the send bitrates follow it. */
    fun changeResolution(videoConfig: VideoConfig) {
        // Only camera entries change format, while screen tracks go through
        // changeScreenResolution; the encoding event is sent even when no camera track exists.
        localTracks.values.filter { it.capturer is CameraVideoCapturer }.forEach {
            it.capturer?.changeCaptureFormat(videoConfig.width, videoConfig.height, videoConfig.fps)
        }
        if (KHBLib.setEncodings) {
            RxBus.send(EventEncodingsChange(videoConfig))
        }
    }

    fun changeScreenResolution(videoConfig: VideoConfig) {
        localTracks.values.filter { it.screen != null }.forEach {
            it.capturer?.changeCaptureFormat(videoConfig.width, videoConfig.height, videoConfig.fps)
        }
    }

    /** libwebrtc's camera capturers have no zoom control; the request is only logged. */
    fun changeZoom(zoom: Int) {
        logger.warn("changeZoom($zoom): the camera capturer has no zoom control")
    }

    /** Another consumer of the microphone samples (resampled to 16 kHz), e.g. speech recognition. */
    fun setSamplesReadyCallback(callback: JavaAudioDeviceModule.SamplesReadyCallback) {
        recordedAudioToFileController.setSamplesReadyCallback(callback)
    }

    /** Starts writing the microphone to filePath/fileName + extension. */
    fun startSaveRecordAudio(
        filePath: String,
        fileName: String,
        extension: AudioFileExtension,
        khbAudioRecordCallback: KHBAudioRecordCallback
    ): Boolean {
        // The file name is fileName followed by extension.ext, inside filePath; the result says
        // whether the controller started.
        val path = File(filePath, fileName + extension.ext).absolutePath
        return recordedAudioToFileController.start(path, extension, khbAudioRecordCallback)
    }

    fun stopSaveRecordAudio(isSave: Boolean) {
        recordedAudioToFileController.stop(isSave)
    }

    private fun createCameraCapturer(facingMode: String): CameraVideoCapturer? {
        // Uses Camera2 when the device supports it; otherwise Camera1, with true asking it to
        // capture to a texture.
        val enumerator: CameraEnumerator =
            if (Camera2Enumerator.isSupported(appContext)) Camera2Enumerator(appContext) else Camera1Enumerator(true)
        val names = enumerator.deviceNames
        // "environment" picks the first back camera and any other value the first front one; if
        // none matches, the first camera of any facing is used, and null means there is no camera.
        val wanted = names.firstOrNull {
            if (facingMode == "environment") enumerator.isBackFacing(it) else enumerator.isFrontFacing(it)
        } ?: names.firstOrNull()
        return wanted?.let { enumerator.createCapturer(it, CameraEventsHandler()) }
    }

    /**
     * Example: mandatory {minWidth: "1280", minFrameRate: "x"} gives 1280 x 360 at 20 fps, since
     * missing or unparsable values fall back to 640, 360 and 20.
     */
    private fun captureSize(video: Map<*, *>): Triple<Int, Int, Int> {
        val mandatory = video["mandatory"] as? Map<*, *>
        fun value(key: String, default: Int) = (mandatory?.get(key) as? String)?.toIntOrNull() ?: default
        return Triple(value("minWidth", 640), value("minHeight", 360), value("minFrameRate", 20))
    }

    private fun newId(): String = UUID.randomUUID().toString()

    companion object {
        @Volatile
        private var instance: CLVideoModule? = null

        // Passes false for the encoder priority; the two-argument getInstance is synchronized on
        // the companion, so concurrent first calls build only one module.
        @JvmStatic
        fun getInstance(context: Context): CLVideoModule = getInstance(context, false)

        /** The one module; the encoder priority is taken from the first call. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, priorityHardwareEncoder: Boolean): CLVideoModule =
            instance ?: CLVideoModule(context, priorityHardwareEncoder).also { instance = it }
    }
}
