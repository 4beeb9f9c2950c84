// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the native side of a VideoSource: the capturer's started/stopped state, and frames handed to it
// passed on unchanged to the sinks of its enabled tracks.
package com.fenronix.stub.webrtc;

import com.fenronix.stub.webrtc.NativeObjects.Source;
import com.fenronix.stub.webrtc.NativeObjects.Track;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.MediaSource;
import org.webrtc.VideoFrame;
import org.webrtc.VideoProcessor;
import org.webrtc.VideoSink;

@Implements(className = "org.webrtc.NativeAndroidVideoTrackSource", isInAndroidSdk = false)
public class ShadowNativeAndroidVideoTrackSource {
  @Implementation
  protected static void nativeSetIsScreencast(long source, boolean isScreencast) {
    ((Source) NativeObjects.get(source)).screencast = isScreencast;
  }

  @Implementation
  protected static void nativeSetState(long source, boolean isLive) {
    ((Source) NativeObjects.get(source)).state = isLive ? MediaSource.State.LIVE : MediaSource.State.ENDED;
  }

  @Implementation
  protected static VideoProcessor.FrameAdaptationParameters nativeAdaptFrame(
      long source, int width, int height, int rotation, long timestampNs) {
    // Never crops, scales or drops a frame, unlike the native adapter, which follows requested
    // output formats.
    return new VideoProcessor.FrameAdaptationParameters(
        0, 0, width, height, width, height, timestampNs, false);
  }

  @Implementation
  protected static void nativeOnFrameCaptured(
      long source, int rotation, long timestampNs, VideoFrame.Buffer buffer) {
    VideoFrame frame = new VideoFrame(buffer, rotation, timestampNs);
    for (Track t : ((Source) NativeObjects.get(source)).tracks) {
      if (!t.enabled) continue;
      for (long sink : t.sinks) {
        NativeObjects.Sink s = NativeObjects.get(sink);
        if (s != null) ((VideoSink) s.javaSink).onFrame(frame);
      }
    }
  }
}
