/*
 * Implements libwebrtc's camera event callbacks only as logging. Errors and freezes go to the
 * error level and everything else to debug. No callback changes any state or throws back into the
 * capturer.
 */
package com.fenronix.media.handlers.webRtc

import com.fenronix.media.Logger
import org.webrtc.CameraVideoCapturer

/**
 * Logs what the camera capturer reports (opening, first frame, errors, closing).
 */
class CameraEventsHandler : CameraVideoCapturer.CameraEventsHandler {
    private val logger = Logger("CameraEventsHandler")

    override fun onCameraError(errorDescription: String?) {
        logger.error("onCameraError: $errorDescription")
    }

    override fun onCameraDisconnected() {
        logger.debug("onCameraDisconnected")
    }

    /**
     * A freeze is reported like an error, and nothing here restarts the capturer.
     */
    override fun onCameraFreezed(errorDescription: String?) {
        logger.error("onCameraFreezed: $errorDescription")
    }

    override fun onCameraOpening(cameraName: String?) {
        logger.debug("onCameraOpening: $cameraName")
    }

    override fun onFirstFrameAvailable() {
        logger.debug("onFirstFrameAvailable")
    }

    override fun onCameraClosed() {
        logger.debug("onCameraClosed")
    }
}
