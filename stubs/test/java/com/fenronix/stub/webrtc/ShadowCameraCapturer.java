// Stands in for the camera hardware WebRTC's capturers use, in the Robolectric host:
// Camera1Capturer and Camera2Capturer open no camera session. Capture starts and stops (the
// CapturerObserver and CameraEventsHandler hear of it) and switchCamera moves between the
// enumerator's cameras as CameraCapturer does, but no frames are produced.
package com.fenronix.stub.webrtc;

import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.CapturerObserver;

@Implements(className = "org.webrtc.CameraCapturer", isInAndroidSdk = false)
public class ShadowCameraCapturer {
  @RealObject private Object realCapturer;
  private boolean capturing;
  private boolean disposed;

  private <T> T field(String name) {
    return ReflectionHelpers.getField(realCapturer, name);
  }

  private CameraVideoCapturer.CameraEventsHandler events() {
    return field("eventsHandler");
  }

  /**
   * Capture reports success at once on the calling thread, unlike CameraCapturer, which opens the
   * camera on its own thread and can report a failure later.
   */
  @Implementation
  protected void startCapture(int width, int height, int framerate) {
    if (capturing || disposed) return;
    ReflectionHelpers.setField(realCapturer, "width", width);
    ReflectionHelpers.setField(realCapturer, "height", height);
    ReflectionHelpers.setField(realCapturer, "framerate", framerate);
    capturing = true;
    events().onCameraOpening(field("cameraName"));
    ((CapturerObserver) field("capturerObserver")).onCapturerStarted(true);
  }

  @Implementation
  protected void stopCapture() {
    if (!capturing) return;
    capturing = false;
    ((CapturerObserver) field("capturerObserver")).onCapturerStopped();
    events().onCameraClosed();
  }

  /**
   * Only the stored size and rate change, while CameraCapturer restarts capture with them, so no
   * stop or start is reported here.
   */
  @Implementation
  protected void changeCaptureFormat(int width, int height, int framerate) {
    ReflectionHelpers.setField(realCapturer, "width", width);
    ReflectionHelpers.setField(realCapturer, "height", height);
    ReflectionHelpers.setField(realCapturer, "framerate", framerate);
  }

  @Implementation
  protected void dispose() {
    stopCapture();
    disposed = true;
  }

  @Implementation
  protected void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
    String[] names = ((CameraEnumerator) field("cameraEnumerator")).getDeviceNames();
    if (names.length < 2) {
      if (handler != null) handler.onCameraSwitchError("No camera to switch to.");
      return;
    }
    int index = Arrays.asList(names).indexOf((String) field("cameraName"));
    switchCamera(handler, names[(index + 1) % names.length]);
  }

  @Implementation
  protected void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler, String cameraName) {
    CameraEnumerator enumerator = field("cameraEnumerator");
    if (!Arrays.asList(enumerator.getDeviceNames()).contains(cameraName)) {
      if (handler != null) handler.onCameraSwitchError("Attempted to switch to unknown camera device " + cameraName);
      return;
    }
    if (!capturing) {
      if (handler != null) handler.onCameraSwitchError("switchCamera: camera is not running.");
      return;
    }
    events().onCameraClosed();
    ReflectionHelpers.setField(realCapturer, "cameraName", cameraName);
    events().onCameraOpening(cameraName);
    if (handler != null) handler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
  }
}
