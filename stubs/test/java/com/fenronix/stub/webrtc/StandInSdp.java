// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host: the
// part of its SDP code the stand-in peer connection needs, reading m-sections of a description and
// the codecs and header extensions it offers (opus 111, VP8 96 with rtx 97).
package com.fenronix.stub.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StandInSdp {
  private StandInSdp() {}

  static final String PROTO = "UDP/TLS/RTP/SAVPF";

  static final class Codec {
    final int pt;
    final String name;
    final int clockRate;
    final Integer channels;
    final String fmtp;
    final List<String> feedback;

    Codec(int pt, String name, int clockRate, Integer channels, String fmtp, String... feedback) {
      this.pt = pt;
      this.name = name;
      this.clockRate = clockRate;
      this.channels = channels;
      this.fmtp = fmtp;
      this.feedback = Arrays.asList(feedback);
    }

    String rtpmap() {
      return pt + " " + name + "/" + clockRate + (channels != null ? "/" + channels : "");
    }
  }

  /**
   * Only opus, VP8 and its rtx are offered in this stub; the native library offers more, such as
   * PCMU and telephone-event for audio and red and ulpfec for video.
   */
  static final List<Codec> AUDIO_CODECS = Arrays.asList(
      new Codec(111, "opus", 48000, 2, "minptime=10;useinbandfec=1", "transport-cc"));
  static final List<Codec> VIDEO_CODECS = Arrays.asList(
      new Codec(96, "VP8", 90000, null, null,
          "goog-remb", "transport-cc", "ccm fir", "nack", "nack pli"),
      new Codec(97, "rtx", 90000, null, "apt=96"));

  static final Map<Integer, String> AUDIO_EXTENSIONS = new LinkedHashMap<>();
  static final Map<Integer, String> VIDEO_EXTENSIONS = new LinkedHashMap<>();

  static {
    AUDIO_EXTENSIONS.put(1, "urn:ietf:params:rtp-hdrext:ssrc-audio-level");
    AUDIO_EXTENSIONS.put(2, "http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time");
    AUDIO_EXTENSIONS.put(3, "http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01");
    AUDIO_EXTENSIONS.put(4, "urn:ietf:params:rtp-hdrext:sdes:mid");
    VIDEO_EXTENSIONS.put(14, "urn:ietf:params:rtp-hdrext:toffset");
    VIDEO_EXTENSIONS.put(2, "http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time");
    VIDEO_EXTENSIONS.put(13, "urn:3gpp:video-orientation");
    VIDEO_EXTENSIONS.put(3, "http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01");
    VIDEO_EXTENSIONS.put(5, "http://www.webrtc.org/experiments/rtp-hdrext/playout-delay");
    VIDEO_EXTENSIONS.put(4, "urn:ietf:params:rtp-hdrext:sdes:mid");
    VIDEO_EXTENSIONS.put(10, "urn:ietf:params:rtp-hdrext:sdes:rtp-stream-id");
    VIDEO_EXTENSIONS.put(11, "urn:ietf:params:rtp-hdrext:sdes:repaired-rtp-stream-id");
  }

  static List<Codec> codecs(String kind) {
    return "audio".equals(kind) ? AUDIO_CODECS : VIDEO_CODECS;
  }

  static Map<Integer, String> extensions(String kind) {
    return "audio".equals(kind) ? AUDIO_EXTENSIONS : VIDEO_EXTENSIONS;
  }

  static Codec supported(String kind, String name) {
    for (Codec c : codecs(kind)) if (c.name.equalsIgnoreCase(name)) return c;
    return null;
  }

  /** One m-section: its m= line and its other lines (c=, b=, a=) in order. */
  static final class Section {
    String kind;
    int port;
    String proto;
    List<String> formats = new ArrayList<>();
    final List<String> lines = new ArrayList<>();

    /** Values of a=name:value (or flags a=name, as ""), in order. */
    List<String> attributes(String name) {
      List<String> out = new ArrayList<>();
      for (String l : lines) {
        if (!l.startsWith("a=")) continue;
        String a = l.substring(2);
        if (a.equals(name)) out.add("");
        else if (a.startsWith(name + ":")) out.add(a.substring(name.length() + 1));
      }
      return out;
    }

    String attribute(String name) {
      List<String> all = attributes(name);
      return all.isEmpty() ? null : all.get(0);
    }

    String mid() {
      return attribute("mid");
    }

    String direction() {
      for (String d : new String[] {"sendrecv", "sendonly", "recvonly", "inactive"}) {
        if (attribute(d) != null) return d;
      }
      return "sendrecv";
    }

    boolean sends() {
      return port != 0 && (direction().equals("sendrecv") || direction().equals("sendonly"));
    }

    boolean receives() {
      return port != 0 && (direction().equals("sendrecv") || direction().equals("recvonly"));
    }

    /** "stream track" pairs from a=msid, else from a=ssrc:N msid:. */
    List<String[]> msids() {
      List<String[]> out = new ArrayList<>();
      for (String v : attributes("msid")) out.add(v.trim().split("\\s+"));
      if (out.isEmpty()) {
        for (String v : attributes("ssrc")) {
          int i = v.indexOf(" msid:");
          if (i > 0) {
            String[] pair = v.substring(i + 6).trim().split("\\s+");
            boolean seen = false;
            for (String[] p : out) seen |= Arrays.equals(p, pair);
            if (!seen) out.add(pair);
          }
        }
      }
      return out;
    }

    /** payload type -> "name/clock[/channels]" */
    Map<Integer, String> rtpmaps() {
      Map<Integer, String> out = new LinkedHashMap<>();
      for (String v : attributes("rtpmap")) {
        int sp = v.indexOf(' ');
        if (sp > 0) out.put(Integer.parseInt(v.substring(0, sp).trim()), v.substring(sp + 1).trim());
      }
      return out;
    }

    String fmtp(int pt) {
      for (String v : attributes("fmtp")) {
        if (v.startsWith(pt + " ")) return v.substring(v.indexOf(' ') + 1).trim();
      }
      return null;
    }

    List<String> feedback(int pt) {
      List<String> out = new ArrayList<>();
      for (String v : attributes("rtcp-fb")) {
        if (v.startsWith(pt + " ")) out.add(v.substring(v.indexOf(' ') + 1).trim());
      }
      return out;
    }
  }

  static final class Parsed {
    final List<String> session = new ArrayList<>();
    final List<Section> media = new ArrayList<>();

    String sessionAttribute(String name) {
      for (String l : session) {
        if (l.startsWith("a=" + name + ":")) return l.substring(name.length() + 3);
        if (l.equals("a=" + name)) return "";
      }
      return null;
    }
  }

  static Parsed parse(String sdp) {
    Parsed p = new Parsed();
    Section current = null;
    for (String raw : sdp.split("\r?\n")) {
      String line = raw.trim();
      if (line.isEmpty()) continue;
      if (line.startsWith("m=")) {
        String[] f = line.substring(2).split("\\s+");
        if (f.length < 3) throw new IllegalArgumentException("Invalid m= line: " + line);
        current = new Section();
        current.kind = f[0];
        current.port = Integer.parseInt(f[1].split("/")[0]);
        current.proto = f[2];
        current.formats = new ArrayList<>(Arrays.asList(f).subList(3, f.length));
        p.media.add(current);
      } else if (current == null) {
        p.session.add(line);
      } else {
        current.lines.add(line);
      }
    }
    // Only a leading v= line is required in this stub; the native parser also needs o=, s= and t=
    // lines in that order and rejects lines it cannot parse.
    if (p.session.isEmpty() || !p.session.get(0).startsWith("v=")) {
      throw new IllegalArgumentException("Invalid SDP: it does not start with v=");
    }
    return p;
  }
}
