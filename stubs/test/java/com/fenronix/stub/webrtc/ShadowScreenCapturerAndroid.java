// Stands in for the screen (MediaProjection and its virtual display) that WebRTC's
// ScreenCapturerAndroid captures, in the Robolectric host: capture starts and stops (the
// CapturerObserver hears of it) with no projection and no frames.
package com.fenronix.stub.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.CapturerObserver;
import org.webrtc.ScreenCapturerAndroid;

@Implements(value = ScreenCapturerAndroid.class, isInAndroidSdk = false)
public class ShadowScreenCapturerAndroid {
  @RealObject private ScreenCapturerAndroid realCapturer;
  private boolean capturing;

  private void checkNotDisposed() {
    if (ReflectionHelpers.<Boolean>getField(realCapturer, "isDisposed")) {
      throw new RuntimeException("capturer is disposed.");
    }
  }

  @Implementation
  protected void startCapture(int width, int height, int ignoredFramerate) {
    checkNotDisposed();
    changeCaptureFormat(width, height, ignoredFramerate);
    capturing = true;
    ((CapturerObserver) ReflectionHelpers.getField(realCapturer, "capturerObserver")).onCapturerStarted(true);
  }

  @Implementation
  protected void stopCapture() {
    checkNotDisposed();
    if (!capturing) return;
    capturing = false;
    ((CapturerObserver) ReflectionHelpers.getField(realCapturer, "capturerObserver")).onCapturerStopped();
  }

  @Implementation
  protected void changeCaptureFormat(int width, int height, int ignoredFramerate) {
    checkNotDisposed();
    ReflectionHelpers.setField(realCapturer, "width", width);
    ReflectionHelpers.setField(realCapturer, "height", height);
  }
}
