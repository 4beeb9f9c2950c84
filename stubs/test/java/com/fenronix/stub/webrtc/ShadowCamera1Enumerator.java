// Stands in for the camera hardware WebRTC's capturers use, in the Robolectric host:
// the host has a back camera (0) and a front camera (1), named the way Camera1Enumerator names them.
package com.fenronix.stub.webrtc;

import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerationAndroid.CaptureFormat;

/**
 * The device names and formats here are fixed, unlike Camera1Enumerator, which reads them from the
 * device's cameras.
 */
@Implements(value = Camera1Enumerator.class, isInAndroidSdk = false)
public class ShadowCamera1Enumerator {
  static final String BACK = "Camera 0, Facing back, Orientation 90";
  static final String FRONT = "Camera 1, Facing front, Orientation 270";

  static List<CaptureFormat> formats() {
    return Arrays.asList(new CaptureFormat(1280, 720, 15000, 30000),
        new CaptureFormat(640, 480, 15000, 30000), new CaptureFormat(320, 240, 15000, 30000));
  }

  @Implementation
  protected String[] getDeviceNames() {
    return new String[] {BACK, FRONT};
  }

  @Implementation
  protected boolean isFrontFacing(String deviceName) {
    return FRONT.equals(deviceName);
  }

  @Implementation
  protected boolean isBackFacing(String deviceName) {
    return BACK.equals(deviceName);
  }

  @Implementation
  protected List<CaptureFormat> getSupportedFormats(String deviceName) {
    return formats();
  }
}
