// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the native stream behind MediaStream (its id and the tracks added to or removed from it).
package com.fenronix.stub.webrtc;

import com.fenronix.stub.webrtc.NativeObjects.Stream;
import com.fenronix.stub.webrtc.NativeObjects.Track;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.MediaStream;

@Implements(value = MediaStream.class, isInAndroidSdk = false)
public class ShadowMediaStream {
  private static boolean add(long stream, long track, String kind) {
    Stream s = NativeObjects.get(stream);
    Track t = NativeObjects.get(track);
    if (s == null || t == null || !t.kind.equals(kind)) return false;
    s.add(t);
    return true;
  }

  @Implementation
  protected static boolean nativeAddAudioTrackToNativeStream(long stream, long track) {
    return add(stream, track, "audio");
  }

  @Implementation
  protected static boolean nativeAddVideoTrackToNativeStream(long stream, long track) {
    return add(stream, track, "video");
  }

  @Implementation
  protected static boolean nativeRemoveAudioTrack(long stream, long track) {
    Stream s = NativeObjects.get(stream);
    return s != null && s.audio.remove((Track) NativeObjects.get(track));
  }

  @Implementation
  protected static boolean nativeRemoveVideoTrack(long stream, long track) {
    Stream s = NativeObjects.get(stream);
    return s != null && s.video.remove((Track) NativeObjects.get(track));
  }

  @Implementation
  protected static String nativeGetId(long stream) {
    return ((Stream) NativeObjects.get(stream)).id;
  }
}
