// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the factory's native calls: it makes the native peer connections, sources, tracks and streams.
package com.fenronix.stub.webrtc;

import android.content.Context;
import com.fenronix.stub.webrtc.NativeObjects.Source;
import com.fenronix.stub.webrtc.NativeObjects.Stream;
import com.fenronix.stub.webrtc.NativeObjects.Track;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SSLCertificateVerifier;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

@Implements(value = PeerConnectionFactory.class, isInAndroidSdk = false)
public class ShadowPeerConnectionFactory {
  /**
   * Every name gets the same fixed result, where libwebrtc returns the group configured for that
   * field trial.
   */
  @Implementation
  protected static String nativeFindFieldTrialsFullName(String name) {
    return "";
  }

  @Implementation
  protected static PeerConnectionFactory nativeCreatePeerConnectionFactory(Context context,
      PeerConnectionFactory.Options options, long audioDeviceModule, long audioEncoderFactory,
      long audioDecoderFactory, VideoEncoderFactory encoderFactory, VideoDecoderFactory decoderFactory,
      long audioProcessing, long fecControllerFactory, long networkControllerFactory,
      long networkStatePredictorFactory, long neteqFactory) {
    NativeObjects.AudioDevice adm = NativeObjects.get(audioDeviceModule);
    if (adm != null) adm.addRef();
    long handle = NativeObjects.put(new NativeObjects.Factory(audioDeviceModule));
    return ReflectionHelpers.callConstructor(
        PeerConnectionFactory.class, ClassParameter.from(long.class, handle));
  }

  /**
   * The constraints and certificate verifier are ignored, where libwebrtc uses the verifier to
   * check TLS TURN server certificates.
   */
  @Implementation
  protected static long nativeCreatePeerConnection(long factory, PeerConnection.RTCConfiguration configuration,
      MediaConstraints constraints, long observer, SSLCertificateVerifier verifier) {
    NativeObjects.Factory f = NativeObjects.get(factory);
    if (f == null) return 0;
    ShadowPeerConnection.ObserverHolder holder = NativeObjects.get(observer);
    return new NativePeerConnection(holder == null ? null : holder.observer, configuration,
        NativeObjects.get(f.audioDeviceModule)).handle;
  }

  @Implementation
  protected static long nativeCreateLocalMediaStream(long factory, String label) {
    return new Stream(label).handle;
  }

  /**
   * alignTimestamps is ignored, where libwebrtc uses it to align capture timestamps to its own
   * clock.
   */
  @Implementation
  protected static long nativeCreateVideoSource(long factory, boolean isScreencast, boolean alignTimestamps) {
    return NativeObjects.put(new Source(true, isScreencast));
  }

  @Implementation
  protected static long nativeCreateAudioSource(long factory, MediaConstraints constraints) {
    return NativeObjects.put(new Source(false, false));
  }

  @Implementation
  protected static long nativeCreateVideoTrack(long factory, String id, long source) {
    return Track.create(id, "video", NativeObjects.get(source)).handle;
  }

  @Implementation
  protected static long nativeCreateAudioTrack(long factory, String id, long source) {
    return Track.create(id, "audio", NativeObjects.get(source)).handle;
  }

  @Implementation
  protected static long nativeGetNativePeerConnectionFactory(long factory) {
    return factory;
  }

  @Implementation
  protected static void nativeFreeFactory(long factory) {
    NativeObjects.Factory f = NativeObjects.get(factory);
    NativeObjects.AudioDevice adm = f == null ? null : NativeObjects.get(f.audioDeviceModule);
    if (adm != null) adm.release(f.audioDeviceModule);
    NativeObjects.free(factory);
  }
}
