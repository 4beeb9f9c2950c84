// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the native track behind MediaStreamTrack (id, kind, enabled, state).
package com.fenronix.stub.webrtc;

import com.fenronix.stub.webrtc.NativeObjects.Track;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.MediaStreamTrack;

@Implements(value = MediaStreamTrack.class, isInAndroidSdk = false)
public class ShadowMediaStreamTrack {
  private static Track t(long handle) {
    return NativeObjects.get(handle);
  }

  @Implementation
  protected static String nativeGetId(long track) {
    return t(track).id;
  }

  @Implementation
  protected static String nativeGetKind(long track) {
    return t(track).kind;
  }

  @Implementation
  protected static boolean nativeGetEnabled(long track) {
    return t(track).enabled;
  }

  @Implementation
  protected static boolean nativeSetEnabled(long track, boolean enabled) {
    Track t = t(track);
    boolean changed = t.enabled != enabled;
    t.enabled = enabled;
    return changed;
  }

  @Implementation
  protected static MediaStreamTrack.State nativeGetState(long track) {
    return t(track).state;
  }
}
