// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// RtpParameters as its native side builds them (the constructors are only for native code).
package com.fenronix.stub.webrtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpParameters;

final class RtpParametersBuilder {
  private RtpParametersBuilder() {}

  static RtpParameters build(String transactionId, String kind, String cname,
      List<RtpParameters.Encoding> encodings) {
    MediaStreamTrack.MediaType type = "audio".equals(kind)
        ? MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO : MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
    List<RtpParameters.HeaderExtension> extensions = new ArrayList<>();
    for (Map.Entry<Integer, String> e : StandInSdp.extensions(kind).entrySet()) {
      extensions.add(ReflectionHelpers.callConstructor(RtpParameters.HeaderExtension.class,
          ClassParameter.from(String.class, e.getValue()), ClassParameter.from(int.class, e.getKey()),
          ClassParameter.from(boolean.class, false)));
    }
    List<RtpParameters.Codec> codecs = new ArrayList<>();
    for (StandInSdp.Codec c : StandInSdp.codecs(kind)) {
      Map<String, String> params = new HashMap<>();
      if (c.fmtp != null) {
        for (String kv : c.fmtp.split(";")) {
          String[] p = kv.split("=", 2);
          if (p.length == 2) params.put(p[0].trim(), p[1].trim());
        }
      }
      codecs.add(ReflectionHelpers.callConstructor(RtpParameters.Codec.class,
          ClassParameter.from(int.class, c.pt), ClassParameter.from(String.class, c.name),
          ClassParameter.from(MediaStreamTrack.MediaType.class, type),
          ClassParameter.from(Integer.class, c.clockRate), ClassParameter.from(Integer.class, c.channels),
          ClassParameter.from(Map.class, params)));
    }
    RtpParameters.Rtcp rtcp = ReflectionHelpers.callConstructor(RtpParameters.Rtcp.class,
        ClassParameter.from(String.class, cname), ClassParameter.from(boolean.class, true));
    return ReflectionHelpers.callConstructor(RtpParameters.class,
        ClassParameter.from(String.class, transactionId),
        ClassParameter.from(RtpParameters.DegradationPreference.class,
            "video".equals(kind) ? RtpParameters.DegradationPreference.BALANCED : null),
        ClassParameter.from(RtpParameters.Rtcp.class, rtcp),
        ClassParameter.from(List.class, extensions),
        ClassParameter.from(List.class, encodings),
        ClassParameter.from(List.class, codecs));
  }
}
