// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// an audio track's volume and sinks (no audio data reaches them).
package com.fenronix.stub.webrtc;

import com.fenronix.stub.webrtc.NativeObjects.Track;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.AudioTrack;
import org.webrtc.AudioTrackSink;

@Implements(value = AudioTrack.class, isInAndroidSdk = false)
public class ShadowAudioTrack {
  /**
   * Only stored on the track here; no audio is scaled by it.
   */
  @Implementation
  protected static void nativeSetVolume(long track, double volume) {
    ((Track) NativeObjects.get(track)).volume = volume;
  }

  @Implementation
  protected static void nativeAddSink(long track, long sink) {
    ShadowVideoTrack.nativeAddSink(track, sink);
  }

  @Implementation
  protected static void nativeRemoveSink(long track, long sink) {
    ShadowVideoTrack.nativeRemoveSink(track, sink);
  }

  @Implementation
  protected static long nativeWrapSink(AudioTrackSink sink) {
    return NativeObjects.put(new NativeObjects.Sink(sink));
  }

  @Implementation
  protected static void nativeFreeSink(long sink) {
    NativeObjects.free(sink);
  }
}
