// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the built-in software video decoder factory. It lists VP8, the codec the stand-in peer
// connection negotiates, and makes no decoders (the stand-in sends and receives no media).
package com.fenronix.stub.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.VideoCodecInfo;

@Implements(value = SoftwareVideoDecoderFactory.class, isInAndroidSdk = false)
public class ShadowSoftwareVideoDecoderFactory {
  @Implementation
  protected static long nativeCreateFactory() {
    return NativeObjects.put(new Object());
  }

  @Implementation
  protected static boolean nativeIsSupported(long factory, VideoCodecInfo info) {
    return "VP8".equalsIgnoreCase(info.name);
  }

  @Implementation
  protected static List<VideoCodecInfo> nativeGetSupportedCodecs(long factory) {
    List<VideoCodecInfo> codecs = new ArrayList<>();
    codecs.add(new VideoCodecInfo("VP8", new HashMap<>(), Arrays.asList("L1T1", "L1T2", "L1T3")));
    return codecs;
  }
}
