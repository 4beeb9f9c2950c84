/*
 * Wraps WebRTC's Android screen capturer, built from the screen-capture permission result, and
 * sets its capture size and frame rate from a constraints map. The constructor reads the
 * "mandatory" sub-map and creates the capturer. startCapture creates a texture helper on the
 * shared root EGL context, binds the capturer to a VideoSource's observer and starts it.
 * stopCapture and dispose end the session, and dispose also drops the capturer.
 */
package com.fenronix.media.handlers.webRtc

import android.content.Intent
import android.media.projection.MediaProjection
import com.fenronix.media.Logger
import com.fenronix.media.handlers.KHBLib
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource

class ScreenCaptureController(
        var mediaProjectionPermissionResultData: Intent? = null,
        constraints: HashMap<*, *>) {

  private val logger = Logger("VideoCaptureController")
  private var width = DEFAULT_WIDTH
  private var height = DEFAULT_HEIGHT
  private var fps = DEFAULT_FPS
  private val cameraEventsHandler = CameraEventsHandler()
  var videoCapturer: VideoCapturer? = null
    private set

  init {
    // Only a nested HashMap under "mandatory" is read; any other value leaves all three defaults
    // in place.
    val mediaConstraints = if (constraints.containsKey("mandatory") && constraints["mandatory"] is HashMap<*, *>) {
      constraints["mandatory"] as HashMap<*, *>
    } else {
      null
    }
    // Without permission data the capturer stays null.
    videoCapturer = createScreenCapturer(mediaProjectionPermissionResultData)

    // Capture size and frame rate come from the mandatory constraints, falling back to the defaults.
    if (mediaConstraints != null) {
      if (mediaConstraints.containsKey("minWidth")) {
        // Values must be numeric strings: {"minWidth": "1920"} alone gives a 1920x720 capture at
        // 30 fps, while a non-String or non-numeric value throws from the constructor.
        width = (mediaConstraints["minWidth"] as String).toInt()
      } else {
        width = DEFAULT_WIDTH
      }
      if (mediaConstraints.containsKey("minHeight")) {
        height = (mediaConstraints["minHeight"] as String).toInt()
      } else {
        height = DEFAULT_HEIGHT
      }
      if (mediaConstraints.containsKey("minFrameRate")) {
        fps = (mediaConstraints["minFrameRate"] as String).toInt()
      } else {
        fps = DEFAULT_FPS
      }
    }
  }

  fun dispose() {
    videoCapturer?.dispose()
    videoCapturer = null
  }

  fun startCapture(videoSource: VideoSource) {
    try {
      // Capture errors, including a null capturer reaching the !! calls, are RuntimeExceptions, so
      // they are caught below and only logged, and the caller gets no failure signal.
      val surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", EglUtil.getRootEglBaseContext())
      videoCapturer!!.initialize(
              surfaceTextureHelper,
              KHBLib.instance.getAppContext(),
              videoSource.capturerObserver)

      videoCapturer!!.startCapture(width, height, fps)

    } catch (e: RuntimeException) {
      logger.error(e.message ?: e.toString())
    }
  }

  /**
   * Returns false only when stopping is interrupted.
   */
  fun stopCapture(): Boolean {
    return try {
      videoCapturer!!.stopCapture()
      true
    } catch (e: InterruptedException) {
      false
    }
  }

  private fun createScreenCapturer(mediaProjectionPermissionResultData: Intent?): VideoCapturer? {
    if (mediaProjectionPermissionResultData == null) {
      return null
    }

    // The projection callback is empty, so the projection stopping is not acted on here.
    return ScreenCapturerAndroid(mediaProjectionPermissionResultData, object : MediaProjection.Callback() {})
  }

  /**
   * Scans the "optional" list in order and returns the first String sourceId held in a map entry,
   * or null.
   */
  private fun getSourceIdConstraint(mediaConstraints: HashMap<*, *>?): String? {
    return if (mediaConstraints != null) {
      if (mediaConstraints.containsKey("optional") && mediaConstraints["optional"] is ArrayList<*>) {
        val optional = mediaConstraints["optional"] as ArrayList<*>
        for (o in optional.indices) {
          if (optional[o] is HashMap<*, *>) {
            val item = optional[o] as HashMap<*, *>
            if (item.containsKey("sourceId") && String::class.java.isInstance(item["sourceId"])) {
              return item["sourceId"] as String
            }
          }
        }
        null
      } else {
        null
      }
    } else {
      null
    }
  }

  companion object {
    private const val DEFAULT_WIDTH = 1280
    private const val DEFAULT_HEIGHT = 720
    private const val DEFAULT_FPS = 30
  }
}
