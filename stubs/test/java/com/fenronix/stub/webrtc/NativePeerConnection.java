// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host: the
// native peer connection. It keeps unified-plan transceivers, writes offers and answers describing
// them, applies local and remote descriptions (creating receiving transceivers with remote tracks
// for what the remote side sends) and walks the signalling and ICE states. No ICE, DTLS or RTP
// runs: the connection reports itself connected once both descriptions are applied.
package com.fenronix.stub.webrtc;

import com.fenronix.stub.webrtc.NativeObjects.Receiver;
import com.fenronix.stub.webrtc.NativeObjects.Sender;
import com.fenronix.stub.webrtc.NativeObjects.Stream;
import com.fenronix.stub.webrtc.NativeObjects.Track;
import com.fenronix.stub.webrtc.NativeObjects.Transceiver;
import com.fenronix.stub.webrtc.StandInSdp.Codec;
import com.fenronix.stub.webrtc.StandInSdp.Parsed;
import com.fenronix.stub.webrtc.StandInSdp.Section;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack.MediaType;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnection.IceConnectionState;
import org.webrtc.PeerConnection.IceGatheringState;
import org.webrtc.PeerConnection.PeerConnectionState;
import org.webrtc.PeerConnection.SignalingState;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpParameters;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.RtpTransceiver.RtpTransceiverDirection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

final class NativePeerConnection {
  final long handle;
  private final PeerConnection.Observer observer;
  /** The factory's audio device module, which records while an audio track is sent. */
  private final NativeObjects.AudioDevice audioDevice;
  volatile PeerConnection.RTCConfiguration configuration;

  final List<Transceiver> transceivers = new CopyOnWriteArrayList<>();
  /** Transceivers by m-line index of the descriptions. */
  private final List<Transceiver> mlines = new ArrayList<>();
  private final Map<String, Stream> remoteStreams = new HashMap<>();

  private SessionDescription local;
  private SessionDescription remote;
  SignalingState signalingState = SignalingState.STABLE;
  IceConnectionState iceConnectionState = IceConnectionState.NEW;
  PeerConnectionState connectionState = PeerConnectionState.NEW;
  IceGatheringState iceGatheringState = IceGatheringState.NEW;
  private boolean closed;

  private String iceUfrag = NativeObjects.token(4);
  private String icePwd = NativeObjects.token(24);
  private final String fingerprint;
  final String cname = NativeObjects.token(16);
  private final long sessionId = 1000000000000000000L + (NativeObjects.random.nextLong() & 0x7FFFFFFFFFFFFFFL);
  private int sessionVersion = 1;
  private int nextMid;

  NativePeerConnection(PeerConnection.Observer observer, PeerConnection.RTCConfiguration configuration,
      NativeObjects.AudioDevice audioDevice) {
    this.observer = observer;
    this.audioDevice = audioDevice;
    if (audioDevice != null) audioDevice.add(this);
    this.configuration = configuration;
    // The fingerprint is built from 32 random bytes rather than from a DTLS certificate, so it
    // matches no certificate, and the stub checks none against the remote side's fingerprint; in
    // libwebrtc it is the SHA-256 digest of the connection's certificate.
    byte[] digest = new byte[32];
    NativeObjects.random.nextBytes(digest);
    StringBuilder fp = new StringBuilder();
    for (byte b : digest) fp.append(fp.length() == 0 ? "" : ":").append(String.format("%02X", b));
    this.fingerprint = fp.toString();
    this.handle = NativeObjects.put(this);
  }

  // ---- transceivers, senders, receivers

  synchronized Transceiver addTransceiver(MediaType type, Track track, RtpTransceiver.RtpTransceiverInit init) {
    if (closed) return null;
    RtpTransceiverDirection direction = ReflectionHelpers.getField(init, "direction");
    List<String> streamIds = ReflectionHelpers.getField(init, "streamIds");
    List<RtpParameters.Encoding> sendEncodings = ReflectionHelpers.getField(init, "sendEncodings");
    String kind = type == MediaType.MEDIA_TYPE_AUDIO ? "audio" : "video";
    Sender sender = new Sender(track != null ? track.id : NativeObjects.uuid(), kind);
    sender.track = track;
    sender.streams = new ArrayList<>(streamIds);
    if (sendEncodings == null || sendEncodings.isEmpty()) {
      sender.encodings.add(new RtpParameters.Encoding(null, true, null));
    } else {
      for (RtpParameters.Encoding e : sendEncodings) sender.encodings.add(NativeObjects.copy(e));
    }
    Transceiver t = new Transceiver(this, type, direction, sender,
        new Receiver(Track.create(NativeObjects.uuid(), kind, null)));
    // In libwebrtc, adding or removing a track, stopping a transceiver or restarting ICE fires
    // onRenegotiationNeeded. This stub never calls that observer method, so code that waits for it
    // before calling createOffer will not start a negotiation here.
    transceivers.add(t);
    return t;
  }

  /** addTrack in unified plan: reuses a transceiver the remote side created, else adds one. */
  synchronized Sender addTrack(Track track, List<String> streamIds) {
    if (closed) return null;
    for (Transceiver t : transceivers) {
      if (!t.stopped && t.kind().equals(track.kind) && t.sender.track == null && !t.wantsToSend()
          && t.anyMid() != null) {
        t.sender.track = track;
        t.sender.streams = new ArrayList<>(streamIds);
        t.direction = t.direction == RtpTransceiverDirection.RECV_ONLY
            ? RtpTransceiverDirection.SEND_RECV : RtpTransceiverDirection.SEND_ONLY;
        return t.sender;
      }
    }
    MediaType type = "audio".equals(track.kind) ? MediaType.MEDIA_TYPE_AUDIO : MediaType.MEDIA_TYPE_VIDEO;
    return addTransceiver(type, track,
        new RtpTransceiver.RtpTransceiverInit(RtpTransceiverDirection.SEND_RECV, streamIds)).sender;
  }

  synchronized boolean removeTrack(Sender sender) {
    for (Transceiver t : transceivers) {
      if (t.sender == sender && !t.stopped) {
        sender.track = null;
        if (t.direction == RtpTransceiverDirection.SEND_RECV) t.direction = RtpTransceiverDirection.RECV_ONLY;
        else if (t.direction == RtpTransceiverDirection.SEND_ONLY) t.direction = RtpTransceiverDirection.INACTIVE;
        return true;
      }
    }
    return false;
  }

  List<Transceiver> liveTransceivers() {
    List<Transceiver> out = new ArrayList<>();
    for (Transceiver t : transceivers) if (!t.stopped) out.add(t);
    return out;
  }

  void stopTransceiver(Transceiver t) {
    List<Runnable> events = new ArrayList<>();
    synchronized (this) {
      stop(t, events);
    }
    run(events);
  }

  private void stop(Transceiver t, List<Runnable> events) {
    if (t.stopped) return;
    t.stopped = true;
    t.direction = RtpTransceiverDirection.STOPPED;
    setReceiving(t, false, events);
    t.receiver.track.state = org.webrtc.MediaStreamTrack.State.ENDED;
  }

  // ---- offer / answer

  void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
    String sdp;
    synchronized (this) {
      if (closed) {
        sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
        return;
      }
      if (signalingState != SignalingState.STABLE && signalingState != SignalingState.HAVE_LOCAL_OFFER) {
        sdpObserver.onCreateFailure("CreateOffer called in wrong state: " + signalingState);
        return;
      }
      if (constraint(constraints, "IceRestart")) {
        iceUfrag = NativeObjects.token(4);
        icePwd = NativeObjects.token(24);
      }
      offerToReceive(constraints, "OfferToReceiveAudio", MediaType.MEDIA_TYPE_AUDIO);
      offerToReceive(constraints, "OfferToReceiveVideo", MediaType.MEDIA_TYPE_VIDEO);
      sdp = writeOffer();
    }
    sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp));
  }

  void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
    String sdp;
    synchronized (this) {
      if (closed) {
        sdpObserver.onCreateFailure("CreateAnswer called when PeerConnection is closed.");
        return;
      }
      if (signalingState != SignalingState.HAVE_REMOTE_OFFER
          && signalingState != SignalingState.HAVE_LOCAL_PRANSWER) {
        sdpObserver.onCreateFailure(
            "PeerConnection cannot create an answer in a state other than have-remote-offer or have-local-pranswer.");
        return;
      }
      sdp = writeAnswer(StandInSdp.parse(remote.description));
    }
    sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp));
  }

  void setLocalDescriptionAutomatically(SdpObserver sdpObserver) {
    final SessionDescription[] created = new SessionDescription[1];
    final String[] error = new String[1];
    SdpObserver collect = new SdpObserver() {
      @Override public void onCreateSuccess(SessionDescription d) { created[0] = d; }
      @Override public void onSetSuccess() {}
      @Override public void onCreateFailure(String e) { error[0] = e; }
      @Override public void onSetFailure(String e) { error[0] = e; }
    };
    SignalingState state;
    synchronized (this) {
      state = signalingState;
    }
    if (state == SignalingState.HAVE_REMOTE_OFFER || state == SignalingState.HAVE_LOCAL_PRANSWER) {
      createAnswer(collect, new MediaConstraints());
    } else {
      createOffer(collect, new MediaConstraints());
    }
    if (created[0] == null) {
      sdpObserver.onSetFailure(error[0]);
      return;
    }
    setLocalDescription(sdpObserver, created[0]);
  }

  void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
    setDescription(sdpObserver, description, true);
  }

  void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
    setDescription(sdpObserver, description, false);
  }

  private void setDescription(SdpObserver sdpObserver, SessionDescription description, boolean local) {
    List<Runnable> events = new ArrayList<>();
    String failure = null;
    synchronized (this) {
      try {
        failure = local ? applyLocal(description, events) : applyRemote(description, events);
      } catch (IllegalArgumentException e) {
        failure = "Set" + (local ? "Local" : "Remote") + "Description failed to parse the SDP: " + e.getMessage();
      }
    }
    if (failure != null) {
      sdpObserver.onSetFailure(failure);
      return;
    }
    run(events.subList(0, splitAt(events)));
    sdpObserver.onSetSuccess();
    run(events.subList(splitAt(events), events.size()));
    if (audioDevice != null) audioDevice.update();
  }

  /** Events before the marker run before the SdpObserver hears of success; ICE ones after. */
  private static final Runnable AFTER_SUCCESS = () -> {};

  private static int splitAt(List<Runnable> events) {
    int i = events.indexOf(AFTER_SUCCESS);
    return i < 0 ? events.size() : i;
  }

  private String applyLocal(SessionDescription d, List<Runnable> events) {
    List<Runnable> trackEvents = new ArrayList<>();
    if (closed) return "Failed to set local " + type(d) + " sdp: Called in wrong state: closed";
    if (d == null || d.description == null) return "SessionDescription is NULL.";
    SignalingState next;
    if (d.type == SessionDescription.Type.ROLLBACK) {
      next = SignalingState.STABLE;
    } else {
      Parsed p = StandInSdp.parse(d.description);
      if (d.type == SessionDescription.Type.OFFER) {
        if (signalingState != SignalingState.STABLE && signalingState != SignalingState.HAVE_LOCAL_OFFER) {
          return "Failed to set local offer sdp: Called in wrong state: " + signalingState;
        }
        List<Transceiver> order = new ArrayList<>();
        for (Section s : p.media) {
          Transceiver t = byMid(s.mid(), true);
          if (t == null) return "Failed to set local offer sdp: no transceiver has the mid " + s.mid();
          order.add(t);
        }
        for (int i = 0; i < order.size(); i++) {
          Transceiver t = order.get(i);
          Section s = p.media.get(i);
          t.mid = s.mid();
          setMline(i, t);
          if (s.port == 0) rejected(t, trackEvents);
          else readLocalSimulcast(t, s);
        }
        next = SignalingState.HAVE_LOCAL_OFFER;
      } else {
        if (signalingState != SignalingState.HAVE_REMOTE_OFFER
            && signalingState != SignalingState.HAVE_LOCAL_PRANSWER) {
          return "Failed to set local answer sdp: Called in wrong state: " + signalingState;
        }
        for (Section s : p.media) {
          Transceiver t = byMid(s.mid(), false);
          if (t == null) return "Failed to set local answer sdp: no transceiver has the mid " + s.mid();
          if (s.port == 0) rejected(t, trackEvents);
          else t.currentDirection = direction(s.direction());
        }
        next = d.type == SessionDescription.Type.PRANSWER
            ? SignalingState.HAVE_LOCAL_PRANSWER : SignalingState.STABLE;
      }
      local = new SessionDescription(d.type, d.description);
    }
    setSignaling(next, events);
    events.addAll(trackEvents);
    events.add(AFTER_SUCCESS);
    // Gathering moves from GATHERING to COMPLETE at once, and onIceCandidate is never called. No
    // a=candidate lines are ever written into a description. In libwebrtc, candidates are gathered
    // over time and each one is reported to the observer.
    if (iceGatheringState == IceGatheringState.NEW) {
      iceGatheringState = IceGatheringState.GATHERING;
      notify(events, o -> o.onIceGatheringChange(IceGatheringState.GATHERING));
      iceGatheringState = IceGatheringState.COMPLETE;
      notify(events, o -> o.onIceGatheringChange(IceGatheringState.COMPLETE));
    }
    // No connectivity checks run. Once the state is stable and both descriptions are set with at
    // least one live m-line, the ICE and peer connection states step through CHECKING/CONNECTING
    // to CONNECTED. libwebrtc reaches CONNECTED only after ICE and DTLS succeed, and it can go to
    // FAILED, which never happens here.
    connectIfNegotiated(events);
    return null;
  }

  private String applyRemote(SessionDescription d, List<Runnable> events) {
    // Track events reach the observer after the signalling change, as in libwebrtc.
    List<Runnable> trackEvents = new ArrayList<>();
    if (closed) return "Failed to set remote " + type(d) + " sdp: Called in wrong state: closed";
    if (d == null || d.description == null) return "SessionDescription is NULL.";
    SignalingState next;
    if (d.type == SessionDescription.Type.ROLLBACK) {
      next = SignalingState.STABLE;
    } else {
      Parsed p = StandInSdp.parse(d.description);
      for (Section s : p.media) {
        if (s.mid() == null) return "Failed to set remote " + type(d) + " sdp: An m= section has no a=mid.";
      }
      if (d.type == SessionDescription.Type.OFFER) {
        if (signalingState != SignalingState.STABLE && signalingState != SignalingState.HAVE_REMOTE_OFFER) {
          return "Failed to set remote offer sdp: Called in wrong state: " + signalingState;
        }
        for (int i = 0; i < p.media.size(); i++) {
          Section s = p.media.get(i);
          Transceiver t = byMid(s.mid(), false);
          if (t == null) {
            t = remoteTransceiver(s);
            transceivers.add(t);
          }
          t.mid = s.mid();
          setMline(i, t);
          t.remoteStreamIds = streamIds(s);
          if (s.port == 0) rejected(t, trackEvents);
          else setReceiving(t, s.sends() && t.wantsToReceive(), trackEvents);
        }
        next = SignalingState.HAVE_REMOTE_OFFER;
      } else {
        if (signalingState != SignalingState.HAVE_LOCAL_OFFER
            && signalingState != SignalingState.HAVE_REMOTE_PRANSWER) {
          return "Failed to set remote answer sdp: Called in wrong state: " + signalingState;
        }
        for (Section s : p.media) {
          Transceiver t = byMid(s.mid(), false);
          if (t == null) return "Failed to set remote answer sdp: no transceiver has the mid " + s.mid();
          if (s.port == 0) {
            rejected(t, trackEvents);
          } else {
            t.currentDirection = direction(reverse(s.direction()));
            t.remoteStreamIds = streamIds(s);
            setReceiving(t, s.sends() && t.wantsToReceive(), trackEvents);
          }
        }
        next = d.type == SessionDescription.Type.PRANSWER
            ? SignalingState.HAVE_REMOTE_PRANSWER : SignalingState.STABLE;
      }
      remote = new SessionDescription(d.type, d.description);
    }
    setSignaling(next, events);
    events.addAll(trackEvents);
    events.add(AFTER_SUCCESS);
    connectIfNegotiated(events);
    return null;
  }

  private Transceiver remoteTransceiver(Section s) {
    String kind = "audio".equals(s.kind) ? "audio" : "video";
    MediaType type = "audio".equals(kind) ? MediaType.MEDIA_TYPE_AUDIO : MediaType.MEDIA_TYPE_VIDEO;
    String trackId = null;
    for (String[] msid : s.msids()) {
      if (msid.length > 1 && !msid[1].isEmpty()) trackId = msid[1];
    }
    Track remoteTrack = Track.create(trackId != null ? trackId : NativeObjects.uuid(), kind, null);
    return new Transceiver(this, type, RtpTransceiverDirection.RECV_ONLY,
        new Sender(NativeObjects.uuid(), kind), new Receiver(remoteTrack));
  }

  private static List<String> streamIds(Section s) {
    List<String> out = new ArrayList<>();
    for (String[] msid : s.msids()) {
      if (msid.length > 0 && !msid[0].equals("-") && !out.contains(msid[0])) out.add(msid[0]);
    }
    return out;
  }

  private void rejected(Transceiver t, List<Runnable> events) {
    stop(t, events);
    t.currentDirection = RtpTransceiverDirection.STOPPED;
  }

  /** Announces (onAddTrack, onTrack) or withdraws (onRemoveTrack) the remote track. */
  private void setReceiving(Transceiver t, boolean receiving, List<Runnable> events) {
    if (receiving == t.receiving) return;
    t.receiving = receiving;
    final long receiverHandle = t.receiver.handle;
    if (receiving) {
      t.receiver.track.state = org.webrtc.MediaStreamTrack.State.LIVE;
      final List<Stream> streams = new ArrayList<>();
      for (String id : t.remoteStreamIds) {
        Stream stream = remoteStreams.get(id);
        if (stream == null) {
          stream = new Stream(id);
          remoteStreams.put(id, stream);
        }
        stream.add(t.receiver.track);
        streams.add(stream);
      }
      final long transceiverHandle = t.handle;
      notify(events, o -> {
        MediaStream[] javaStreams = new MediaStream[streams.size()];
        for (int i = 0; i < javaStreams.length; i++) javaStreams[i] = javaStream(streams.get(i));
        o.onAddTrack(new RtpReceiver(receiverHandle), javaStreams);
      });
      notify(events, o -> o.onTrack(newTransceiver(transceiverHandle)));
    } else {
      for (Stream stream : remoteStreams.values()) {
        stream.audio.remove(t.receiver.track);
        stream.video.remove(t.receiver.track);
      }
      notify(events, o -> o.onRemoveTrack(new RtpReceiver(receiverHandle)));
    }
  }

  static MediaStream javaStream(Stream stream) {
    MediaStream ms = new MediaStream(stream.handle);
    for (Track a : stream.audio) {
      ReflectionHelpers.callInstanceMethod(ms, "addNativeAudioTrack", ClassParameter.from(long.class, a.handle));
    }
    for (Track v : stream.video) {
      ReflectionHelpers.callInstanceMethod(ms, "addNativeVideoTrack", ClassParameter.from(long.class, v.handle));
    }
    return ms;
  }

  static RtpTransceiver newTransceiver(long handle) {
    return ReflectionHelpers.callConstructor(RtpTransceiver.class, ClassParameter.from(long.class, handle));
  }

  /** A munged local offer (legacy simulcast, a=ssrc-group:SIM) gives the sender one encoding per SSRC. */
  private static void readLocalSimulcast(Transceiver t, Section s) {
    Sender sender = t.sender;
    for (String group : s.attributes("ssrc-group")) {
      String[] f = group.trim().split("\\s+");
      if (!f[0].equals("SIM") || f.length < 3 || sender.simulcastByRid()) continue;
      RtpParameters.Encoding base = sender.encodings.get(0);
      List<RtpParameters.Encoding> layers = new ArrayList<>();
      for (int i = 1; i < f.length; i++) {
        RtpParameters.Encoding e = i - 1 < sender.encodings.size()
            ? NativeObjects.copy(sender.encodings.get(i - 1)) : NativeObjects.copy(base);
        e.ssrc = Long.parseLong(f[i]);
        layers.add(e);
      }
      sender.encodings.clear();
      sender.encodings.addAll(layers);
      sender.ssrc = layers.get(0).ssrc;
    }
  }

  private void connectIfNegotiated(List<Runnable> events) {
    if (closed || signalingState != SignalingState.STABLE || local == null || remote == null) return;
    if (iceConnectionState == IceConnectionState.CONNECTED
        || iceConnectionState == IceConnectionState.COMPLETED) return;
    boolean any = false;
    for (Transceiver t : mlines) any |= t != null && !t.stopped;
    if (!any) return;
    setIce(IceConnectionState.CHECKING, PeerConnectionState.CONNECTING, events);
    setIce(IceConnectionState.CONNECTED, PeerConnectionState.CONNECTED, events);
  }

  private void setIce(IceConnectionState ice, PeerConnectionState connection, List<Runnable> events) {
    iceConnectionState = ice;
    connectionState = connection;
    notify(events, o -> {
      o.onIceConnectionChange(ice);
      o.onStandardizedIceConnectionChange(ice);
      o.onConnectionChange(connection);
    });
  }

  private void setSignaling(SignalingState state, List<Runnable> events) {
    if (state == signalingState) return;
    signalingState = state;
    notify(events, o -> o.onSignalingChange(state));
  }

  void close() {
    List<Runnable> events = new ArrayList<>();
    synchronized (this) {
      if (closed) return;
      for (Transceiver t : transceivers) stop(t, events);
      closed = true;
      setSignaling(SignalingState.CLOSED, events);
      setIce(IceConnectionState.CLOSED, PeerConnectionState.CLOSED, events);
    }
    run(events);
    if (audioDevice != null) audioDevice.update();
  }

  /** An audio track goes out on a negotiated m-section (the voice engine's send stream runs). */
  synchronized boolean sendsAudio() {
    for (Transceiver t : transceivers) {
      if (!closed && !t.stopped && "audio".equals(t.kind()) && t.sender.track != null
          && (t.currentDirection == RtpTransceiverDirection.SEND_RECV
              || t.currentDirection == RtpTransceiverDirection.SEND_ONLY)) {
        return true;
      }
    }
    return false;
  }

  synchronized boolean isClosed() {
    return closed;
  }

  synchronized SessionDescription localDescription() {
    return local == null ? null : new SessionDescription(local.type, local.description);
  }

  synchronized SessionDescription remoteDescription() {
    return remote == null ? null : new SessionDescription(remote.type, remote.description);
  }

  synchronized void restartIce() {
    iceUfrag = NativeObjects.token(4);
    icePwd = NativeObjects.token(24);
  }

  /**
   * The report holds a single peer-connection entry with both data-channel counts at zero.
   * libwebrtc's report also carries transport, candidate, codec and RTP stream entries, so any
   * lookup of those types finds nothing here.
   */
  void getStats(RTCStatsCollectorCallback callback) {
    long now = System.currentTimeMillis() * 1000;
    Map<String, Object> members = new LinkedHashMap<>();
    members.put("dataChannelsOpened", 0L);
    members.put("dataChannelsClosed", 0L);
    Map<String, RTCStats> stats = new LinkedHashMap<>();
    stats.put("P", new RTCStats(now, "peer-connection", "P", members));
    callback.onStatsDelivered(new RTCStatsReport(now, stats));
  }

  // ---- SDP writing

  private String writeOffer() {
    for (Transceiver t : transceivers) {
      if (t.stopped || mlines.contains(t)) continue;
      if (t.offeredMid == null && t.mid == null) t.offeredMid = freeMid();
      int recycled = -1;
      for (int i = 0; i < mlines.size() && recycled < 0; i++) {
        Transceiver old = mlines.get(i);
        if (old == null || (old.stopped && old.currentDirection == RtpTransceiverDirection.STOPPED)) recycled = i;
      }
      if (recycled >= 0) mlines.set(recycled, t);
      else mlines.add(t);
    }
    StringBuilder sb = new StringBuilder();
    List<String> bundle = new ArrayList<>();
    for (Transceiver t : mlines) if (t != null && !t.stopped) bundle.add(t.anyMid());
    header(sb, bundle);
    for (Transceiver t : mlines) {
      if (t == null) continue;
      String kind = t.kind();
      if (t.stopped) {
        rejectedSection(sb, kind, StandInSdp.PROTO, String.valueOf(StandInSdp.codecs(kind).get(0).pt), t.anyMid());
        continue;
      }
      List<String> pts = new ArrayList<>();
      List<String> codecLines = new ArrayList<>();
      for (Codec c : StandInSdp.codecs(kind)) {
        pts.add(String.valueOf(c.pt));
        codecLines.add("a=rtpmap:" + c.rtpmap());
        for (String fb : c.feedback) codecLines.add("a=rtcp-fb:" + c.pt + " " + fb);
        if (c.fmtp != null) codecLines.add("a=fmtp:" + c.pt + " " + c.fmtp);
      }
      section(sb, t, t.anyMid(), "actpass", dirName(t.direction), pts, codecLines,
          StandInSdp.extensions(kind), "video".equals(kind));
    }
    return sb.toString();
  }

  private String writeAnswer(Parsed offer) {
    StringBuilder sb = new StringBuilder();
    List<String> bundle = new ArrayList<>();
    List<StringBuilder> sections = new ArrayList<>();
    for (Section s : offer.media) {
      StringBuilder ms = new StringBuilder();
      sections.add(ms);
      Transceiver t = byMid(s.mid(), false);
      String kind = t != null ? t.kind() : s.kind;
      // Codecs both sides support, under the offerer's payload types.
      Map<Integer, String> rtpmaps = s.rtpmaps();
      List<String> pts = new ArrayList<>();
      List<String> codecLines = new ArrayList<>();
      List<Integer> accepted = new ArrayList<>();
      Map<Integer, Codec> known = new LinkedHashMap<>();
      for (String f : s.formats) {
        int pt;
        try {
          pt = Integer.parseInt(f);
        } catch (NumberFormatException e) {
          continue;
        }
        String map = rtpmaps.get(pt);
        Codec ours = map == null ? null : StandInSdp.supported(kind, map.split("/")[0]);
        if (ours == null) continue;
        known.put(pt, ours);
        if (!ours.name.equals("rtx")) accepted.add(pt);
      }
      for (Map.Entry<Integer, Codec> e : known.entrySet()) {
        int pt = e.getKey();
        String map = rtpmaps.get(pt);
        Codec ours = e.getValue();
        String fmtp = s.fmtp(pt);
        if (ours.name.equals("rtx")) {
          if (fmtp == null || !fmtp.startsWith("apt=")) continue;
          if (!accepted.contains(Integer.parseInt(fmtp.substring(4).split(";")[0].trim()))) continue;
        } else if (ours.fmtp != null && !ours.name.equals("rtx")) {
          fmtp = ours.fmtp;
        }
        pts.add(String.valueOf(pt));
        codecLines.add("a=rtpmap:" + pt + " " + map);
        for (String fb : s.feedback(pt)) if (ours.feedback.contains(fb)) codecLines.add("a=rtcp-fb:" + pt + " " + fb);
        if (fmtp != null) codecLines.add("a=fmtp:" + pt + " " + fmtp);
      }
      if (t == null || s.port == 0 || accepted.isEmpty() || t.stopped) {
        rejectedSection(ms, s.kind, s.proto, s.formats.isEmpty() ? "0" : s.formats.get(0), s.mid());
        continue;
      }
      Map<Integer, String> extensions = new LinkedHashMap<>();
      for (String e : s.attributes("extmap")) {
        String[] f = e.trim().split("\\s+");
        if (f.length < 2) continue;
        if (StandInSdp.extensions(kind).containsValue(f[1])) {
          extensions.put(Integer.parseInt(f[0].split("/")[0]), f[1]);
        }
      }
      boolean send = s.receives() && t.wantsToSend();
      boolean recv = s.sends() && t.wantsToReceive();
      String direction = send && recv ? "sendrecv" : send ? "sendonly" : recv ? "recvonly" : "inactive";
      String remoteSetup = s.attribute("setup") != null ? s.attribute("setup") : offer.sessionAttribute("setup");
      String setup = "active".equals(remoteSetup) ? "passive" : "active";
      section(ms, t, s.mid(), setup, direction, pts, codecLines, extensions,
          s.attribute("rtcp-rsize") != null);
      bundle.add(s.mid());
    }
    header(sb, offer.sessionAttribute("group") != null ? bundle : Collections.emptyList());
    for (StringBuilder ms : sections) sb.append(ms);
    return sb.toString();
  }

  private void header(StringBuilder sb, List<String> bundle) {
    line(sb, "v=0");
    line(sb, "o=- " + sessionId + " " + (sessionVersion++) + " IN IP4 127.0.0.1");
    line(sb, "s=-");
    line(sb, "t=0 0");
    if (!bundle.isEmpty()) line(sb, "a=group:BUNDLE " + String.join(" ", bundle));
    line(sb, "a=extmap-allow-mixed");
    List<String> streams = new ArrayList<>();
    for (Transceiver t : mlines) {
      if (t != null && !t.stopped && t.wantsToSend()) {
        for (String id : t.sender.streams) if (!streams.contains(id)) streams.add(id);
      }
    }
    line(sb, "a=msid-semantic: WMS " + (streams.isEmpty() ? "*" : String.join(" ", streams)));
  }

  private void section(StringBuilder sb, Transceiver t, String mid, String setup, String direction,
      List<String> pts, List<String> codecLines, Map<Integer, String> extensions, boolean rtcpRsize) {
    line(sb, "m=" + t.kind() + " 9 " + StandInSdp.PROTO + " " + String.join(" ", pts));
    line(sb, "c=IN IP4 0.0.0.0");
    line(sb, "a=rtcp:9 IN IP4 0.0.0.0");
    line(sb, "a=ice-ufrag:" + iceUfrag);
    line(sb, "a=ice-pwd:" + icePwd);
    line(sb, "a=ice-options:trickle");
    line(sb, "a=fingerprint:sha-256 " + fingerprint);
    line(sb, "a=setup:" + setup);
    line(sb, "a=mid:" + mid);
    for (Map.Entry<Integer, String> e : extensions.entrySet()) line(sb, "a=extmap:" + e.getKey() + " " + e.getValue());
    line(sb, "a=" + direction);
    boolean sending = direction.equals("sendrecv") || direction.equals("sendonly");
    Sender sender = t.sender;
    String trackId = sender.track != null ? sender.track.id : sender.id;
    List<String> streams = sender.streams.isEmpty() ? Collections.singletonList("-") : sender.streams;
    if (sending) for (String stream : streams) line(sb, "a=msid:" + stream + " " + trackId);
    line(sb, "a=rtcp-mux");
    if (rtcpRsize) line(sb, "a=rtcp-rsize");
    for (String l : codecLines) line(sb, l);
    if (!sending) return;
    if (sender.simulcastByRid()) {
      List<String> rids = new ArrayList<>();
      for (RtpParameters.Encoding e : sender.encodings) {
        line(sb, "a=rid:" + e.rid + " send");
        rids.add(e.rid);
      }
      line(sb, "a=simulcast:send " + String.join(";", rids));
      return;
    }
    sender.ensureSsrcs();
    List<Long> ssrcs = new ArrayList<>();
    ssrcs.add(sender.ssrc);
    if (sender.rtxSsrc != 0 && pts.size() > 1) {
      ssrcs.add(sender.rtxSsrc);
      line(sb, "a=ssrc-group:FID " + sender.ssrc + " " + sender.rtxSsrc);
    }
    for (long ssrc : ssrcs) {
      line(sb, "a=ssrc:" + ssrc + " cname:" + cname);
      for (String stream : streams) line(sb, "a=ssrc:" + ssrc + " msid:" + stream + " " + trackId);
    }
  }

  private static void rejectedSection(StringBuilder sb, String kind, String proto, String pt, String mid) {
    line(sb, "m=" + kind + " 0 " + proto + " " + pt);
    line(sb, "c=IN IP4 0.0.0.0");
    line(sb, "a=mid:" + mid);
    line(sb, "a=inactive");
  }

  private static void line(StringBuilder sb, String l) {
    sb.append(l).append("\r\n");
  }

  // ---- helpers

  private Transceiver byMid(String mid, boolean orOffered) {
    if (mid == null) return null;
    for (Transceiver t : transceivers) if (mid.equals(t.mid)) return t;
    if (orOffered) for (Transceiver t : transceivers) if (t.mid == null && mid.equals(t.offeredMid)) return t;
    return null;
  }

  private void setMline(int index, Transceiver t) {
    mlines.remove(t);
    while (mlines.size() <= index) mlines.add(null);
    mlines.set(index, t);
  }

  private String freeMid() {
    while (true) {
      String candidate = String.valueOf(nextMid++);
      boolean used = false;
      for (Transceiver t : transceivers) used |= candidate.equals(t.mid) || candidate.equals(t.offeredMid);
      if (!used) return candidate;
    }
  }

  private void offerToReceive(MediaConstraints constraints, String key, MediaType type) {
    if (!constraint(constraints, key)) return;
    for (Transceiver t : transceivers) if (t.type == type && !t.stopped) return;
    addTransceiver(type, null, new RtpTransceiver.RtpTransceiverInit(RtpTransceiverDirection.RECV_ONLY));
  }

  private static boolean constraint(MediaConstraints constraints, String key) {
    if (constraints == null) return false;
    List<MediaConstraints.KeyValuePair> all = new ArrayList<>(constraints.mandatory);
    all.addAll(constraints.optional);
    for (MediaConstraints.KeyValuePair kv : all) {
      if (kv.getKey().equalsIgnoreCase(key) && "true".equalsIgnoreCase(kv.getValue())) return true;
    }
    return false;
  }

  private static String type(SessionDescription d) {
    return d == null ? "" : d.type.canonicalForm();
  }

  private static RtpTransceiverDirection direction(String sdpDirection) {
    switch (sdpDirection) {
      case "sendonly": return RtpTransceiverDirection.SEND_ONLY;
      case "recvonly": return RtpTransceiverDirection.RECV_ONLY;
      case "inactive": return RtpTransceiverDirection.INACTIVE;
      default: return RtpTransceiverDirection.SEND_RECV;
    }
  }

  private static String reverse(String sdpDirection) {
    switch (sdpDirection) {
      case "sendonly": return "recvonly";
      case "recvonly": return "sendonly";
      default: return sdpDirection;
    }
  }

  private static String dirName(RtpTransceiverDirection d) {
    switch (d) {
      case SEND_ONLY: return "sendonly";
      case RECV_ONLY: return "recvonly";
      case SEND_RECV: return "sendrecv";
      default: return "inactive";
    }
  }

  private interface ObserverCall {
    void call(PeerConnection.Observer o);
  }

  private void notify(List<Runnable> events, ObserverCall call) {
    if (observer != null) events.add(() -> call.call(observer));
  }

  private static void run(List<Runnable> events) {
    for (Runnable r : new ArrayList<>(events)) r.run();
  }
}
