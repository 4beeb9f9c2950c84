/*
 * Stand-in for the meeting signalling server (not to be had): the socket.io server that Appv32
 * (socket.io-client 1.0.2) connects to at server + "/?peerId=..&roomId=..". It runs on the served
 * netty-socketio 1.7.19, bound to 127.0.0.1. It answers the mediasoup-v3 style "request"s the room
 * sends (getRouterRtpCapabilities, createWebRtcTransport, connectWebRtcTransport, join, produce,
 * closeProducer, pause/resumeProducer, pause/resumeConsumer, setConsumerPreferedLayers,
 * restartIce), keeps the peers of each room, tells the others of a new peer ("notification" newPeer)
 * and of a peer leaving (peerClosed), asks the others to consume a new producer ("request"
 * newConsumer, acked by the client), tells them of paused, resumed and closed producers
 * (consumerPaused / consumerResumed / consumerClosed), and relays pub-msg, del-msg, set-peer-data
 * (as peer-data-changed), set-producer-data (as producer-data-changed) and server-history between
 * the peers of a room. No media is carried: transports, producers and consumers are bookkeeping.
 */
package com.fenronix.stub.signal;

import com.corundumstudio.socketio.AckMode;
import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.MultiTypeAckCallback;
import com.corundumstudio.socketio.MultiTypeArgs;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class SignalStandIn {

    private static final String HOST = "127.0.0.1";
    private static final Object LOCK = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static SocketIOServer server;
    private static int port;

    private static final Map<String, Room> rooms = new HashMap<>();
    private static final Map<UUID, Peer> sessions = new HashMap<>();
    private static int nextIcePort = 40000;

    private SignalStandIn() {
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) and returns its URL. */
    public static String start(int wantedPort) {
        synchronized (LOCK) {
            if (server != null) return url();
            port = wantedPort != 0 ? wantedPort : freePort();
            Configuration config = new Configuration();
            config.setHostname(HOST);
            config.setPort(port);
            config.setTransports(Transport.WEBSOCKET, Transport.POLLING);
            config.setAckMode(AckMode.MANUAL);
            config.getSocketConfig().setReuseAddress(true);
            SocketIOServer s = new SocketIOServer(config);
            s.addConnectListener(SignalStandIn::onConnect);
            s.addDisconnectListener(SignalStandIn::onDisconnect);
            s.addEventListener("request", Object.class, (c, data, ack) -> onRequest(c, data, ack));
            s.addEventListener("notification", Object.class, (c, data, ack) -> onNotification(c, data));
            s.addEventListener("pub-msg", Object.class, (c, data, ack) -> onRoomMessage(c, data, ack, SignalStandIn::onPubMsg));
            s.addEventListener("del-msg", Object.class, (c, data, ack) -> onRoomMessage(c, data, ack, SignalStandIn::onDelMsg));
            s.addEventListener("set-peer-data", Object.class, (c, data, ack) -> onRoomMessage(c, data, ack, SignalStandIn::onSetPeerData));
            s.addEventListener("set-producer-data", Object.class, (c, data, ack) -> onRoomMessage(c, data, ack, SignalStandIn::onSetProducerData));
            s.addEventListener("server-history", Object.class, (c, data, ack) -> onServerHistory(c, ack));
            s.addEventListener("pause-producer", Object.class, (c, data, ack) -> onProducerPauseEvent(c, data, ack, true));
            s.addEventListener("resume-producer", Object.class, (c, data, ack) -> onProducerPauseEvent(c, data, ack, false));
            s.start();
            server = s;
            return url();
        }
    }

    /** Stops the server and forgets every room. */
    public static void stop() {
        SocketIOServer s;
        synchronized (LOCK) {
            s = server;
            server = null;
            rooms.clear();
            sessions.clear();
        }
        if (s != null) s.stop();
    }

    /** The address the app's meeting config takes as its server, e.g. http://127.0.0.1:4443 */
    public static String url() {
        return "http://" + HOST + ":" + port;
    }

    /** Runs the stand-in until killed: java ... SignalStandIn [port] (default 4443). */
    public static void main(String[] args) throws InterruptedException {
        System.out.println("signalling stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 4443));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- state

    private static final class Room {
        final String id;
        final Map<String, Peer> peers = new LinkedHashMap<>();
        /** Saved pub-msgs (save = 1) by id, in the order published: the server-history. */
        final Map<String, Map<String, Object>> history = new LinkedHashMap<>();

        Room(String id) {
            this.id = id;
        }
    }

    private static final class Peer {
        final String id;
        final String roomId;
        final SocketIOClient client;
        boolean joined;
        Map<String, Object> appData = new LinkedHashMap<>();
        Map<String, Object> rtpCapabilities;
        final Map<String, WebRtcTransport> transports = new LinkedHashMap<>();
        final Map<String, Producer> producers = new LinkedHashMap<>();
        final Map<String, Consumer> consumers = new LinkedHashMap<>();

        Peer(String id, String roomId, SocketIOClient client) {
            this.id = id;
            this.roomId = roomId;
            this.client = client;
        }
    }

    private static final class WebRtcTransport {
        final String id = UUID.randomUUID().toString();
        boolean producing;
        boolean consuming;
        Map<String, Object> iceParameters;
        final Map<String, Object> iceCandidate;
        final Map<String, Object> dtlsParameters;
        Object remoteDtlsParameters;
        int nextMid;

        WebRtcTransport(int icePort) {
            iceParameters = newIceParameters();
            // Nothing binds this address and port. The stub opens no socket for a transport and
            // only counts the port up from 40000. A mediasoup WebRtcTransport, by contrast,
            // listens on the UDP or TCP port of each candidate it offers.
            iceCandidate = map("foundation", "udpcandidate", "priority", 1076302079, "ip", HOST,
                    "port", icePort, "protocol", "udp", "type", "host");
            // The fingerprint is 32 random bytes in colon-separated hex, the shape of a SHA-256
            // digest, but no certificate stands behind it. In mediasoup, the fingerprints are
            // digests of the worker's DTLS certificate.
            dtlsParameters = map("role", "auto", "fingerprints", Collections.singletonList(
                    map("algorithm", "sha-256", "value", fingerprint())));
        }
    }

    private static final class Producer {
        final String id = UUID.randomUUID().toString();
        final Peer peer;
        final String kind;
        final Map<String, Object> rtpParameters;
        final Map<String, Object> appData;
        boolean paused;
        final Set<Consumer> consumers = new LinkedHashSet<>();

        Producer(Peer peer, String kind, Map<String, Object> rtpParameters, Map<String, Object> appData) {
            this.peer = peer;
            this.kind = kind;
            this.rtpParameters = rtpParameters;
            this.appData = appData;
        }
    }

    private static final class Consumer {
        final String id = UUID.randomUUID().toString();
        final Peer peer;
        final Producer producer;
        boolean paused;
        Object preferredLayers;

        Consumer(Peer peer, Producer producer) {
            this.peer = peer;
            this.producer = producer;
        }
    }

    // ---------------------------------------------------------------- connection

    private static void onConnect(SocketIOClient client) {
        String peerId = client.getHandshakeData().getSingleUrlParam("peerId");
        String roomId = client.getHandshakeData().getSingleUrlParam("roomId");
        if (peerId == null || roomId == null) {
            client.disconnect();
            return;
        }
        synchronized (LOCK) {
            sessions.put(client.getSessionId(), new Peer(peerId, roomId, client));
        }
    }

    private static void onDisconnect(SocketIOClient client) {
        synchronized (LOCK) {
            Peer peer = sessions.remove(client.getSessionId());
            if (peer != null) leaveRoom(peer);
        }
    }

    /** The only notification the client sends is its leave notification. */
    private static void onNotification(SocketIOClient client, Object data) {
        synchronized (LOCK) {
            Peer peer = sessions.get(client.getSessionId());
            if (peer != null) leaveRoom(peer);
        }
    }

    // ---------------------------------------------------------------- mediasoup requests

    private static void onRequest(SocketIOClient client, Object body, AckRequest ack) {
        synchronized (LOCK) {
            Peer peer = sessions.get(client.getSessionId());
            Map<String, Object> request = asMap(body);
            String method = String.valueOf(request.get("method"));
            Map<String, Object> data = asMap(request.get("data"));
            try {
                if (peer == null) throw new IllegalStateException("unknown peer");
                Object reply = handleRequest(peer, method, data);
                ack.sendAckData(null, reply);
                if ("join".equals(method)) afterJoin(peer);
            } catch (RuntimeException e) {
                ack.sendAckData(String.valueOf(e.getMessage()));
            }
        }
    }

    private static Object handleRequest(Peer peer, String method, Map<String, Object> data) {
        switch (method) {
            case "getRouterRtpCapabilities":
                return routerRtpCapabilities();
            case "createWebRtcTransport": {
                WebRtcTransport transport = new WebRtcTransport(nextIcePort++);
                transport.producing = Boolean.TRUE.equals(data.get("producing"));
                transport.consuming = Boolean.TRUE.equals(data.get("consuming"));
                peer.transports.put(transport.id, transport);
                return map("id", transport.id, "iceParameters", transport.iceParameters,
                        "iceCandidates", Collections.singletonList(transport.iceCandidate),
                        "dtlsParameters", transport.dtlsParameters);
            }
            case "connectWebRtcTransport": {
                // This stub only keeps the client's DTLS parameters and checks nothing in them.
                // mediasoup's connect would go on to a DTLS handshake, which never starts here.
                transport(peer, data.get("transportId")).remoteDtlsParameters = data.get("dtlsParameters");
                return map();
            }
            case "restartIce": {
                WebRtcTransport transport = transport(peer, data.get("transportId"));
                transport.iceParameters = newIceParameters();
                return map("iceParameters", transport.iceParameters);
            }
            case "join":
                return join(peer, data);
            case "produce":
                return produce(peer, data);
            case "closeProducer": {
                Producer producer = producer(peer, data.get("producerId"));
                closeProducer(producer);
                return map();
            }
            case "pauseProducer":
                setProducerPaused(producer(peer, data.get("producerId")), true);
                return map();
            case "resumeProducer":
                setProducerPaused(producer(peer, data.get("producerId")), false);
                return map();
            case "pauseConsumer":
                // Only the flag changes, since no RTP flows here to stop. A mediasoup Consumer's
                // pause stops forwarding media to the client.
                consumer(peer, data.get("consumerId")).paused = true;
                return map();
            case "resumeConsumer":
                consumer(peer, data.get("consumerId")).paused = false;
                return map();
            case "setConsumerPreferedLayers":
            case "setConsumerPreferredLayers":
                // The layers are only stored, and nothing switches on them. In mediasoup, the
                // preferred spatial and temporal layers choose which simulcast stream is
                // forwarded.
                consumer(peer, data.get("consumerId")).preferredLayers =
                        map("spatialLayer", data.get("spatialLayer"), "temporalLayer", data.get("temporalLayer"));
                return map();
            default:
                throw new IllegalArgumentException("unknown request method \"" + method + "\"");
        }
    }

    private static Map<String, Object> join(Peer peer, Map<String, Object> data) {
        if (peer.joined) throw new IllegalStateException("peer already joined");
        Room room = rooms.computeIfAbsent(peer.roomId, Room::new);
        // The same peer id joining again (a reconnect) replaces its former session.
        Peer former = room.peers.get(peer.id);
        if (former != null) leaveRoom(former);
        room = rooms.computeIfAbsent(peer.roomId, Room::new);

        peer.appData = data.get("appData") instanceof Map ? asMap(data.get("appData")) : new LinkedHashMap<>();
        peer.rtpCapabilities = data.get("rtpCapabilities") instanceof Map ? asMap(data.get("rtpCapabilities")) : null;

        List<Object> peers = new ArrayList<>();
        for (Peer other : room.peers.values()) {
            peers.add(map("id", other.id, "appData", other.appData));
        }
        room.peers.put(peer.id, peer);
        peer.joined = true;
        return map("peers", peers);
    }

    /** After the join reply: the others learn of the new peer, the new peer consumes what is produced. */
    private static void afterJoin(Peer peer) {
        Room room = rooms.get(peer.roomId);
        if (room == null || !peer.joined) return;
        Map<String, Object> newPeer = map("id", peer.id, "appData", peer.appData, "consumers", new ArrayList<>());
        for (Peer other : room.peers.values()) {
            if (other == peer) continue;
            notify(other, "newPeer", newPeer);
        }
        for (Peer other : new ArrayList<>(room.peers.values())) {
            if (other == peer) continue;
            for (Producer producer : other.producers.values()) createConsumer(peer, producer);
        }
    }

    private static Map<String, Object> produce(Peer peer, Map<String, Object> data) {
        if (!peer.joined) throw new IllegalStateException("peer not yet joined");
        WebRtcTransport transport = transport(peer, data.get("transportId"));
        if (!transport.producing) throw new IllegalStateException("transport is not for producing");
        String kind = String.valueOf(data.get("kind"));
        if (!"audio".equals(kind) && !"video".equals(kind)) throw new IllegalArgumentException("invalid kind " + kind);
        Producer producer = new Producer(peer, kind, asMap(data.get("rtpParameters")),
                data.get("appData") instanceof Map ? asMap(data.get("appData")) : new LinkedHashMap<>());
        producer.paused = Boolean.TRUE.equals(data.get("paused"));
        peer.producers.put(producer.id, producer);

        Room room = rooms.get(peer.roomId);
        List<Peer> others = new ArrayList<>();
        if (room != null) {
            for (Peer other : room.peers.values()) if (other != peer) others.add(other);
        }
        for (Peer other : others) createConsumer(other, producer);
        return map("id", producer.id);
    }

    /** Asks a peer to consume a producer: "request" newConsumer, acked by the client. */
    private static void createConsumer(Peer consumerPeer, Producer producer) {
        WebRtcTransport recv = null;
        for (WebRtcTransport t : consumerPeer.transports.values()) {
            if (t.consuming) recv = t;
        }
        if (recv == null) return;
        Map<String, Object> rtpParameters = consumerRtpParameters(producer, consumerPeer.rtpCapabilities, recv);
        if (rtpParameters == null) return;

        Consumer consumer = new Consumer(consumerPeer, producer);
        producer.consumers.add(consumer);
        consumerPeer.consumers.put(consumer.id, consumer);

        List<?> encodings = asList(producer.rtpParameters.get("encodings"));
        String type = "video".equals(producer.kind) && encodings.size() > 1 ? "simulcast" : "simple";
        Map<String, Object> data = map("peerId", producer.peer.id, "producerId", producer.id,
                "id", consumer.id, "kind", producer.kind, "rtpParameters", rtpParameters, "type", type,
                "appData", producer.appData, "producerPaused", producer.paused);
        // The newConsumer request only announces the consumer, and the client's answer is ignored.
        // No RTP is ever sent on the consumer's SSRCs, whereas a mediasoup consumer forwards the
        // producer's media.
        consumerPeer.client.sendEvent("request", new MultiTypeAckCallback(Object.class, Object.class) {
            @Override
            public void onSuccess(MultiTypeArgs result) {
                // the client answers {paused:false}: it is consuming
            }
        }, map("method", "newConsumer", "data", data));
    }

    /**
     * The consumer's RTP parameters, derived from the producer's as mediasoup does: the producer's
     * first codec the router (and the consuming device) knows, under the router's payload type
     * with its rtx, the router's header extensions of that kind the device supports, one encoding
     * with fresh SSRCs, and the producer's CNAME.
     */
    private static Map<String, Object> consumerRtpParameters(Producer producer, Map<String, Object> caps,
                                                             WebRtcTransport transport) {
        List<?> routerCodecs = asList(routerRtpCapabilities().get("codecs"));
        List<Object> codecs = new ArrayList<>();
        for (Object o : asList(producer.rtpParameters.get("codecs"))) {
            Map<String, Object> codec = asMap(o);
            String mimeType = String.valueOf(codec.get("mimeType"));
            if (mimeType.toLowerCase().endsWith("/rtx")) continue;
            Map<String, Object> routerCodec = findCodec(routerCodecs, mimeType, null);
            if (routerCodec == null || (caps != null && findCodec(asList(caps.get("codecs")), mimeType, null) == null)) {
                continue;
            }
            Map<String, Object> consumerCodec = map("mimeType", routerCodec.get("mimeType"),
                    "payloadType", routerCodec.get("preferredPayloadType"), "clockRate", routerCodec.get("clockRate"),
                    "parameters", codec.get("parameters") instanceof Map ? codec.get("parameters") : map(),
                    "rtcpFeedback", routerCodec.get("rtcpFeedback"));
            if (routerCodec.get("channels") != null) consumerCodec.put("channels", routerCodec.get("channels"));
            codecs.add(consumerCodec);
            Map<String, Object> rtx = findCodec(routerCodecs, producer.kind + "/rtx", routerCodec.get("preferredPayloadType"));
            if (rtx != null && (caps == null || findCodec(asList(caps.get("codecs")), producer.kind + "/rtx", null) != null)) {
                codecs.add(map("mimeType", rtx.get("mimeType"), "payloadType", rtx.get("preferredPayloadType"),
                        "clockRate", rtx.get("clockRate"), "parameters", rtx.get("parameters"),
                        "rtcpFeedback", new ArrayList<>()));
            }
            break;
        }
        if (codecs.isEmpty()) return null;

        List<Object> headerExtensions = new ArrayList<>();
        for (Object o : asList(routerRtpCapabilities().get("headerExtensions"))) {
            Map<String, Object> ext = asMap(o);
            if (!producer.kind.equals(ext.get("kind"))) continue;
            if (!"sendrecv".equals(ext.get("direction")) && !"sendonly".equals(ext.get("direction"))) continue;
            if (caps != null && !hasHeaderExtension(asList(caps.get("headerExtensions")), ext)) continue;
            headerExtensions.add(map("uri", ext.get("uri"), "id", ext.get("preferredId"), "encrypted", false));
        }

        Map<String, Object> encoding = map("ssrc", ssrc());
        if (codecs.size() > 1) encoding.put("rtx", map("ssrc", ssrc()));
        List<?> producerEncodings = asList(producer.rtpParameters.get("encodings"));
        if ("video".equals(producer.kind) && producerEncodings.size() > 1) {
            encoding.put("scalabilityMode", "S" + producerEncodings.size() + "T" + temporalLayers(producerEncodings));
        }

        Object cname = asMap(producer.rtpParameters.get("rtcp")).get("cname");
        return map("codecs", codecs, "headerExtensions", headerExtensions,
                "encodings", Collections.singletonList(encoding),
                "rtcp", map("cname", cname != null ? cname : randomString(16), "reducedSize", true, "mux", true),
                "mid", String.valueOf(transport.nextMid++));
    }

    private static void setProducerPaused(Producer producer, boolean paused) {
        if (producer.paused == paused) return;
        producer.paused = paused;
        for (Consumer consumer : producer.consumers) {
            notify(consumer.peer, paused ? "consumerPaused" : "consumerResumed", map("consumerId", consumer.id));
        }
    }

    private static void closeProducer(Producer producer) {
        producer.peer.producers.remove(producer.id);
        for (Consumer consumer : producer.consumers) {
            consumer.peer.consumers.remove(consumer.id);
            notify(consumer.peer, "consumerClosed", map("consumerId", consumer.id));
        }
        producer.consumers.clear();
    }

    /** Takes a peer out of its room: its producers' consumers close, the others learn peerClosed. */
    private static void leaveRoom(Peer peer) {
        if (!peer.joined) return;
        peer.joined = false;
        Room room = rooms.get(peer.roomId);
        if (room == null) return;
        if (room.peers.get(peer.id) == peer) room.peers.remove(peer.id);
        for (Producer producer : new ArrayList<>(peer.producers.values())) closeProducer(producer);
        for (Consumer consumer : peer.consumers.values()) consumer.producer.consumers.remove(consumer);
        peer.consumers.clear();
        peer.transports.clear();
        for (Peer other : room.peers.values()) notify(other, "peerClosed", map("peerId", peer.id));
        if (room.peers.isEmpty()) rooms.remove(room.id);
    }

    private static void notify(Peer peer, String method, Map<String, Object> data) {
        peer.client.sendEvent("notification", map("method", method, "data", data));
    }

    // ---------------------------------------------------------------- room messages

    private interface RoomMessage {
        void handle(Room room, Peer sender, Map<String, Object> msg);
    }

    /** A message within the sender's room: its body with "from" set, answered with an empty ack ("not in a room" else). */
    private static void onRoomMessage(SocketIOClient client, Object body, AckRequest ack, RoomMessage handler) {
        synchronized (LOCK) {
            Peer sender = sessions.get(client.getSessionId());
            Room room = sender == null ? null : rooms.get(sender.roomId);
            if (room == null) {
                ack.sendAckData("not in a room");
                return;
            }
            Map<String, Object> msg = asMap(body);
            msg.put("from", sender.id);
            handler.handle(room, sender, msg);
            ack.sendAckData(null, map());
        }
    }

    private static void onPubMsg(Room room, Peer sender, Map<String, Object> msg) {
        msg.put("ts", System.currentTimeMillis());
        String to = String.valueOf(msg.get("to"));
        if ("_server_".equals(to)) {
            serverMessage(room, msg);
        } else {
            if (Integer.valueOf(1).equals(msg.get("save"))) room.history.put(String.valueOf(msg.get("id")), msg);
            relay(room, sender, to, "pub-msg", msg);
        }
    }

    /** Messages to "_server_": remove-peer closes the target's meeting and takes it out of the room. */
    private static void serverMessage(Room room, Map<String, Object> msg) {
        if (!"remove-peer".equals(msg.get("name"))) return;
        Map<String, Object> body = asMap(msg.get("body"));
        Peer target = room.peers.get(String.valueOf(body.get("target")));
        if (target == null) return;
        target.client.sendEvent("cl-closed", map("code", 6, "msg", body.get("message") != null ? body.get("message") : "",
                "msgType", "remove-peer", "action", "remove-peer"));
        leaveRoom(target);
    }

    private static void onDelMsg(Room room, Peer sender, Map<String, Object> msg) {
        room.history.remove(String.valueOf(msg.get("id")));
        relay(room, sender, String.valueOf(msg.get("to")), "del-msg", msg);
    }

    private static void onSetPeerData(Room room, Peer sender, Map<String, Object> msg) {
        Peer target = room.peers.get(String.valueOf(msg.get("target")));
        if (target != null && msg.get("data") instanceof Map) target.appData.putAll(asMap(msg.get("data")));
        relay(room, sender, String.valueOf(msg.get("to")), "peer-data-changed", msg);
    }

    private static void onSetProducerData(Room room, Peer sender, Map<String, Object> msg) {
        Peer target = room.peers.get(String.valueOf(msg.get("target")));
        Producer producer = target == null ? null : target.producers.get(String.valueOf(msg.get("producerId")));
        if (producer != null && msg.get("data") instanceof Map) producer.appData.putAll(asMap(msg.get("data")));
        relay(room, sender, String.valueOf(msg.get("to")), "producer-data-changed", msg);
    }

    /** The saved pub-msgs of the room, answered in the ack as {msgs: [...]}. */
    private static void onServerHistory(SocketIOClient client, AckRequest ack) {
        synchronized (LOCK) {
            Peer sender = sessions.get(client.getSessionId());
            Room room = sender == null ? null : rooms.get(sender.roomId);
            List<Object> msgs = room == null ? new ArrayList<>() : new ArrayList<>(room.history.values());
            ack.sendAckData(null, map("msgs", msgs));
        }
    }

    /** Appv32's own "pause-producer"/"resume-producer" events, besides the room's requests. */
    private static void onProducerPauseEvent(SocketIOClient client, Object body, AckRequest ack, boolean paused) {
        synchronized (LOCK) {
            Peer peer = sessions.get(client.getSessionId());
            try {
                if (peer == null) throw new IllegalStateException("unknown peer");
                setProducerPaused(producer(peer, asMap(body).get("producerId")), paused);
                ack.sendAckData(null, map());
            } catch (RuntimeException e) {
                ack.sendAckData(String.valueOf(e.getMessage()));
            }
        }
    }

    /** "_all_": everyone else; "_all_and_sender_": everyone; otherwise the peer of that id. */
    private static void relay(Room room, Peer sender, String to, String event, Map<String, Object> msg) {
        for (Peer peer : room.peers.values()) {
            boolean send;
            if ("_all_".equals(to)) send = peer != sender;
            else if ("_all_and_sender_".equals(to)) send = true;
            else send = peer.id.equals(to);
            if (send) peer.client.sendEvent(event, msg);
        }
    }

    // ---------------------------------------------------------------- router

    /** The router's RTP capabilities: opus, VP8 with rtx, and mediasoup's header extensions. */
    private static Map<String, Object> routerRtpCapabilities() {
        // The capabilities are fixed in code and rebuilt on each call. In mediasoup, a router's
        // rtpCapabilities follow the mediaCodecs given when the router is created.
        List<Object> videoFeedback = Arrays.asList(map("type", "nack"), map("type", "nack", "parameter", "pli"),
                map("type", "ccm", "parameter", "fir"), map("type", "goog-remb"), map("type", "transport-cc"));
        List<Object> codecs = Arrays.asList(
                map("kind", "audio", "mimeType", "audio/opus", "name", "opus", "clockRate", 48000, "channels", 2,
                        "preferredPayloadType", 100, "parameters", map(),
                        "rtcpFeedback", Arrays.asList(map("type", "nack"), map("type", "transport-cc"))),
                map("kind", "video", "mimeType", "video/VP8", "name", "VP8", "clockRate", 90000,
                        "preferredPayloadType", 101, "parameters", map(), "rtcpFeedback", videoFeedback),
                map("kind", "video", "mimeType", "video/rtx", "name", "rtx", "clockRate", 90000,
                        "preferredPayloadType", 102, "parameters", map("apt", 101), "rtcpFeedback", new ArrayList<>()));
        List<Object> headerExtensions = Arrays.asList(
                ext("audio", "urn:ietf:params:rtp-hdrext:sdes:mid", 1, "sendrecv"),
                ext("video", "urn:ietf:params:rtp-hdrext:sdes:mid", 1, "sendrecv"),
                ext("video", "urn:ietf:params:rtp-hdrext:sdes:rtp-stream-id", 2, "recvonly"),
                ext("video", "urn:ietf:params:rtp-hdrext:sdes:repaired-rtp-stream-id", 3, "recvonly"),
                ext("audio", "http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time", 4, "sendrecv"),
                ext("video", "http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time", 4, "sendrecv"),
                ext("video", "http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01", 5, "sendrecv"),
                ext("audio", "urn:ietf:params:rtp-hdrext:ssrc-audio-level", 10, "sendrecv"),
                ext("video", "urn:3gpp:video-orientation", 11, "sendrecv"),
                ext("video", "urn:ietf:params:rtp-hdrext:toffset", 12, "sendrecv"));
        return map("codecs", codecs, "headerExtensions", headerExtensions, "fecMechanisms", new ArrayList<>());
    }

    private static Map<String, Object> ext(String kind, String uri, int id, String direction) {
        return map("kind", kind, "uri", uri, "preferredId", id, "preferredEncrypt", false, "direction", direction);
    }

    // ---------------------------------------------------------------- helpers

    private static WebRtcTransport transport(Peer peer, Object id) {
        WebRtcTransport transport = peer.transports.get(String.valueOf(id));
        if (transport == null) throw new IllegalArgumentException("transport with id \"" + id + "\" not found");
        return transport;
    }

    private static Producer producer(Peer peer, Object id) {
        Producer producer = peer.producers.get(String.valueOf(id));
        if (producer == null) throw new IllegalArgumentException("producer with id \"" + id + "\" not found");
        return producer;
    }

    private static Consumer consumer(Peer peer, Object id) {
        Consumer consumer = peer.consumers.get(String.valueOf(id));
        if (consumer == null) throw new IllegalArgumentException("consumer with id \"" + id + "\" not found");
        return consumer;
    }

    /** A codec of this mimeType (and, given apt, of that associated payload type) in a codec list. */
    private static Map<String, Object> findCodec(List<?> codecs, String mimeType, Object apt) {
        for (Object o : codecs) {
            Map<String, Object> codec = asMap(o);
            if (!mimeType.equalsIgnoreCase(String.valueOf(codec.get("mimeType")))) continue;
            if (apt != null && !sameNumber(apt, asMap(codec.get("parameters")).get("apt"))) continue;
            return codec;
        }
        return null;
    }

    private static boolean hasHeaderExtension(List<?> extensions, Map<String, Object> ext) {
        for (Object o : extensions) {
            Map<String, Object> e = asMap(o);
            if (ext.get("uri").equals(e.get("uri")) && (e.get("kind") == null || ext.get("kind").equals(e.get("kind")))) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameNumber(Object a, Object b) {
        return a instanceof Number && b instanceof Number && ((Number) a).doubleValue() == ((Number) b).doubleValue();
    }

    private static int temporalLayers(List<?> encodings) {
        Object mode = asMap(encodings.get(0)).get("scalabilityMode");
        if (mode instanceof String) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("T(\\d+)").matcher((String) mode);
            if (m.find()) return Integer.parseInt(m.group(1));
        }
        return 1;
    }

    private static Map<String, Object> newIceParameters() {
        return map("usernameFragment", randomString(16), "password", randomString(32), "iceLite", true);
    }

    private static String fingerprint() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            if (i > 0) sb.append(':');
            sb.append(String.format("%02X", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }

    private static long ssrc() {
        return 100000000L + RANDOM.nextInt(900000000);
    }

    private static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static List<?> asList(Object o) {
        return o instanceof List ? (List<?>) o : Collections.emptyList();
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }
}
