// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the built-in software video encoder factory. It lists VP8, the codec the stand-in peer
// connection negotiates, and makes no encoders (the stand-in sends and receives no media).
package com.fenronix.stub.webrtc;

import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.VideoCodecInfo;

@Implements(value = SoftwareVideoEncoderFactory.class, isInAndroidSdk = false)
public class ShadowSoftwareVideoEncoderFactory {
  @Implementation
  protected static long nativeCreateFactory() {
    return NativeObjects.put(new Object());
  }

  @Implementation
  protected static boolean nativeIsSupported(long factory, VideoCodecInfo info) {
    return ShadowSoftwareVideoDecoderFactory.nativeIsSupported(factory, info);
  }

  @Implementation
  protected static List<VideoCodecInfo> nativeGetSupportedCodecs(long factory) {
    return ShadowSoftwareVideoDecoderFactory.nativeGetSupportedCodecs(factory);
  }
}
