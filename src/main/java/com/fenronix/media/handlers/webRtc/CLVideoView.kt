/*
 * Hosts one WebRTC SurfaceViewRenderer inside a ViewGroup and positions it from the incoming frame
 * size, frame rotation and scaling type. A track given to setVideoTrack is only rendered once the
 * view is also attached to a window. At that point tryAddRendererToVideoTrack builds a fresh
 * renderer, initialises it with the root EGL context and adds it as the track's sink. Detaching
 * the view or changing the track runs removeRendererFromVideoTrack, which unsubscribes, releases
 * and drops that renderer. Renderer callbacks store frame geometry under layoutSyncRoot and post a
 * layout request, and onLayout reads that geometry under the same lock.
 */
package com.fenronix.media.handlers.webRtc

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.fenronix.media.IContent
import com.fenronix.media.Logger
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import org.webrtc.MediaStreamTrack
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

open class CLVideoView : ViewGroup {
    /**
     * layoutSyncRoot guards frame geometry and scalingType, which the renderer callbacks and
     * onLayout share; lock serialises attaching and detaching so rendererAttached always matches
     * whether a sink was added.
     */
    private val logger: Logger = Logger("CLVideoView")
    private val layoutSyncRoot = Any()
    private val lock = Any()
    /**
     * Forwards renderer callbacks to this view's handlers; it is handed to the renderer in init
     * inside tryAddRendererToVideoTrack.
     */
    private val rendererEvents = object :  RendererCommon.RendererEvents{
        override fun onFirstFrameRendered() {
            this@CLVideoView.onFirstFrameRendered()
        }

        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
            this@CLVideoView.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
        }
    }
    /**
     * Frame geometry from the last callback; zero means no frame yet, which makes onLayout
     * collapse the renderer to an empty rectangle unless fill mode is set.
     */
    private var frameHeight = 0
    private var frameRotation = 0

    var mirror = false
        set(mirrot) {
            if (field!= mirrot) {//只有变化的时候才镜像，避免重复镜像
                field = mirrot
                this.surfaceViewRenderer?.setMirror(mirror)
                this.requestSurfaceViewRendererLayout();
            }
        }
    /**
     * A single instance is reused each time onFrameResolutionChanged posts a layout request.
     */
    private val requestSurfaceViewRendererLayoutRunnable = Runnable { requestSurfaceViewRendererLayout() }
    /**
     * Last z-order code, reapplied to every newly created renderer; the initial 9999 matches no
     * branch in setZOrder, so by default no z-order call is made.
     */
    private var mZOrder: Int
    private var frameWidth = 0
    private var scalingType: RendererCommon.ScalingType? = null
    private var surfaceViewRenderer: SurfaceViewRenderer?
    var content: IContent? = null
    /**
     * True only between a successful tryAddRendererToVideoTrack and the next
     * removeRendererFromVideoTrack; both read it under lock, so the sink is added and removed once
     * each.
     */
    private var rendererAttached = false
    var videoTrack: VideoTrack? = null
        private set

    constructor(context: Context) : this(context, null){}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, def: Int) : super(context, attrs, def) {

        mZOrder = 9999
        this.surfaceViewRenderer = SurfaceViewRenderer(context)
        this.addView(this.surfaceViewRenderer)
        this.mirror = false
        // scalingType starts null, so this call always stores FIT and pushes it to the renderer;
        // the mirror assignment above changes nothing because the field already holds false.
        this.setScalingType(SCALING_FIT)
        setBackgroundColor(Color.BLACK)
    }
    /**
     * Blanks the image and drops the reference without calling release; after this every renderer
     * call is skipped until tryAddRendererToVideoTrack creates a new one.
     */
    fun cleanSurfaceViewRenderer() {
        this.surfaceViewRenderer?.setBackgroundColor(Color.BLACK)
        this.surfaceViewRenderer?.clearImage()

        this.surfaceViewRenderer=null
    }
    /**
     * Calls isInLayout through the cached reflective handle and falls back to false when the
     * method is absent or the call throws, so requestSurfaceViewRendererLayout then lays out
     * directly.
     */
    private fun invokeIsInLayout(): Boolean {
        val method = IS_IN_LAYOUT
        var result = false
        if (method != null) {
            try {
                result = method.invoke(this) as Boolean
            } catch (ex: IllegalAccessException) {
            } catch (ex: InvocationTargetException) {
            }
        }
        return result
    }

    /**
     * super runs in finally, so the framework's attach handling happens even if attaching the
     * renderer throws.
     */
    override fun onAttachedToWindow() {
        try {
            this.tryAddRendererToVideoTrack()
        } finally {
            super.onAttachedToWindow()
        }
    }

    override fun onDetachedFromWindow() {
        try {
            this.removeRendererFromVideoTrack()
        } finally {
            super.onDetachedFromWindow()
        }
    }

    /**
     * Posted so the background change happens on the UI thread; it replaces the black background
     * set while clearing, now that real frames exist.
     */
    internal fun onFirstFrameRendered() {
        post {
            logger.debug("First frame rendered.")
            this.surfaceViewRenderer?.setBackgroundColor(Color.TRANSPARENT)


        }
    }

    /**
     * Only a real change posts a layout; for example, 640x480 at rotation 0 followed by 640x480 at
     * rotation 90 changes only the rotation and posts one request.
     */
    internal fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        var changed = false
        synchronized(this.layoutSyncRoot) {
            if (this.frameHeight != videoHeight) {
                this.frameHeight = videoHeight
                changed = true
            }

            if (this.frameRotation != rotation) {
                this.frameRotation = rotation
                changed = true
            }

            if (this.frameWidth != videoWidth) {
                this.frameWidth = videoWidth
                changed = true
            }
        }

        if (changed) {
            this.post(this.requestSurfaceViewRendererLayoutRunnable)
        }
    }

    /**
     * Bounds are in this view's own coordinates, so l and t are used only for the height and the
     * log line; the snapshot under the lock keeps width, height, rotation and scaling consistent
     * with each other.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        var top = 0
        var right = 0
        var bottom = 0
        val height = b - t
        val width = this.getWidth()
        logger.debug("onLayout l = $l t = $t r = $r b = $b width = $width height = $height")
        if (height != 0 && width != 0) {
            var frameHeight = 0
            var frameRotation = 0
            var frameWidth = 0
            var scalingType: RendererCommon.ScalingType? = null
            synchronized(this.layoutSyncRoot) {
                frameHeight = this.frameHeight
                frameRotation = this.frameRotation
                frameWidth = this.frameWidth
                scalingType = this.scalingType
            }

            if (scalingType === RendererCommon.ScalingType.SCALE_ASPECT_FILL) {
                // 填充模式占满整个视图
                right = width
                bottom = height
            } else if (frameHeight != 0 && frameWidth != 0) {
                val frameAspectRatio = if (frameRotation % 180 == 0) {
                    frameWidth.toFloat() / frameHeight.toFloat()
                } else {
                    frameHeight.toFloat() / frameWidth.toFloat()
                }
                // scalingType is non-null here because the constructor already set FIT.
                val scaledFrameSize: Point = RendererCommon.getDisplaySize(scalingType!!, frameAspectRatio, width, height)
                left = (width - scaledFrameSize.x) / 2
                top = (height - scaledFrameSize.y) / 2
                right = left + scaledFrameSize.x
                bottom = top + scaledFrameSize.y
            }
        }

        this.surfaceViewRenderer?.layout(left, top, right, bottom)
    }

    /**
     * Runs only while attached; a failing removeSink is printed and teardown continues, and the
     * reset geometry keeps the renderer collapsed until a new frame reports its size.
     */
    private fun removeRendererFromVideoTrack() {
        synchronized(this.lock) {
            if (this.rendererAttached) {
                try {
                    this.videoTrack?.removeSink(this.surfaceViewRenderer)
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                this.surfaceViewRenderer?.setBackgroundColor(Color.BLACK)
                this.surfaceViewRenderer?.clearImage()
                // release frees the renderer's EGL resources; a later attach creates a new
                // renderer instead of reusing this one.
                surfaceViewRenderer?.release()
                surfaceViewRenderer=null
                this.rendererAttached = false
                synchronized(this.layoutSyncRoot) {
                    this.frameHeight = 0
                    this.frameRotation = 0
                    this.frameWidth = 0
                }

                this.requestSurfaceViewRendererLayout()
                removeAllViews()
                invalidate()
            }
        }
    }

    /**
     * When no layout pass is running, onLayout is called directly so the renderer's bounds update
     * at once; during a pass the call is skipped, since onLayout runs as part of it.
     */
    private fun requestSurfaceViewRendererLayout() {
        this.surfaceViewRenderer?.requestLayout()
        if (!invokeIsInLayout()) {
            this.onLayout(false, this.left, this.top, this.right, this.bottom)
        }

    }

    /**
     * Only the exact, case-sensitive string "cover" selects fill; any other value selects fit.
     */
    fun setObjectFit(objectFit: String) {
        this.setScalingType(if ("cover" == objectFit) RendererCommon.ScalingType.SCALE_ASPECT_FILL else RendererCommon.ScalingType.SCALE_ASPECT_FIT)
    }

    fun setScalingType(scalingType: RendererCommon.ScalingType) {
        synchronized(this.layoutSyncRoot) {
            if (this.scalingType == scalingType) {
                return
            }

            this.scalingType = scalingType
            this.surfaceViewRenderer?.setScalingType(scalingType)
            this.surfaceViewRenderer?.requestLayout()
        }


        // The layout request runs after the lock is released; onLayout takes the same lock to read
        // the new type.
        this.requestSurfaceViewRendererLayout()
    }

    /**
     * Non-video tracks are ignored, setting the same track again does nothing, and null detaches
     * the current track; exceptions are printed and swallowed.
     */
    fun setVideoTrack(videoTrack: MediaStreamTrack?) {
        try {
            if (videoTrack !is VideoTrack && videoTrack != null) {
                return
            }
            if (this.videoTrack == videoTrack) {
                return
            }
            if (this.videoTrack != null) {
                // This clears rendererAttached and removes the views before the renderer
                // reference is dropped below.
                this.removeRendererFromVideoTrack();
                if (videoTrack == null) {//videotrack释放时，释放surfaceViewRenderer
                    cleanSurfaceViewRenderer()
                }
            }
            // If the view is not yet on a window, tryAddRendererToVideoTrack does nothing and
            // onAttachedToWindow attaches later.
            if (videoTrack is VideoTrack) {
                this.videoTrack = videoTrack
            } else {
                this.videoTrack = null
            }

            if (videoTrack != null) {
                this.tryAddRendererToVideoTrack()
            }
        }catch (e:Exception) {
            e.printStackTrace()
        }

    }

    /**
     * -1 clears both flags, 0 clears only media overlay, 1 sets media overlay and 2 sets on-top;
     * other codes are stored but apply nothing.
     */
    fun setZOrder(zOrder: Int) {
        mZOrder = zOrder
        when(zOrder) {
            -1->{
                this.surfaceViewRenderer?.setZOrderOnTop(false)
                this.surfaceViewRenderer?.setZOrderMediaOverlay(false)
            }
            0->{
                this.surfaceViewRenderer?.setZOrderMediaOverlay(false)
            }
            1->{
                this.surfaceViewRenderer?.setZOrderMediaOverlay(true)
            }
            2-> {
                this.surfaceViewRenderer?.setZOrderOnTop(true)
            }
        }
    }
    fun setEnableHardwareScaler(isEnable:Boolean){
        this.surfaceViewRenderer?.setEnableHardwareScaler(isEnable)
    }

    /**
     * Needs all three: not already attached, a track set, and the view on a window; mirror,
     * scaling and z-order are applied before init and addSink.
     */
    private fun tryAddRendererToVideoTrack() {
        synchronized(this.lock) {

            if (!this.rendererAttached && this.videoTrack != null && ViewCompat.isAttachedToWindow(this)) {
                val rootEglBaseContext = EglUtil.getRootEglBaseContext()
                // Without a root EGL context rendererAttached stays false, so the next attach or
                // track change tries again.
                if (rootEglBaseContext == null) {
                    this.logger.error("Failed to render a VideoTrack!")
                } else {
                    this.surfaceViewRenderer = SurfaceViewRenderer(this.getContext())
                    this.addView(this.surfaceViewRenderer)
                    // Toggling twice forces the mirror setter past its unchanged check, so the
                    // current value reaches the new renderer.
                    val mirror = this.mirror
                    this.mirror = !mirror;
                    this.mirror = mirror;
                    this.surfaceViewRenderer?.setScalingType(this.scalingType ?: SCALING_FIT)
                    this.setZOrder(this.mZOrder)
                    this.surfaceViewRenderer?.init(rootEglBaseContext, this.rendererEvents)
                    if (this.videoTrack != null) {
                        this.videoTrack!!.addSink(this.surfaceViewRenderer)
                    }
                    this.rendererAttached = true
                }
            }
        }
    }
    companion object {
        /**
         * Resolved once per class; null when isInLayout is missing or does not return a boolean.
         */
        private val IS_IN_LAYOUT: Method?
        val SCALING_FILL = RendererCommon.ScalingType.SCALE_ASPECT_FILL
        val SCALING_BALANCED = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED
        val SCALING_FIT = RendererCommon.ScalingType.SCALE_ASPECT_FIT

        init {
            var method: Method? = null
            try {
                method = CLVideoView::class.java.getMethod("isInLayout")
                // Boolean.TYPE is the primitive boolean, so only a method returning it is kept and
                // the invoke result can be cast to Boolean.
                if (!java.lang.Boolean.TYPE.isAssignableFrom(method.returnType)) {
                    method = null
                }
            } catch (e: NoSuchMethodException) {

            }

            IS_IN_LAYOUT = method
        }
    }
}
