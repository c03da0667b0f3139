package fitway.stub;

// Stand-in for the scale SDK vendor's licence/registration server (scale.util.NetRequest:
// /open_api/sdk/init, /open_api/sdk/register_device). It always refuses: every request gets
// HTTP 403, so no app id or device is ever registered. Start it with ScaleSdkServer.start(); it sets
// the SCALE_SDK_SERVER setting that NetRequest reads.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScaleSdkServer {
    private static HttpServer running;
    /** Paths asked for, in order (what the SDK tried). */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private ScaleSdkServer() {
    }

    public static synchronized void start() throws IOException {
        if (running != null) return;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            try (InputStream in = exchange.getRequestBody()) {
                in.readAllBytes();
            }
            byte[] body = "{\"code\":\"50000\",\"msg\":\"not licensed\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(403, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        running = server;
        System.setProperty("SCALE_SDK_SERVER", "http://127.0.0.1:" + server.getAddress().getPort());
    }
}
