// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// a video track's sinks. Frames a capturer hands its source reach the sinks of the source's
// enabled tracks (see ShadowNativeAndroidVideoTrackSource); no frames come from anywhere else.
package com.fenronix.stub.webrtc;

import com.fenronix.stub.webrtc.NativeObjects.Track;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

@Implements(value = VideoTrack.class, isInAndroidSdk = false)
public class ShadowVideoTrack {
  @Implementation
  protected static void nativeAddSink(long track, long sink) {
    Track t = NativeObjects.get(track);
    if (!t.sinks.contains(sink)) t.sinks.add(sink);
  }

  @Implementation
  protected static void nativeRemoveSink(long track, long sink) {
    Track t = NativeObjects.get(track);
    if (t != null) t.sinks.remove(sink);
  }

  @Implementation
  protected static long nativeWrapSink(VideoSink sink) {
    return NativeObjects.put(new NativeObjects.Sink(sink));
  }

  @Implementation
  protected static void nativeFreeSink(long sink) {
    NativeObjects.free(sink);
  }

  @Implementation
  protected static void nativeSetShouldReceive(long track, boolean shouldReceive) {
    ((Track) NativeObjects.get(track)).shouldReceive = shouldReceive;
  }

  @Implementation
  protected static boolean nativeGetShouldReceive(long track) {
    return ((Track) NativeObjects.get(track)).shouldReceive;
  }
}
