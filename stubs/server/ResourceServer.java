package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the resource server behind StkApi: a small HTTP server on loopback.
 * GET .../getTagResourceList/TAG?page=P&pageSize=N answers page P of the images in ROOT/TAG
 * (sorted by name) as {"code":200,"msg":"ok","data":[{"name":..,"read_url":..}]}; an unknown tag
 * answers 404 with its message. GET /img/TAG/NAME serves the image.
 * Run: java -cp target/classes server.ResourceServer [port] [folder]
 */
public final class ResourceServer {

    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, root);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File root) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        if (path.startsWith("/img/") && parts.length == 4) {
            File file = new File(new File(root, parts[2]), parts[3]);
            if (file.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        int at = Arrays.asList(parts).indexOf("getTagResourceList");
        File[] images = at < 0 || at + 1 >= parts.length ? null : new File(root, parts[at + 1]).listFiles(File::isFile);
        if (images == null) {
            json(exchange, 404, "{\"code\":404,\"msg\":\"unknown tag: " + path + "\"}");
            return;
        }
        Arrays.sort(images);
        int page = query(exchange, "page", 1), pageSize = query(exchange, "pageSize", 10);
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        StringBuilder data = new StringBuilder();
        for (int i = (page - 1) * pageSize; i >= 0 && i < images.length && i < page * pageSize; i++) {
            data.append(data.length() == 0 ? "" : ",").append("{\"name\":\"").append(images[i].getName())
                    .append("\",\"read_url\":\"").append(host).append("/img/").append(parts[at + 1]).append('/')
                    .append(images[i].getName()).append("\"}");
        }
        json(exchange, 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[" + data + "]}");
    }

    private static int query(HttpExchange exchange, String name, int fallback) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) return Integer.parseInt(pair.substring(name.length() + 1));
        }
        return fallback;
    }

    private static void json(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File root = new File(args.length > 1 ? args[1] : "stubs/server-data");
        start(port, root);
        System.out.println("resource server on http://127.0.0.1:" + port + " serving " + root.getAbsolutePath());
    }
}
