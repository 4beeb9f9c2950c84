// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the native sender behind RtpSender: its track, stream ids, id, kind and parameters (encodings
// are kept and handed back as the Java side set them).
package com.fenronix.stub.webrtc;

import com.fenronix.stub.webrtc.NativeObjects.Sender;
import com.fenronix.stub.webrtc.NativeObjects.Track;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.RtpParameters;
import org.webrtc.RtpSender;

@Implements(value = RtpSender.class, isInAndroidSdk = false)
public class ShadowRtpSender {
  private static Sender s(long handle) {
    return NativeObjects.get(handle);
  }

  @Implementation
  protected static boolean nativeSetTrack(long sender, long track) {
    Sender s = s(sender);
    if (track == 0) {
      s.track = null;
      return true;
    }
    Track t = NativeObjects.get(track);
    if (t == null || !t.kind.equals(s.kind)) return false;
    s.track = t;
    return true;
  }

  @Implementation
  protected static long nativeGetTrack(long sender) {
    Track t = s(sender).track;
    return t == null ? 0 : t.handle;
  }

  @Implementation
  protected static void nativeSetStreams(long sender, List<String> streamIds) {
    s(sender).streams = new ArrayList<>(streamIds);
  }

  @Implementation
  protected static List<String> nativeGetStreams(long sender) {
    return new ArrayList<>(s(sender).streams);
  }

  @Implementation
  protected static boolean nativeSetParameters(long sender, RtpParameters parameters) {
    Sender s = s(sender);
    // Only the encoding count is checked and only encodings are kept in this stub; the native
    // sender also refuses parameters whose transaction id is not the one its last getParameters
    // gave.
    if (parameters.encodings.size() != s.encodings.size()) return false;
    List<RtpParameters.Encoding> copies = new ArrayList<>();
    for (RtpParameters.Encoding e : parameters.encodings) copies.add(NativeObjects.copy(e));
    s.encodings.clear();
    s.encodings.addAll(copies);
    return true;
  }

  @Implementation
  protected static RtpParameters nativeGetParameters(long sender) {
    Sender s = s(sender);
    s.transactionId = NativeObjects.uuid();
    List<RtpParameters.Encoding> copies = new ArrayList<>();
    for (RtpParameters.Encoding e : s.encodings) copies.add(NativeObjects.copy(e));
    return RtpParametersBuilder.build(s.transactionId, s.kind, s.cname, copies);
  }

  @Implementation
  protected static String nativeGetId(long sender) {
    return s(sender).id;
  }

  @Implementation
  protected static String nativeGetMediaType(long sender) {
    return s(sender).kind;
  }
}
