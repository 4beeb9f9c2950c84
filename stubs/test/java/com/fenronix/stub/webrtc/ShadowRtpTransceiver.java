// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the native transceiver behind RtpTransceiver (kind, mid, sender, receiver, direction, stop).
package com.fenronix.stub.webrtc;

import com.fenronix.stub.webrtc.NativeObjects.Transceiver;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.RtpTransceiver.RtpTransceiverDirection;

@Implements(value = RtpTransceiver.class, isInAndroidSdk = false)
public class ShadowRtpTransceiver {
  private static Transceiver t(long handle) {
    return NativeObjects.get(handle);
  }

  @Implementation
  protected static MediaStreamTrack.MediaType nativeGetMediaType(long handle) {
    return t(handle).type;
  }

  @Implementation
  protected static String nativeGetMid(long handle) {
    return t(handle).mid;
  }

  @Implementation
  protected static RtpSender nativeGetSender(long handle) {
    return new RtpSender(t(handle).sender.handle);
  }

  @Implementation
  protected static RtpReceiver nativeGetReceiver(long handle) {
    return new RtpReceiver(t(handle).receiver.handle);
  }

  @Implementation
  protected static boolean nativeStopped(long handle) {
    return t(handle).stopped;
  }

  @Implementation
  protected static RtpTransceiverDirection nativeDirection(long handle) {
    return t(handle).direction;
  }

  @Implementation
  protected static RtpTransceiverDirection nativeCurrentDirection(long handle) {
    return t(handle).currentDirection;
  }

  @Implementation
  protected static void nativeStopInternal(long handle) {
    Transceiver t = t(handle);
    if (t.owner != null) t.owner.stopTransceiver(t);
  }

  @Implementation
  protected static void nativeStopStandard(long handle) {
    // In this stub the standard stop ends the transceiver at once, as the internal stop does; the
    // native standard stop only marks it stopping until the next negotiation completes.
    nativeStopInternal(handle);
  }

  @Implementation
  protected static boolean nativeSetDirection(long handle, RtpTransceiverDirection direction) {
    Transceiver t = t(handle);
    if (t.stopped || direction == RtpTransceiverDirection.STOPPED) return false;
    t.direction = direction;
    return true;
  }
}
