package fitway.stub;

// Stand-in for the app's socket.io server (chat rooms, live classes, mirror control, heart-rate
// push), on netty-socketio at a free localhost port. It keeps the rooms and users it is told of,
// answers getChatUserList under the "<userId>_<title>" key the app listens on, keeps chat room
// messages (sendMessage, getMessages), and relays every
// other event to the other clients under the same name.
// Start it with SocketServer.start(); it sets the FITWAY_SOCKET_URL setting that the app reads.
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocketServer {
    private static SocketServer running;

    private final SocketIOServer server;
    private final int port;
    private final List<Object> rooms = new ArrayList<>();
    private final List<Object> users = new ArrayList<>();
    private final Map<String, List<Object>> messages = new LinkedHashMap<>();

    private SocketServer(int port) {
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        // A room comes as {collectionName, data: room}; the room itself is kept, as the chat list reads it.
        server.addEventListener("createRoom", Object.class, (client, data, ack) -> remember(rooms, "createRoom", client,
                data instanceof Map && ((Map<?, ?>) data).containsKey("data") ? ((Map<?, ?>) data).get("data") : data));
        server.addEventListener("createUser", Object.class, (client, data, ack) -> remember(users, "createUser", client, data));
        server.addEventListener("getChatUserList", Map.class, (client, data, ack) -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            synchronized (this) {
                answer.put("RoomList", new ArrayList<>(rooms));
                answer.put("userData", new ArrayList<>(users));
            }
            client.sendEvent(data.get("userId") + "_" + data.get("title"), answer);
        });
        // Chat rooms: "sendMessage" keeps the message and hands it to every client under the room's id;
        // "getMessages" hands the room's kept messages to the asking client the same way.
        server.addEventListener("sendMessage", Map.class, (client, data, ack) -> {
            String room = String.valueOf(data.get("roomId"));
            synchronized (this) {
                messages.computeIfAbsent(room, key -> new ArrayList<>()).add(data);
            }
            server.getBroadcastOperations().sendEvent(room, data);
        });
        server.addEventListener("getMessages", Map.class, (client, data, ack) -> {
            String room = String.valueOf(data.get("roomId"));
            List<Object> kept;
            synchronized (this) {
                kept = new ArrayList<>(messages.getOrDefault(room, new ArrayList<>()));
            }
            for (Object message : kept) client.sendEvent(room, message);
        });
        for (String event : new String[]{"setLiveStreaming", "deleteLiveStreaming", "setHeartRateData", "setMirrorData"}) {
            server.addEventListener(event, Object.class, (client, data, ack) -> relay(event, client, data));
        }
        server.start();
    }

    /** Starts the server once per JVM on a free port and points the app's socket setting at it. */
    public static synchronized SocketServer start() {
        if (running == null && System.getProperty("FITWAY_SOCKET_URL") == null) {
            int port;
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException("socket.io stand-in did not start", e);
            }
            // The probe is closed first, so the server can bind the port it found free.
            running = new SocketServer(port);
            System.setProperty("FITWAY_SOCKET_URL", running.url());
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public static void main(String[] args) {
        System.out.println("socket.io stand-in at " + new SocketServer(args.length > 0 ? Integer.parseInt(args[0]) : 3110).url());
    }

    private void remember(List<Object> list, String event, SocketIOClient client, Object data) {
        synchronized (this) {
            list.add(data);
        }
        relay(event, client, data);
    }

    private void relay(String event, SocketIOClient sender, Object data) {
        for (SocketIOClient client : server.getAllClients()) {
            if (!client.getSessionId().equals(sender.getSessionId())) client.sendEvent(event, data);
        }
    }
}
