package fitway.stub;

// Stand-in for the app's socket.io server (chat rooms, live classes, mirror control, heart-rate
// push), on netty-socketio at a free localhost port. It keeps the rooms (by roomId) and users (by
// userId and title) it is told of, answers getChatUserList under the "<userId>_<title>" key the app
// listens on with the rooms that person is in, keeps chat room messages (sendMessage, getMessages;
// a room's lastMessage follows), counts the members of a live class (setLiveStreaming,
// deleteLiveStreaming: {"memberCount": n} under the class's collectionName), and relays heart-rate
// and mirror data to the other clients under the same name.
// Start it with SocketServer.start(); it sets the FITWAY_SOCKET_URL setting that the app reads.
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class SocketServer {
    private static SocketServer running;

    private final SocketIOServer server;
    private final int port;
    private final Map<String, Object> rooms = new LinkedHashMap<>();
    private final Map<String, Object> users = new LinkedHashMap<>();
    private final Map<String, List<Object>> messages = new LinkedHashMap<>();
    private final Map<String, Set<String>> liveMembers = new LinkedHashMap<>();

    private SocketServer(int port) {
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        // A room comes as {collectionName, data: room}; the room itself is kept, once per roomId.
        server.addEventListener("createRoom", Map.class, (client, data, ack) -> {
            Object room = data.containsKey("data") ? data.get("data") : data;
            synchronized (this) {
                rooms.putIfAbsent(String.valueOf(((Map<?, ?>) room).get("roomId")), room);
            }
        });
        server.addEventListener("createUser", Map.class, (client, data, ack) -> {
            synchronized (this) {
                users.put(data.get("userId") + "_" + data.get("title"), data);
            }
        });
        server.addEventListener("getChatUserList", Map.class, (client, data, ack) -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            List<Object> mine = new ArrayList<>();
            synchronized (this) {
                for (Object room : rooms.values()) {
                    Object members = ((Map<?, ?>) room).get("userList");
                    for (Object member : members instanceof List ? (List<?>) members : new ArrayList<>()) {
                        Map<?, ?> m = (Map<?, ?>) member;
                        if (String.valueOf(m.get("userId")).equals(String.valueOf(data.get("userId")))
                                && String.valueOf(m.get("title")).equals(String.valueOf(data.get("title")))) {
                            mine.add(room);
                            break;
                        }
                    }
                }
                answer.put("RoomList", mine);
                answer.put("userData", new ArrayList<>(users.values()));
            }
            client.sendEvent(data.get("userId") + "_" + data.get("title"), answer);
        });
        // Chat rooms: "sendMessage" keeps the message and hands it to every client under the room's id;
        // "getMessages" hands the room's kept messages to the asking client the same way.
        server.addEventListener("sendMessage", Map.class, (client, data, ack) -> {
            String room = String.valueOf(data.get("roomId"));
            synchronized (this) {
                messages.computeIfAbsent(room, key -> new ArrayList<>()).add(data);
                Object kept = rooms.get(room);
                if (kept != null) ((Map<String, Object>) kept).put("lastMessage", data.get("message"));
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
        // Live classes: {collectionName: "classId_<id>", userId, ...} joins, the same or a bare user
        // id leaves; every client hears the class's member count under its collectionName.
        server.addEventListener("setLiveStreaming", Map.class, (client, data, ack) -> {
            String live = String.valueOf(data.get("collectionName"));
            synchronized (this) {
                liveMembers.computeIfAbsent(live, key -> new LinkedHashSet<>()).add(String.valueOf(data.get("userId")));
            }
            memberCount(live);
        });
        server.addEventListener("deleteLiveStreaming", Object.class, (client, data, ack) -> {
            String user = String.valueOf(data instanceof Map ? ((Map<?, ?>) data).get("userId") : data);
            List<String> left = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, Set<String>> live : liveMembers.entrySet()) {
                    boolean named = !(data instanceof Map) || live.getKey().equals(String.valueOf(((Map<?, ?>) data).get("collectionName")));
                    if (named && live.getValue().remove(user)) left.add(live.getKey());
                }
            }
            for (String live : left) memberCount(live);
        });
        for (String event : new String[]{"setHeartRateData", "setMirrorData"}) {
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

    private void memberCount(String live) {
        Map<String, Object> count = new LinkedHashMap<>();
        synchronized (this) {
            count.put("memberCount", String.valueOf(liveMembers.get(live).size()));
        }
        server.getBroadcastOperations().sendEvent(live, count);
    }

    private void relay(String event, SocketIOClient sender, Object data) {
        for (SocketIOClient client : server.getAllClients()) {
            if (!client.getSessionId().equals(sender.getSessionId())) client.sendEvent(event, data);
        }
    }
}
