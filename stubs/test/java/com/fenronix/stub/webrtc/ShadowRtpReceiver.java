// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the native receiver behind RtpReceiver: its (remote) track, id, parameters and observer.
package com.fenronix.stub.webrtc;

import com.fenronix.stub.webrtc.NativeObjects.Receiver;
import java.util.ArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.RtpParameters;
import org.webrtc.RtpReceiver;

@Implements(value = RtpReceiver.class, isInAndroidSdk = false)
public class ShadowRtpReceiver {
  private static Receiver r(long handle) {
    return NativeObjects.get(handle);
  }

  @Implementation
  protected static long nativeGetTrack(long receiver) {
    return r(receiver).track.handle;
  }

  @Implementation
  protected static RtpParameters nativeGetParameters(long receiver) {
    Receiver r = r(receiver);
    // Transaction id, cname and encodings are empty here, while the native receiver reports its
    // negotiated codecs, header extensions and encodings.
    return RtpParametersBuilder.build("", r.track.kind, "", new ArrayList<>());
  }

  @Implementation
  protected static String nativeGetId(long receiver) {
    return r(receiver).id;
  }

  @Implementation
  protected static long nativeSetObserver(long receiver, RtpReceiver.Observer observer) {
    r(receiver).observer = observer;
    return NativeObjects.put(observer);
  }

  @Implementation
  protected static void nativeUnsetObserver(long receiver, long observer) {
    r(receiver).observer = null;
    NativeObjects.free(observer);
  }
}
