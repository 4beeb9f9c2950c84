/*
 * Connects a second meeting participant over socket.io so that a test can act as another peer in
 * the same room. The constructor opens a websocket-only connection and waits for it. It then
 * sends, in order: router capabilities, a producing transport whose id it keeps, a consuming
 * transport, and join. Every listened event is stored in got before being acknowledged, so find
 * can search it later. request, produce and send all emit on the one socket, and produce depends
 * on the transport id stored by the constructor.
 */
package com.fenronix.khbuilib.ui;

import static java.util.concurrent.TimeUnit.SECONDS;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The other peer of a meeting: a plain socket.io client of the signalling stand-in speaking the
 * room's protocol. It joins (as host when asked), produces audio and video, consumes what the
 * others produce, sends room messages and keeps every event it gets as {event, payload}.
 */
public class SecondPeer {
    public final String id;
    /**
     * Filled from socket.io callbacks and read by find from the test, so the copy-on-write list
     * lets find iterate while entries keep arriving; each entry is {event name, first argument}.
     */
    public final List<Object[]> got = new CopyOnWriteArrayList<>();
    private final Socket socket;
    private final String sendTransport;

    public SecondPeer(String server, String room, String id, String name, boolean host) throws Exception {
        this.id = id;
        IO.Options opts = new IO.Options();
        // forceNew gives each peer its own connection manager, so two peers on one server do not
        // share a socket.
        opts.transports = new String[]{"websocket"};
        opts.forceNew = true;
        // The server learns the peer and room from the handshake query, before any request is
        // sent.
        socket = IO.socket(server + "/?peerId=" + id + "&roomId=" + room, opts);
        for (String event : new String[]{"notification", "pub-msg", "peer-data-changed", "del-msg", "cl-closed", "request"}) {
            socket.on(event, args -> {
                got.add(new Object[]{event, args[0]});
                // A trailing Ack means the server wants an answer; it gets no error and an empty
                // object, whatever the event.
                if (args[args.length - 1] instanceof Ack) ((Ack) args[args.length - 1]).call(null, new JSONObject());
            });
        }
        CompletableFuture<Object> connected = new CompletableFuture<>();
        // Registered before connect() so the connect event cannot arrive before the listener
        // exists.
        socket.once(Socket.EVENT_CONNECT, args -> connected.complete(null));
        socket.connect();
        connected.get(10, SECONDS);
        JSONObject caps = request("getRouterRtpCapabilities", new JSONObject());
        sendTransport = request("createWebRtcTransport", new JSONObject().put("producing", true)).getString("id");
        request("createWebRtcTransport", new JSONObject().put("consuming", true));
        // host is sent as "auto" or "none"; each device list holds the single device built from
        // this peer's id.
        JSONObject appData = new JSONObject().put("displayName", name).put("host", host ? "auto" : "none").put("share", "none")
                .put("audioList", new JSONArray().put(device("audio"))).put("videoList", new JSONArray().put(device("video")));
        request("join", new JSONObject().put("appData", appData).put("rtpCapabilities", caps));
    }

    private JSONObject device(String kind) throws Exception {
        // The peer id goes into the device id, so "peer2" gives "android-audio-peer2" and two
        // peers' devices differ.
        return new JSONObject().put("deviceId", "android-" + kind + "-" + id).put("deviceName", "android-" + kind);
    }

    /** Produces a track of that kind (opus or VP8, one encoding); returns the producer id. */
    public String produce(String kind) throws Exception {
        // Any kind other than "audio" is built as VP8 video.
        boolean audio = kind.equals("audio");
        JSONObject codec = new JSONObject().put("mimeType", audio ? "audio/opus" : "video/VP8").put("payloadType", audio ? 100 : 101)
                .put("clockRate", audio ? 48000 : 90000).put("parameters", new JSONObject()).put("rtcpFeedback", new JSONArray());
        if (audio) codec.put("channels", 2);
        // SSRC and mid are fixed per kind: audio 1111 with mid 0, video 2222 with mid 1.
        JSONObject rtp = new JSONObject().put("codecs", new JSONArray().put(codec)).put("headerExtensions", new JSONArray())
                .put("encodings", new JSONArray().put(new JSONObject().put("ssrc", audio ? 1111 : 2222)))
                .put("rtcp", new JSONObject().put("cname", id)).put("mid", audio ? "0" : "1");
        return request("produce", new JSONObject().put("transportId", sendTransport).put("kind", kind).put("rtpParameters", rtp)
                .put("appData", device(kind).put("source", audio ? "mic" : "webcam"))).getString("id");
    }

    public JSONObject request(String method, JSONObject data) throws Exception {
        CompletableFuture<JSONObject> reply = new CompletableFuture<>();
        socket.emit("request", new JSONObject().put("method", method).put("data", data), (Ack) args -> {
            // A non-null first ack argument is the error and fails the future with its text;
            // otherwise the second argument is the reply, or an empty object if none came.
            if (args[0] != null) reply.completeExceptionally(new Exception(String.valueOf(args[0])));
            else reply.complete(args.length > 1 ? (JSONObject) args[1] : new JSONObject());
        });
        // Waits at most 10 seconds, then throws a TimeoutException into the caller.
        return reply.get(10, SECONDS);
    }

    /** Sends a room message (pub-msg, set-peer-data, ...) as the app's MsgSendTransferStation does. */
    public void send(String event, JSONObject msg) {
        // The empty ack accepts the server's acknowledgement, but send does not wait for it.
        socket.emit(event, msg, (Ack) args -> { });
    }

    /** The first payload of that event whose text holds all the given parts, or null. */
    public JSONObject find(String event, String... parts) {
        for (Object[] e : got) {
            String text = String.valueOf(e[1]);
            boolean all = e[0].equals(event);
            // With no parts, the first event of that name matches; parts are matched against the
            // JSON text, so spacing such as "\"iswait\":true" must match exactly.
            for (String part : parts) all &= text.contains(part);
            // Events are scanned in arrival order, so the earliest match is returned.
            if (all) return (JSONObject) e[1];
        }
        return null;
    }

    public void close() {
        socket.disconnect();
    }
}
