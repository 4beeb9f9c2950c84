// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// PeerConnection's native calls, handed to the native peer connection (NativePeerConnection).
package com.fenronix.stub.webrtc;

import com.fenronix.stub.webrtc.NativeObjects.Transceiver;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.AddIceObserver;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;

@Implements(value = PeerConnection.class, isInAndroidSdk = false)
public class ShadowPeerConnection {
  @RealObject private PeerConnection realPeerConnection;

  static final class ObserverHolder {
    final PeerConnection.Observer observer;

    ObserverHolder(PeerConnection.Observer observer) {
      this.observer = observer;
    }
  }

  private NativePeerConnection pc() {
    long handle = ReflectionHelpers.getField(realPeerConnection, "nativePeerConnection");
    NativePeerConnection pc = NativeObjects.get(handle);
    if (pc == null) throw new IllegalStateException("PeerConnection has been disposed.");
    return pc;
  }

  @Implementation
  protected static long nativeCreatePeerConnectionObserver(PeerConnection.Observer observer) {
    return NativeObjects.put(new ObserverHolder(observer));
  }

  @Implementation
  protected static void nativeFreeOwnedPeerConnection(long handle) {
    NativePeerConnection pc = NativeObjects.get(handle);
    if (pc != null) pc.close();
    NativeObjects.free(handle);
  }

  @Implementation
  protected long nativeGetNativePeerConnection() {
    return pc().handle;
  }

  @Implementation
  protected SessionDescription nativeGetLocalDescription() {
    return pc().localDescription();
  }

  @Implementation
  protected SessionDescription nativeGetRemoteDescription() {
    return pc().remoteDescription();
  }

  @Implementation
  protected void nativeCreateOffer(SdpObserver observer, MediaConstraints constraints) {
    pc().createOffer(observer, constraints);
  }

  @Implementation
  protected void nativeCreateAnswer(SdpObserver observer, MediaConstraints constraints) {
    pc().createAnswer(observer, constraints);
  }

  @Implementation
  protected void nativeSetLocalDescriptionAutomatically(SdpObserver observer) {
    pc().setLocalDescriptionAutomatically(observer);
  }

  @Implementation
  protected void nativeSetLocalDescription(SdpObserver observer, SessionDescription description) {
    pc().setLocalDescription(observer, description);
  }

  @Implementation
  protected void nativeSetRemoteDescription(SdpObserver observer, SessionDescription description) {
    pc().setRemoteDescription(observer, description);
  }

  @Implementation
  protected void nativeRestartIce() {
    pc().restartIce();
  }

  /**
   * The rates are ignored, where libwebrtc applies them as the connection's bitrate limits.
   */
  @Implementation
  protected boolean nativeSetBitrate(Integer min, Integer current, Integer max) {
    return !pc().isClosed();
  }

  @Implementation
  protected PeerConnection.SignalingState nativeSignalingState() {
    return pc().signalingState;
  }

  @Implementation
  protected PeerConnection.IceConnectionState nativeIceConnectionState() {
    return pc().iceConnectionState;
  }

  @Implementation
  protected PeerConnection.PeerConnectionState nativeConnectionState() {
    return pc().connectionState;
  }

  @Implementation
  protected PeerConnection.IceGatheringState nativeIceGatheringState() {
    return pc().iceGatheringState;
  }

  @Implementation
  protected void nativeClose() {
    pc().close();
  }

  @Implementation
  protected boolean nativeSetConfiguration(PeerConnection.RTCConfiguration configuration) {
    NativePeerConnection pc = pc();
    if (pc.isClosed()) return false;
    pc.configuration = configuration;
    return true;
  }

  /**
   * The candidate is neither parsed nor stored, so a malformed one or one with an unknown mid
   * still succeeds here, unlike libwebrtc, which rejects it.
   */
  @Implementation
  protected boolean nativeAddIceCandidate(String sdpMid, int sdpMLineIndex, String candidate) {
    NativePeerConnection pc = pc();
    return !pc.isClosed() && pc.remoteDescription() != null;
  }

  @Implementation
  protected void nativeAddIceCandidateWithObserver(
      String sdpMid, int sdpMLineIndex, String candidate, AddIceObserver observer) {
    if (nativeAddIceCandidate(sdpMid, sdpMLineIndex, candidate)) observer.onAddSuccess();
    else observer.onAddFailure("The remote description was null or the connection is closed.");
  }

  @Implementation
  protected boolean nativeRemoveIceCandidates(org.webrtc.IceCandidate[] candidates) {
    return !pc().isClosed();
  }

  /**
   * The track is ignored and the observer always gets an empty list, where libwebrtc gathers
   * legacy stats for it.
   */
  @Implementation
  protected boolean nativeOldGetStats(StatsObserver observer, long track) {
    observer.onComplete(new StatsReport[0]);
    return true;
  }

  @Implementation
  protected void nativeNewGetStats(RTCStatsCollectorCallback callback) {
    pc().getStats(callback);
  }

  /**
   * The sender is ignored, so the whole connection's report comes back, where libwebrtc narrows it
   * to the stats tied to that sender.
   */
  @Implementation
  protected void nativeNewGetStatsSender(long sender, RTCStatsCollectorCallback callback) {
    pc().getStats(callback);
  }

  /**
   * The receiver is ignored in the same way, rather than used to narrow the report.
   */
  @Implementation
  protected void nativeNewGetStatsReceiver(long receiver, RTCStatsCollectorCallback callback) {
    pc().getStats(callback);
  }

  @Implementation
  protected List<RtpSender> nativeGetSenders() {
    List<RtpSender> out = new ArrayList<>();
    for (Transceiver t : pc().liveTransceivers()) out.add(new RtpSender(t.sender.handle));
    return out;
  }

  @Implementation
  protected List<RtpReceiver> nativeGetReceivers() {
    List<RtpReceiver> out = new ArrayList<>();
    for (Transceiver t : pc().liveTransceivers()) out.add(new RtpReceiver(t.receiver.handle));
    return out;
  }

  @Implementation
  protected List<RtpTransceiver> nativeGetTransceivers() {
    List<RtpTransceiver> out = new ArrayList<>();
    for (Transceiver t : pc().transceivers) {
      // Like libwebrtc, a transceiver whose m-section was rejected on both sides is dropped.
      if (t.stopped && t.currentDirection == RtpTransceiver.RtpTransceiverDirection.STOPPED) continue;
      out.add(NativePeerConnection.newTransceiver(t.handle));
    }
    return out;
  }

  @Implementation
  protected RtpSender nativeAddTrack(long track, List<String> streamIds) {
    NativeObjects.Sender sender = pc().addTrack(NativeObjects.get(track), streamIds);
    return sender == null ? null : new RtpSender(sender.handle);
  }

  @Implementation
  protected boolean nativeRemoveTrack(long sender) {
    return pc().removeTrack(NativeObjects.get(sender));
  }

  @Implementation
  protected RtpTransceiver nativeAddTransceiverWithTrack(long track, RtpTransceiver.RtpTransceiverInit init) {
    NativeObjects.Track t = NativeObjects.get(track);
    MediaStreamTrack.MediaType type = "audio".equals(t.kind)
        ? MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO : MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
    Transceiver transceiver = pc().addTransceiver(type, t, init);
    return transceiver == null ? null : NativePeerConnection.newTransceiver(transceiver.handle);
  }

  @Implementation
  protected RtpTransceiver nativeAddTransceiverOfType(
      MediaStreamTrack.MediaType type, RtpTransceiver.RtpTransceiverInit init) {
    Transceiver transceiver = pc().addTransceiver(type, null, init);
    return transceiver == null ? null : NativePeerConnection.newTransceiver(transceiver.handle);
  }
}
