// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host: the
// native objects the AAR's Java classes hold as `long` handles. No media flows through them.
package com.fenronix.stub.webrtc;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import org.webrtc.MediaSource;
import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpParameters;
import org.webrtc.RtpTransceiver.RtpTransceiverDirection;

/** The native heap: every native object lives here under the handle the Java side keeps. */
final class NativeObjects {
  private static final AtomicLong nextHandle = new AtomicLong(0x10000);
  private static final Map<Long, Object> heap = new ConcurrentHashMap<>();
  static final SecureRandom random = new SecureRandom();

  private NativeObjects() {}

  /**
   * Handles are counters that are never reused, so a freed handle never names a later object. In
   * libwebrtc the Java side holds raw native pointers instead.
   */
  static long put(Object o) {
    long handle = nextHandle.incrementAndGet();
    heap.put(handle, o);
    return handle;
  }

  @SuppressWarnings("unchecked")
  static <T> T get(long handle) {
    // A freed or unknown handle gives null here, where the native library would dereference
    // whatever the pointer held.
    return (T) heap.get(handle);
  }

  static void free(long handle) {
    heap.remove(handle);
  }

  static String token(int length) {
    String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    StringBuilder sb = new StringBuilder(length);
    for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
    return sb.toString();
  }

  static String uuid() {
    return java.util.UUID.randomUUID().toString();
  }

  static RtpParameters.Encoding copy(RtpParameters.Encoding e) {
    RtpParameters.Encoding c = new RtpParameters.Encoding(e.rid, e.active, e.scaleResolutionDownBy);
    c.bitratePriority = e.bitratePriority;
    c.networkPriority = e.networkPriority;
    c.maxBitrateBps = e.maxBitrateBps;
    c.minBitrateBps = e.minBitrateBps;
    c.maxFramerate = e.maxFramerate;
    c.numTemporalLayers = e.numTemporalLayers;
    c.scalabilityMode = e.scalabilityMode;
    c.ssrc = e.ssrc;
    c.adaptiveAudioPacketTime = e.adaptiveAudioPacketTime;
    return c;
  }

  static long ssrc() {
    return 1 + (random.nextLong() & 0xFFFFFFFFL) % 0xFFFFFFFEL;
  }

  static final class Factory {
    final long audioDeviceModule;

    Factory(long audioDeviceModule) {
      this.audioDeviceModule = audioDeviceModule;
    }
  }

  /**
   * JavaAudioDeviceModule's native half: it keeps the Java recorder and player it was given. Like a
   * device it records while some peer connection of its factory sends an audio track, until it is
   * released: a thread of its own hands the recorder's SamplesReadyCallback 10 ms frames of
   * silence (16-bit PCM at the module's input rate), paced as a microphone delivers them.
   */
  static final class AudioDevice {
    final Object audioInput;
    final Object audioOutput;
    final int inputSampleRate;
    final int inputChannels;
    private final List<NativePeerConnection> peerConnections = new CopyOnWriteArrayList<>();
    /** The Java module and each factory built on it hold a reference. */
    private int refs = 1;
    private Thread recording;

    AudioDevice(Object audioInput, Object audioOutput, int inputSampleRate, boolean stereoInput) {
      this.audioInput = audioInput;
      this.audioOutput = audioOutput;
      this.inputSampleRate = inputSampleRate;
      this.inputChannels = stereoInput ? 2 : 1;
    }

    synchronized void addRef() {
      refs++;
    }

    /** Drops a reference; the last one stops the recording and frees the module. */
    synchronized void release(long handle) {
      if (--refs > 0) return;
      peerConnections.clear();
      update();
      free(handle);
    }

    void add(NativePeerConnection pc) {
      peerConnections.add(pc);
    }

    /** Starts or stops the recording as the peer connections now send audio or not. */
    synchronized void update() {
      peerConnections.removeIf(NativePeerConnection::isClosed);
      boolean sending = peerConnections.stream().anyMatch(NativePeerConnection::sendsAudio);
      if (sending && recording == null) {
        recording = new Thread(this::record, "AudioRecordJavaThread");
        recording.setDaemon(true);
        recording.start();
      } else if (!sending && recording != null) {
        recording.interrupt();
        recording = null;
      }
    }

    /**
     * No AudioRecord is opened: only silent frames reach the callback. The player kept in
     * audioOutput is never driven, so unlike JavaAudioDeviceModule nothing is ever played out.
     */
    private void record() {
      org.webrtc.audio.JavaAudioDeviceModule.SamplesReadyCallback callback =
          org.robolectric.util.ReflectionHelpers.getField(audioInput, "audioSamplesReadyCallback");
      int format = org.robolectric.util.ReflectionHelpers.getField(audioInput, "audioFormat");
      int bytes = inputSampleRate / 100 * inputChannels * 2;
      long next = System.nanoTime();
      while (!Thread.currentThread().isInterrupted()) {
        if (callback != null) {
          callback.onWebRtcAudioRecordSamplesReady(new org.webrtc.audio.JavaAudioDeviceModule.AudioSamples(
              format, inputChannels, inputSampleRate, new byte[bytes]));
        }
        next += 10_000_000L;
        long wait = next - System.nanoTime();
        if (wait > 0) {
          try {
            Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
          } catch (InterruptedException e) {
            return;
          }
        }
      }
    }
  }

  static final class Source {
    final boolean video;
    volatile boolean screencast;
    volatile MediaSource.State state = MediaSource.State.LIVE;
    final List<Track> tracks = new CopyOnWriteArrayList<>();

    Source(boolean video, boolean screencast) {
      this.video = video;
      this.screencast = screencast;
    }
  }

  static final class Track {
    final long handle;
    final String id;
    final String kind;
    final Source source;
    volatile boolean enabled = true;
    volatile MediaStreamTrack.State state = MediaStreamTrack.State.LIVE;
    volatile boolean shouldReceive = true;
    volatile double volume = 1.0;
    /** Handles of the wrapped sinks (see Sink) attached to this track. */
    final List<Long> sinks = new CopyOnWriteArrayList<>();

    private Track(String id, String kind, Source source) {
      this.id = id;
      this.kind = kind;
      this.source = source;
      this.handle = put(this);
      if (source != null) source.tracks.add(this);
    }

    static Track create(String id, String kind, Source source) {
      return new Track(id, kind, source);
    }
  }

  /** A Java VideoSink / AudioTrackSink wrapped for the native side. */
  static final class Sink {
    final Object javaSink;

    Sink(Object javaSink) {
      this.javaSink = javaSink;
    }
  }

  static final class Stream {
    final long handle;
    final String id;
    final List<Track> audio = new CopyOnWriteArrayList<>();
    final List<Track> video = new CopyOnWriteArrayList<>();

    Stream(String id) {
      this.id = id;
      this.handle = put(this);
    }

    void add(Track t) {
      List<Track> list = "audio".equals(t.kind) ? audio : video;
      if (!list.contains(t)) list.add(t);
    }
  }

  static final class Sender {
    final long handle;
    final String id;
    final String kind;
    volatile Track track;
    volatile List<String> streams = new ArrayList<>();
    /** Kept as the public fields of RtpParameters.Encoding; copies go out and come back. */
    final List<RtpParameters.Encoding> encodings = new CopyOnWriteArrayList<>();
    String transactionId = "";
    /** The RTCP CNAME of the peer connection the sender belongs to. */
    volatile String cname = "";
    long ssrc;
    long rtxSsrc;

    Sender(String id, String kind) {
      this.id = id;
      this.kind = kind;
      this.handle = put(this);
    }

    boolean simulcastByRid() {
      return encodings.size() > 1 && encodings.get(0).rid != null;
    }

    void ensureSsrcs() {
      if (ssrc == 0) {
        ssrc = ssrc();
        if ("video".equals(kind)) rtxSsrc = ssrc();
        if (!simulcastByRid() && !encodings.isEmpty()) encodings.get(0).ssrc = ssrc;
      }
    }
  }

  static final class Receiver {
    final long handle;
    final String id;
    final Track track;
    volatile Object observer;

    Receiver(Track track) {
      this.id = uuid();
      this.track = track;
      this.handle = put(this);
    }
  }

  static final class Transceiver {
    final long handle;
    final MediaStreamTrack.MediaType type;
    final Sender sender;
    final Receiver receiver;
    final NativePeerConnection owner;
    volatile RtpTransceiverDirection direction;
    volatile RtpTransceiverDirection currentDirection;
    /** The mid once a description carrying it was applied; offeredMid before that. */
    volatile String mid;
    volatile String offeredMid;
    volatile boolean stopped;
    /** The remote side sends on this m-section and the remote track was announced. */
    volatile boolean receiving;
    /** Ids of the remote streams (a=msid) this transceiver's remote track belongs to. */
    volatile List<String> remoteStreamIds = new ArrayList<>();

    Transceiver(NativePeerConnection owner, MediaStreamTrack.MediaType type,
        RtpTransceiverDirection direction, Sender sender, Receiver receiver) {
      this.owner = owner;
      this.type = type;
      sender.cname = owner.cname;
      this.direction = direction;
      this.sender = sender;
      this.receiver = receiver;
      this.handle = put(this);
    }

    String kind() {
      return type == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO ? "audio" : "video";
    }

    String anyMid() {
      return mid != null ? mid : offeredMid;
    }

    boolean wantsToSend() {
      return direction == RtpTransceiverDirection.SEND_RECV
          || direction == RtpTransceiverDirection.SEND_ONLY;
    }

    boolean wantsToReceive() {
      return direction == RtpTransceiverDirection.SEND_RECV
          || direction == RtpTransceiverDirection.RECV_ONLY;
    }
  }
}
