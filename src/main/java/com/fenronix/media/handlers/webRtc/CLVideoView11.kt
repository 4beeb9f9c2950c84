/*
 * Hosts a WebRTC SurfaceViewRenderer inside a ViewGroup, attaches it as a sink to a VideoTrack,
 * and places it within its own bounds from the video frame size, rotation and scaling type. The
 * renderer is initialised with the shared EGL context when the view is attached to a window and
 * released on detach. Both setVideoTrack and onAttachedToWindow go through
 * tryAddRendererToVideoTrack, which adds the sink only once the view is attached. Resolution
 * changes reported by the renderer update the frame fields under layoutSyncRoot, are sent on RxBus
 * and trigger a re-layout posted to the UI thread. While no video shows, a placeholder chosen by
 * orientation and shape is displayed, and a border is drawn in the foreground whenever isDraw has
 * been set.
 */
package com.fenronix.media.handlers.webRtc

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.fenronix.event.Resolutionevent
import com.fenronix.media.IContent
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.R
import com.fenronix.media.handlers.RxBus
import org.webrtc.EglBase
import org.webrtc.MediaStreamTrack
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * CLVideoView11
 * video render
 */
open class CLVideoView11 : ViewGroup {
    /**
     * Scaling modes passed to setScalingType; SCALING_FIT is the one the constructor applies.
     */
    companion object {
        //scale type enumate
        val SCALING_FILL = RendererCommon.ScalingType.SCALE_ASPECT_FILL
        val SCALING_BALANCED = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED
        val SCALING_FIT = RendererCommon.ScalingType.SCALE_ASPECT_FIT
    }

    /**
     * Written and read under contentLock; setContent also derives the mirror flag from it.
     */
    @Volatile
    private var content: IContent? = null
    /**
     * Last value given to setBackgroundD: true while the placeholder drawable is shown.
     */
    private var currentIsDefault = false
    /**
     * When true, a landscape configuration always picks the landscape placeholder even if the view
     * is taller than wide.
     */
    var focusLandscape = false
    /**
     * frameHeight, frameRotation and frameWidth hold the latest decoded frame geometry;
     * onFrameResolutionChanged writes them and onLayout reads them, both under layoutSyncRoot.
     * changeLayout also uses the width and height as the target view size.
     */
    private var frameHeight = 0
    private var frameRotation = 0
    private var frameWidth = 0
    private var mirror = false
    /**
     * changeOldLayout restores the layout to oldWidth and oldHeight.
     */
    private var oldHeight = 0
    private var oldWidth = 0
    /**
     * True only while surfaceViewRenderer is registered as a sink on videoTrack; guarded by lock
     * so adding and removing never run twice in a row.
     */
    private var rendererAttached = false
    private var scalingType: RendererCommon.ScalingType? = null
    /**
     * Set by changeLayout so that it resizes only once until cleared through setTouch(false).
     */
    private var touch = false
    private var videoTrack: VideoTrack? = null
     /**
      * Border stroke width in pixels used by mLinePaint.
      */
     val mLineStrokeWidth = 3.0f

    /**
     * Paint for the foreground border; created on first use and recoloured by setBorderColor.
     */
    private val mLinePaint by lazy {
        val mLinePaint: Paint = Paint()
        mLinePaint.style = Paint.Style.STROKE
        mLinePaint.color = Color.BLACK
        mLinePaint.strokeWidth = mLineStrokeWidth
        mLinePaint
    }

    /**
     * contentLock guards content, layoutSyncRoot guards frame geometry and scaling type, and lock
     * guards sink attachment.
     */
    private val contentLock = Any()
    /**
     * For SCALE_ASPECT_FIT, selects the path that lets video whose orientation matches the screen
     * fill the whole view; nothing in this class sets it to false.
     */
    private var is169 = true
    private val logger = Logger("CLVideoView11")
    private val layoutSyncRoot = Any()
    private val lock = Any()
    /**
     * Forwards renderer callbacks to this view; they can arrive only after
     * surfaceViewRenderer.init in onAttachedToWindow.
     */
    private val rendererEvents = object : RendererCommon.RendererEvents {
        override fun onFirstFrameRendered() {
            this@CLVideoView11.onFirstFrameRendered()
        }

        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
            this@CLVideoView11.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
        }
    }
    /**
     * One reusable instance, so repeated resolution changes post the same runnable.
     */
    private val requestSurfaceViewRendererLayoutRunnable = Runnable { this.requestSurfaceViewRendererLayout() }
    /**
     * Only 0, 1, 2 and -1 change the renderer in setZOrder; the constructor's value is only
     * stored.
     */
    private var mZOrder = 0
    /**
     * Gate for onDrawForeground: the border is painted only on a draw after this was set, and is
     * then cleared.
     */
    private var isDraw = false
    private var surfaceViewRenderer: SurfaceViewRenderer? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Creates the renderer and adds it as the only child before any setter runs, because the
     * setters act on surfaceViewRenderer. The renderer cannot draw until init runs in
     * onAttachedToWindow.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.mZOrder=9999
        this.isDraw = true
        this.surfaceViewRenderer = SurfaceViewRenderer(context)
        this.addView(this.surfaceViewRenderer)
        this.setMirror(false)
        // FIT becomes the initial scaling type, so scalingType is non-null from here on.
        this.setScalingType(CLVideoView11.SCALING_FIT)
        this.initView()
        this.logger.debug("init ")
        // Starts with the placeholder visible until a track is attached.
        this.setBackgroundD(true)
    }

    private fun initView() {}

    /**
     * Sets isDraw so the next foreground pass repaints the border in the new colour.
     */
    fun setBorderColor(color: Int) {
        this.mLinePaint.color = color
        this.isDraw = true
        this.invalidate()
    }

    /**
     * Producer content is shown mirrored; any other content, or null, turns mirroring off.
     */
    fun setContent(content: IContent?) {
        synchronized(this.contentLock) {
            this.content = content
            this.setMirror(this.content is Producer)
        }
    }

    /**
     * Reads under the same lock as setContent, so a caller sees a complete assignment.
     */
    fun getContent(): IContent? {
        var currentContent: IContent? = null
        synchronized(this.contentLock) { currentContent = this.content }
        return currentContent
    }

    fun getFrameHeight(): Int {
        return this.frameHeight
    }

    fun setFrameHeight(frameHeight: Int) {
        this.frameHeight = frameHeight
    }

    fun getFrameWidth(): Int {
        return this.frameWidth
    }

    fun setFrameWidth(frameWidth: Int) {
        this.frameWidth = frameWidth
    }

    /**
     * Shows the placeholder and wipes the last frame from the renderer; setVideoTrack uses it when
     * the track goes to null.
     */
    fun cleanSurfaceViewRenderer() {
        this.logger.debug("cleanSurfaceViewRenderer")
        this.setBackgroundD(true)
        this.surfaceViewRenderer?.clearImage()
    }

    /**
     * Needs the shared EGL context: without it the renderer stays uninitialised and no sink is
     * added. super.onAttachedToWindow runs in finally, so it also runs on the early return and on
     * any exception.
     */
    override fun onAttachedToWindow() {
        try {
            this.logger.debug("onAttachedToWindow")
            var rootEglBaseContext:EglBase.Context? = EglUtil.getRootEglBaseContext()
            if (rootEglBaseContext == null) {
                this.logger.error("Failed to render a VideoTrack!")
                return
            }

            this.surfaceViewRenderer?.init(rootEglBaseContext, this.rendererEvents)
            // Only now does ViewCompat.isAttachedToWindow hold, so a track set before attachment
            // gets its sink here.
            this.tryAddRendererToVideoTrack()
        } catch (e: Exception) {
        } finally {
            super.onAttachedToWindow()
        }

    }

    /**
     * Detaches the sink, then releases the renderer; onAttachedToWindow initialises it again if
     * the view is reattached.
     */
    override fun onDetachedFromWindow() {
        try {
            this.logger.debug("onDetachedFromWindow")
            this.removeRendererFromVideoTrack()
            this.releaseRes()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            super.onDetachedFromWindow()
        }

    }

    /**
     * Removes the sink even when rendererAttached is already false, and clears and releases the
     * renderer in finally even if removal throws. After release the renderer must be initialised
     * again before it can draw.
     */
    fun releaseRes() {
        try {
            try {
                this.videoTrack?.removeSink(this.surfaceViewRenderer)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } finally {
            this.surfaceViewRenderer?.clearImage()
            this.surfaceViewRenderer?.release()
        }

    }

    /**
     * Switches to the black video background only while the current track is enabled, and swallows
     * errors. isDraw is set either way, so the border is redrawn.
     */
    fun refresh() {
        try {
            if (this.videoTrack != null && this.videoTrack?.enabled()!!) {
                this.logger.debug("refresh ")
                this.setBackgroundD(false)
            }
        } catch (e: Exception) {
        }

        this.isDraw = true
    }

    fun getTouch(): Boolean {
        return this.touch
    }

    fun setTouch(touch: Boolean) {
        this.touch = touch
    }

    fun getOldWidth(): Int {
        return this.oldWidth
    }

    fun setOldWidth(oldWidth: Int) {
        this.oldWidth = oldWidth
    }

    fun getOldHeight(): Int {
        return this.oldHeight
    }

    fun setOldHeight(oldHeight: Int) {
        this.oldHeight = oldHeight
    }

    /**
     * Resizes this view to the decoded frame size: for example, a 640x480 stream makes the view
     * 640 by 480 pixels. The touch flag turns repeated calls into no-ops until setTouch(false).
     * Needs layoutParams, so the view must already be in a parent.
     */
    fun changeLayout() {
        if (!this.touch) {
            Log.v("activityspearker", "\u8fdb\u6765\u4e86" + frameHeight + "***" + frameWidth)
            this.layoutParams.width = this.frameWidth
            this.layoutParams.height = this.frameHeight
            this.requestLayout()
            this.touch = true
        }

    }

    /**
     * Restores the size stored through setOldWidth and setOldHeight; unlike changeLayout, it
     * neither checks nor resets touch.
     */
    fun changeOldLayout() {
        this.layoutParams.width = this.oldWidth
        this.layoutParams.height = this.oldHeight
        this.requestLayout()
        Log.v("activityspearker", oldWidth.toString() + "*2**" + oldHeight)
    }

    /**
     * Posted to the UI thread; replaces the renderer's placeholder background with a fully
     * transparent colour so the first frame is visible.
     */
    internal fun onFirstFrameRendered() {
        this.post {
            this.logger.debug("First frame rendered.")
            this.surfaceViewRenderer?.background = ColorDrawable(0)

        }
    }

    /**
     * Updates the three frame fields together under layoutSyncRoot and notes whether any differed.
     * The RxBus event is sent on every call, changed or not. A re-layout is posted only when
     * something changed, and posting runs it on the view's UI thread.
     */
    internal fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        this.logger.debug("onFrameResolutionChanged")
        Log.v("onlayout", videoHeight.toString() + "************" + videoWidth)
        var layoutChanged:Boolean;
        synchronized(this.layoutSyncRoot) {
            layoutChanged = false

            if (this.frameHeight != videoHeight) {
                this.frameHeight = videoHeight
                layoutChanged = true
            }

            if (this.frameRotation != rotation) {
                this.frameRotation = rotation
                layoutChanged = true
            }

            if (this.frameWidth != videoWidth) {
                this.frameWidth = videoWidth
                layoutChanged = true
            }

        }
        RxBus.send(Resolutionevent(frameWidth,frameHeight))
        if (layoutChanged) {
            this.post(this.requestSurfaceViewRendererLayoutRunnable)
        }

    }

    /**
     * Computes the rectangle inside this view where the renderer goes, then lays the renderer out
     * there. With no frame size yet, or a zero-sized view, the renderer collapses to an empty
     * rectangle at 0,0. FILL uses the whole view; the other cases centre the size returned by
     * RendererCommon.getDisplaySize.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        this.logger.debug("onLayout l = $l t = $t r = $r b = $b viewWidth = ${this.width} viewHeight = ${this.height} ")
        val orientation = this.resources.configuration.orientation
        // Height comes from the given bounds and width from the view itself; both are relative to
        // this view, so left and top start at 0.
        var bottom = b - t
        var right = getWidth()
        var left = 0
        var top = 0
        if (bottom != 0 && right != 0) {
            var videoHeight: Int
            var videoRotation: Int
            var videoWidth: Int
            var currentScalingType: RendererCommon.ScalingType? = null
            // Takes a snapshot under the lock so a concurrent onFrameResolutionChanged cannot mix
            // old and new values.
            synchronized(this.layoutSyncRoot) {
                videoHeight = this.frameHeight
                videoRotation = this.frameRotation
                videoWidth = this.frameWidth
                currentScalingType = this.scalingType
            }

            // FILL keeps the full width and height at 0,0; the renderer itself crops to fill.
            if (currentScalingType === RendererCommon.ScalingType.SCALE_ASPECT_FILL) {
                top = 0
            } else if (currentScalingType === RendererCommon.ScalingType.SCALE_ASPECT_FIT) {
                if (videoHeight != 0 && videoWidth != 0) {
                    if (this.is169) {
                        // Maps the frame to Android's orientation constants, 2 for landscape and 1
                        // for portrait, so it can be compared with the configuration.
                        val videoOrientation90 = if (videoWidth > videoHeight) 2 else 1
                        Log.v("videoOrientation90", videoOrientation90.toString() + "********")
                        Log.v("videoOrientation90", orientation.toString() + "********")
                        // video orientation matches the screen: fill the whole view
                        if (videoOrientation90 == orientation) {
                            this.logger.debug("onLayout 1")
                            top = 0
                        } else {
                            val aspectWidth: Float
                            val aspectHeight: Float
                            // A rotation of 90 or 270 swaps width and height, so the ratio matches
                            // the frame as displayed.
                            if (videoRotation % 180 == 0) {
                                aspectWidth = videoWidth.toFloat()
                                aspectHeight = videoHeight.toFloat()
                            } else {
                                aspectWidth = videoHeight.toFloat()
                                aspectHeight = videoWidth.toFloat()
                            }

                            val aspectRatio = aspectWidth / aspectHeight
                            // Example: a 1080x1920 view in portrait with a 1200x600 frame at
                            // rotation 0. The orientations differ and the ratio is 2.0, so the
                            // display size is 1080x540, giving left 0, top 690, right 1080 and
                            // bottom 1230.
                            val displaySize: Point = RendererCommon.getDisplaySize(currentScalingType!!, aspectRatio, right, bottom)
                            this.logger.debug("onLayout 2")
                            left = (right - displaySize.x) / 2
                            top = (bottom - displaySize.y) / 2
                            right = displaySize.x + left
                            bottom = displaySize.y + top
                        }
                    } else {
                        // On this path FIT always letterboxes, whatever the screen orientation.
                        val aspectWidth: Float
                        val aspectHeight: Float
                        if (videoRotation % 180 == 0) {
                            aspectWidth = videoWidth.toFloat()
                            aspectHeight = videoHeight.toFloat()
                        } else {
                            aspectWidth = videoHeight.toFloat()
                            aspectHeight = videoWidth.toFloat()
                        }

                        val aspectRatio = aspectWidth / aspectHeight
                        val displaySize: Point = RendererCommon.getDisplaySize(currentScalingType!!, aspectRatio, right, bottom)
                        left = (right - displaySize.x) / 2
                        top = (bottom - displaySize.y) / 2
                        right = displaySize.x + left
                        bottom = displaySize.y + top
                    }
                } else {
                    // No frame size yet: right, top and bottom become 0, which with left 0 gives
                    // an empty rectangle.
                    right = 0
                    top = 0
                    bottom = right
                }
            } else if (videoHeight != 0 && videoWidth != 0) {
                // Reached for BALANCED, which may crop part of the frame, so the result can exceed
                // a pure fit while still being capped at the view size.
                val aspectWidth: Float
                val aspectHeight: Float
                if (videoRotation % 180 == 0) {
                    aspectWidth = videoWidth.toFloat()
                    aspectHeight = videoHeight.toFloat()
                } else {
                    aspectWidth = videoHeight.toFloat()
                    aspectHeight = videoWidth.toFloat()
                }

                val aspectRatio = aspectWidth / aspectHeight
                val displaySize: Point = RendererCommon.getDisplaySize(currentScalingType!!, aspectRatio, right, bottom)
                left = (right - displaySize.x) / 2
                top = (bottom - displaySize.y) / 2
                right = displaySize.x + left
                bottom = displaySize.y + top
            } else {
                right = 0
                top = 0
                bottom = right
            }
        } else {
            right = 0
            top = 0
            bottom = right
        }

        this.logger.debug("onLayout l = $left t = $top r = $right b = $bottom frameWidth = ${this.frameWidth} frameHeight = ${this.frameHeight} ")
        this.surfaceViewRenderer?.layout(left, top, right, bottom)
        // The placeholder stays while no frame size has arrived, or while there is no track even
        // after a size was seen.
        if (this.frameWidth == 0 && this.frameHeight == 0) {
            this.logger.debug("onLayout 1 ")
            this.setBackgroundD(true)
        } else {
            try {
                if (this.videoTrack == null) {
                    this.setBackgroundD(true)
                }
            } catch (e: Exception) {
            }
        }

        // Requests a border repaint on the next foreground draw.
        this.isDraw = true
    }

    /**
     * Does nothing unless a sink is registered; otherwise shows the placeholder, clears the image
     * and re-lays out the renderer. Holding lock keeps it from interleaving with
     * tryAddRendererToVideoTrack.
     */
    private fun removeRendererFromVideoTrack() {
        synchronized(this.lock) {
            if (this.rendererAttached) {
                this.logger.debug("removeRendererFromVideoTrack")
                try {
                    this.videoTrack?.removeSink(this.surfaceViewRenderer)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                this.logger.debug("removeRendererFromVideoTrack")
                this.setBackgroundD(true)
                this.surfaceViewRenderer?.clearImage()
                this.rendererAttached = false
                this.requestSurfaceViewRendererLayout()
            }

        }
    }

    /**
     * Outside a layout pass, it runs onLayout at once with this view's current bounds, so the
     * renderer moves without waiting for the next pass. Inside a pass, it only requests layout.
     */
    private fun requestSurfaceViewRendererLayout() {
        this.logger?.debug("requestSurfaceViewRendererLayout")
        this.surfaceViewRenderer?.requestLayout()
        if (!this.isInLayout()) {
            this.logger.debug("requestSurfaceViewRendererLayout2")
            this.onLayout(false, this.left, this.top, this.right, this.bottom)
        }

    }

    /**
     * Acts only on a change, so passing the current value does not re-lay out; setMirror2 applies
     * its value unconditionally.
     */
    fun setMirror(mirror: Boolean) {
        if (this.mirror != mirror) {
            this.mirror = mirror
            this.logger.debug("setMirror")
            this.surfaceViewRenderer?.setMirror(this.mirror)
            this.requestSurfaceViewRendererLayout()
        }

    }

    fun setMirror2(mirror: Boolean) {
        this.mirror = mirror
        this.logger?.debug("setMirror2")
        this.surfaceViewRenderer?.setMirror(this.mirror)
        this.requestSurfaceViewRendererLayout()
    }

    fun getMirror(): Boolean {
        return this.mirror
    }

    /**
     * Only "cover" selects FILL; any other string selects FIT.
     */
    fun setObjectFit(objectFit: String) {
        this.setScalingType(if ("cover" == objectFit) RendererCommon.ScalingType.SCALE_ASPECT_FILL else RendererCommon.ScalingType.SCALE_ASPECT_FIT);
    }

    /**
     * If the type is unchanged, returns from inside the lock without touching the renderer or
     * re-laying out. Otherwise it updates the renderer's own scaling type and the field that
     * onLayout reads, so the two agree.
     */
    fun setScalingType(scalingType: RendererCommon.ScalingType) {
        synchronized(this.layoutSyncRoot) {
            if (this.scalingType === scalingType) {
                run { return }
            }

            this.logger.debug("setScalingType")
            this.scalingType = scalingType
            this.surfaceViewRenderer?.setScalingType(scalingType)
            this.surfaceViewRenderer?.requestLayout()

        }

        this.requestSurfaceViewRendererLayout()
    }

    /**
     * A non-video track returns at once, leaving the track and visibility unchanged. Swapping
     * tracks removes the old sink first, and going to null also clears the last image and shows
     * the placeholder. Exceptions are swallowed, but visibility and the border refresh still run:
     * the renderer is GONE for null and VISIBLE otherwise. Passing the same track only refreshes
     * visibility and the border.
     */
    fun setVideoTrack(videoTrack: MediaStreamTrack?) {
        try {
            if (videoTrack != null && videoTrack !is VideoTrack) {
                return
            }

            this.logger.debug("setVideoTrack")
            if (this.videoTrack != videoTrack) {
                if (this.videoTrack != null) {
                    if (videoTrack == null) {
                        this.cleanSurfaceViewRenderer()
                    }

                    this.removeRendererFromVideoTrack()
                }

                if (videoTrack is VideoTrack) {
                    this.videoTrack = videoTrack
                } else {
                    this.videoTrack = null
                }

                if (this.videoTrack != null) {
                    this.tryAddRendererToVideoTrack()
                }
            }
        } catch (e: Exception) {
        }
        if (videoTrack == null) {
            this.surfaceViewRenderer?.visibility = View.GONE
        } else {
            this.surfaceViewRenderer?.visibility = View.VISIBLE
        }
        this.isDraw = true
        invalidate()
    }

    /**
     * -1 clears both on-top and media-overlay, 0 and 1 toggle media overlay, and 2 puts the
     * surface on top; other values are stored with no effect.
     */
    fun setZOrder(zOrder: Int) {
        this.logger.debug("setZOrder")
        this.mZOrder = zOrder
        when (this.mZOrder) {
            -1 -> {
                this.surfaceViewRenderer?.setZOrderOnTop(false)
                this.surfaceViewRenderer?.setZOrderMediaOverlay(false)
            }
            0 -> this.surfaceViewRenderer?.setZOrderMediaOverlay(false)
            1 -> this.surfaceViewRenderer?.setZOrderMediaOverlay(true)
            2 -> this.surfaceViewRenderer?.setZOrderOnTop(true)
        }

    }

    fun setEnableHardwareScaler(isEnable: Boolean) {
        this.surfaceViewRenderer?.setEnableHardwareScaler(isEnable)
    }

    fun getVideoTrack(): VideoTrack? {
        return this.videoTrack
    }

    /**
     * Adds the sink only when none is registered, a track exists and the view is attached to a
     * window; the black background then replaces the placeholder. Every other case, including a
     * sink that is already attached, shows the placeholder. The inner return leaves the
     * synchronized block and releases lock.
     */
    private fun tryAddRendererToVideoTrack() {
        synchronized(this.lock) {
            this.logger.debug("tryAddRendererToVideoTrack")
            if (!this.rendererAttached && this.videoTrack != null) {
                if (ViewCompat.isAttachedToWindow(this)) {
                    this.logger.debug("tryAddRendererToVideoTrack 1")
                    this.setBackgroundD(false)
                    this.videoTrack?.addSink(this.surfaceViewRenderer)
                    this.rendererAttached = true
                    run { return }
                }
            }

            this.logger.debug("tryAddRendererToVideoTrack 2")
            this.setBackgroundD(true)
        }
    }

    /**
     * true puts the placeholder on this view and the renderer. false puts black behind the video
     * and makes the renderer transparent, clearing any old image before and after.
     */
    private fun setBackgroundD(isDef: Boolean) {
        this.logger.debug("setBackgroundD   isDef = $isDef")
        this.currentIsDefault = isDef
        if (this.currentIsDefault) {
            val backGroundDrawable = this.getBackGroundDrawable()
            this.background = backGroundDrawable
            this.surfaceViewRenderer?.setBackground(backGroundDrawable)
        } else {
            this.surfaceViewRenderer?.clearImage()
            this.background = ColorDrawable(Color.BLACK)
            this.surfaceViewRenderer?.setBackground(ColorDrawable(0))
            this.surfaceViewRenderer?.clearImage()
        }

        this.surfaceViewRenderer?.invalidate()
    }

    /**
     * Open, so subclasses can supply their own placeholder. In landscape (2) it uses the land
     * image when focusLandscape is set or the view is wider than tall, otherwise the vertical rect
     * one. In portrait it picks land_rect for a wide view and vertical otherwise. Before the first
     * layout, width and height are 0, which counts as not wider.
     */
    open fun getBackGroundDrawable(): Drawable {
        var drawable: Drawable
        if (this.resources.configuration.orientation == 2) {
            if (this.focusLandscape || this.width > this.height) {
                drawable = this.resources.getDrawable(R.drawable.video_placeholder_land_black_bg, null)
                return drawable
            }

            drawable = this.resources.getDrawable(R.drawable.video_placeholder_vertical_rect_black_bg, null)
        } else if (this.width > this.height) {
            drawable = this.resources.getDrawable(R.drawable.video_placeholder_land_rect_black_bg, null)
        } else {
            drawable = this.resources.getDrawable(R.drawable.video_placeholder_vertical_black_bg, null)
        }

        return drawable
    }

    /**
     * Keeps the renderer's visibility in step with this view's, since setVideoTrack may have
     * changed it separately.
     */
    override fun setVisibility(visibility: Int) {
        this.surfaceViewRenderer?.visibility = visibility
        super.setVisibility(visibility)
    }

    /**
     * Draws the border only when isDraw is set, then clears the flag, so later draws skip it until
     * a setter, layout, refresh or configuration change sets it again.
     */
    override fun onDrawForeground(canvas: Canvas?) {
        this.logger.debug("onDrawForeground isDraw = " + this.isDraw)
        if (this.isDraw) {
            this.isDraw = false
            // Four segments: the left edge down, the bottom edge across, the right edge up, and
            // the top edge back to the origin.
            canvas?.drawLines(floatArrayOf(0.0F, 0.0F, 0.0F, this.height.toFloat(), 0.0F, this.height.toFloat(),
                this.width.toFloat(), this.height.toFloat()
                , this.width.toFloat(), this.height.toFloat(), this.width.toFloat(), 0.0F,
                this.width.toFloat(), 0.0F, 0.0F, 0.0F), this.mLinePaint)
        }

    }

    /**
     * An orientation change can change the size and the placeholder, so the border is marked for
     * repaint.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        this.isDraw = true
    }
}
