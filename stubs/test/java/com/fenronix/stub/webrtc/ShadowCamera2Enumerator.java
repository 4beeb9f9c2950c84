// Stands in for the camera hardware WebRTC's capturers use, in the Robolectric host:
// the host has a back camera ("0") and a front camera ("1") for Camera2Enumerator.
package com.fenronix.stub.webrtc;

import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerationAndroid.CaptureFormat;

@Implements(value = Camera2Enumerator.class, isInAndroidSdk = false)
public class ShadowCamera2Enumerator {
  @Implementation
  protected String[] getDeviceNames() {
    return new String[] {"0", "1"};
  }

  @Implementation
  protected boolean isFrontFacing(String deviceName) {
    return "1".equals(deviceName);
  }

  @Implementation
  protected boolean isBackFacing(String deviceName) {
    return "0".equals(deviceName);
  }

  /**
   * Every name gets the same fixed formats, unlike Camera2Enumerator, which asks the named camera.
   */
  @Implementation
  protected List<CaptureFormat> getSupportedFormats(String deviceName) {
    return ShadowCamera1Enumerator.formats();
  }
}
