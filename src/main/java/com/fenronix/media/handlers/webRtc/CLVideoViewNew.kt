/*
 * Shows one WebRTC VideoTrack at a time through a SurfaceViewRenderer that fills this FrameLayout.
 * The renderer is built in the constructor, set up with the shared EGL context from EglUtil on
 * attach, and released on detach, so frames reach it only between those two events. setVideoTrack
 * moves the renderer from the old track to the new one, and the other setters pass their values
 * straight to the renderer.
 */
package com.fenronix.media.handlers.webRtc

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenronix.media.IContent
import com.fenronix.media.Logger
import org.webrtc.MediaStreamTrack
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

open class CLVideoViewNew : FrameLayout {

    /**
     * Replacing the content calls resume on the previous value with its own contentAppData before
     * the new value is stored; nothing is called when the old value is null.
     */
    var content: IContent? = null
        set(value) {
            field?.let {
                it.resume(it.contentAppData)
            }
            field = value
        }

    var mirror: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                mSurfaceViewRenderer.setMirror(value)
            }
        }

    private val logger = Logger("CLVideoViewNew")

    /**
     * Guards the three frame fields below, which ProxyVideoSink writes on the thread that delivers
     * frames.
     */
    private var layoutSyncRoot = Any()
    private var frameWidth = 0
    private var frameHeight = 0
    private var frameRotation = 0

    private lateinit var mSurfaceViewRenderer: SurfaceViewRenderer

    private var mVideoTrack: VideoTrack? = null

    private var mProxyVideoSink: ProxyVideoSink? = null

    private var scalingType: RendererCommon.ScalingType? = null

    constructor(context: Context?) : super(context) {
        initView()
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Both constructors run this, so the renderer exists from construction on; -1, -1 means
     * MATCH_PARENT in both directions. FIT is stored here, so the FILL fallback on attach is used
     * only while scalingType is null.
     */
    private fun initView() {
        logger.debug("initView")
        mSurfaceViewRenderer = SurfaceViewRenderer(getContext())
        mProxyVideoSink = ProxyVideoSink()
        addView(mSurfaceViewRenderer, -1, -1)
        setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
    }

    fun setBackc() {
        mSurfaceViewRenderer.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onAttachedToWindow() {
        logger.debug("onAttachedToWindow first")
        try {
            // Without a root EGL context the renderer is not initialised and the track gets no
            // sink; exceptions here are caught so the view still attaches.
            EglUtil.getRootEglBaseContext()?.let {
                mSurfaceViewRenderer.init(it, null)
                mSurfaceViewRenderer.setScalingType(scalingType ?: RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                mVideoTrack?.addSink(mSurfaceViewRenderer)
                logger.debug("onAttachedToWindow")
            }
        } catch (e: Exception) {

        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        logger.debug("onDetachedFromWindow first")
        try {
            // The sink is removed before release so the track stops handing frames to a released
            // renderer; the next attach initialises it again.
            mVideoTrack?.removeSink(mSurfaceViewRenderer)
            mSurfaceViewRenderer.release()
            logger.debug("onDetachedFromWindow")
        } catch (e: Exception) {

        }
        super.onDetachedFromWindow()
    }

    fun setVideoTrack(mediaTrack: MediaStreamTrack?) {
        logger.debug("setVideoTrack mediaTrack = $mediaTrack")
        // The old track loses the sink first, and runCatching keeps an exception from it from
        // stopping the swap. For null or a non-video track the image is cleared and mVideoTrack
        // still holds the previous track.
        runCatching { mVideoTrack?.removeSink(mSurfaceViewRenderer) }
        if (mediaTrack !is VideoTrack) {
            mSurfaceViewRenderer.setBackgroundColor(Color.TRANSPARENT)
            mSurfaceViewRenderer.clearImage()
            return
        }

        mSurfaceViewRenderer.clearImage()
        mSurfaceViewRenderer.setBackgroundColor(Color.TRANSPARENT)

        mVideoTrack = mediaTrack
        mVideoTrack?.addSink(mSurfaceViewRenderer)

    }

    // -1: below everything, 0: no media overlay, 1: media overlay, 2: on top of the window
    fun setZOrder(zOrder: Int) {
        // Other values are ignored; 0 and 1 change only the media-overlay flag and 2 only the
        // on-top flag, so -1 is the one case that clears both.
        when (zOrder) {
            -1 -> {
                mSurfaceViewRenderer.setZOrderOnTop(false)
                mSurfaceViewRenderer.setZOrderMediaOverlay(false)
            }
            0 -> mSurfaceViewRenderer.setZOrderMediaOverlay(false)
            1 -> mSurfaceViewRenderer.setZOrderMediaOverlay(true)
            2 -> mSurfaceViewRenderer.setZOrderOnTop(true)
            else -> {

            }
        }
    }

    fun setScalingType(scalingType: RendererCommon.ScalingType) {
        if (this.scalingType == scalingType) {
            return
        }
        this.scalingType = scalingType
        mSurfaceViewRenderer.setScalingType(scalingType)
    }

    inner class ProxyVideoSink : VideoSink {
        override fun onFrame(frame: VideoFrame?) {
            // A null frame records 0 for all three. Rotated sizes swap on a quarter turn: a
            // 640x480 frame with rotation 90 stores width 480 and height 640.
            synchronized(layoutSyncRoot) {
                frameHeight = frame?.rotatedHeight ?: 0
                frameRotation = frame?.rotation ?: 0
                frameWidth = frame?.rotatedWidth ?: 0
            }
            mSurfaceViewRenderer.onFrame(frame)
        }
    }

    fun setEnableHardwareScaler(enabled: Boolean) {
        mSurfaceViewRenderer.setEnableHardwareScaler(enabled);
    }

    companion object {
        val SCALING_FILL = RendererCommon.ScalingType.SCALE_ASPECT_FILL

        val SCALING_BALANCED = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED

        val SCALING_FIT = RendererCommon.ScalingType.SCALE_ASPECT_FIT
    }

}
