/*
 * Shows one WebRTC VideoTrack at a time through a SurfaceViewRenderer held in a volatile nullable
 * field, so every use is null-checked. On attach, createSurfaceRender initialises it with the
 * shared EGL context from EglUtil, applies the stored scaling type and adds the current track's
 * sink; onDetachedFromWindow removes that sink and releases the renderer. createSurfaceRender and
 * setVideoTrack are synchronized on the view, so a track swap and attach-time setup cannot run at
 * once.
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

open class CLVideoViewNew2 : FrameLayout {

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
                mSurfaceViewRenderer?.setMirror(value)
            }
        }

    private val logger = Logger("CLVideoViewNew2")

    private var layoutSyncRoot = Any()
    private var frameWidth = 0
    private var frameHeight = 0
    private var frameRotation = 0

    /**
     * Volatile, so a value written on one thread is seen by the frame callback in ProxyVideoSink
     * and by the synchronized methods.
     */
    @Volatile
    private var mSurfaceViewRenderer: SurfaceViewRenderer? = null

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
     * Both constructors run this; -1, -1 makes the renderer MATCH_PARENT in both directions, and
     * FIT is stored as the starting scaling type.
     */
    private fun initView() {
        logger.debug("initView")
        mSurfaceViewRenderer = SurfaceViewRenderer(getContext())
        mProxyVideoSink = ProxyVideoSink()
        addView(mSurfaceViewRenderer, -1, -1)
        setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
    }

    fun setBackc() {
        mSurfaceViewRenderer?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onAttachedToWindow() {
        logger.debug("onAttachedToWindow first")
        try {
            // Exceptions from setup are caught so the view still attaches.
            createSurfaceRender()
        } catch (e: Exception) {

        }
        super.onAttachedToWindow()
    }

    @Synchronized
    private fun createSurfaceRender() {

        // With no root EGL context nothing is initialised and the track gets no sink until a later
        // attach finds one.
        EglUtil.getRootEglBaseContext()?.let {
            mSurfaceViewRenderer?.init(it, null)
            // The value stored by setScalingType is applied on every attach, FIT if none was set.
            mSurfaceViewRenderer?.setScalingType(scalingType ?: RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            mSurfaceViewRenderer?.let { renderer -> mVideoTrack?.addSink(renderer) }
            logger.debug("onAttachedToWindow")
        }

    }

    override fun onDetachedFromWindow() {
        logger.debug("onDetachedFromWindow first")
        try {
            // Removing the sink before release stops the track handing frames to a released
            // renderer; the next attach initialises it again in createSurfaceRender.
            mVideoTrack?.removeSink(mSurfaceViewRenderer)
            mSurfaceViewRenderer?.release()
            logger.debug("onDetachedFromWindow")
        } catch (e: Exception) {

        }
        super.onDetachedFromWindow()
    }

    @Synchronized
    fun setVideoTrack(mediaTrack: MediaStreamTrack?) {
        logger.debug("setVideoTrack mediaTrack = $mediaTrack")
        // runCatching keeps an exception from the old track from stopping the swap. For null or a
        // non-video track the image is cleared, and mVideoTrack still holds the previous track
        // whose sink was just removed.
        runCatching { mVideoTrack?.removeSink(mSurfaceViewRenderer) }
        if (mediaTrack !is VideoTrack) {
            mSurfaceViewRenderer?.setBackgroundColor(Color.TRANSPARENT)
            mSurfaceViewRenderer?.clearImage()
            return
        }

        mSurfaceViewRenderer?.clearImage()
        mSurfaceViewRenderer?.setBackgroundColor(Color.TRANSPARENT)

        mVideoTrack = mediaTrack
        // createSurfaceRender is called here only while the field is null; both methods lock the
        // same view monitor, which the JVM lets this thread re-enter.
        if (mSurfaceViewRenderer == null) {
            createSurfaceRender()
        }
        mVideoTrack?.addSink(mSurfaceViewRenderer)

    }

    // -1: below everything, 0: no media overlay, 1: media overlay, 2: on top of the window
    fun setZOrder(zOrder: Int) {
        // Other values are ignored; only -1 clears both flags, since 0 and 1 set just the
        // media-overlay flag and 2 just the on-top flag.
        when (zOrder) {
            -1 -> {
                mSurfaceViewRenderer?.setZOrderOnTop(false)
                mSurfaceViewRenderer?.setZOrderMediaOverlay(false)
            }
            0 -> mSurfaceViewRenderer?.setZOrderMediaOverlay(false)
            1 -> mSurfaceViewRenderer?.setZOrderMediaOverlay(true)
            2 -> mSurfaceViewRenderer?.setZOrderOnTop(true)
            else -> {

            }
        }
    }

    fun setScalingType(scalingType: RendererCommon.ScalingType) {
        if (this.scalingType == scalingType) {
            return
        }
        this.scalingType = scalingType
        // Pushed to the renderer at once, unlike the first view, and applied again on a later
        // attach.
        mSurfaceViewRenderer?.setScalingType(scalingType)
    }

    inner class ProxyVideoSink : VideoSink {
        override fun onFrame(frame: VideoFrame?) {
            // Each frame is dropped while the renderer field is null; no frame size or rotation is
            // recorded.
            mSurfaceViewRenderer?.onFrame(frame)
        }
    }

    fun setEnableHardwareScaler(enabled: Boolean) {
        mSurfaceViewRenderer?.setEnableHardwareScaler(enabled);
    }

    companion object {
        val SCALING_FILL = RendererCommon.ScalingType.SCALE_ASPECT_FILL

        val SCALING_BALANCED = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED

        val SCALING_FIT = RendererCommon.ScalingType.SCALE_ASPECT_FIT
    }

}
