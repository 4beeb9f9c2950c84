// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the state of a native audio or video source.
package com.fenronix.stub.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.MediaSource;

@Implements(value = MediaSource.class, isInAndroidSdk = false)
public class ShadowMediaSource {
  @Implementation
  protected static MediaSource.State nativeGetState(long source) {
    return ((NativeObjects.Source) NativeObjects.get(source)).state;
  }
}
