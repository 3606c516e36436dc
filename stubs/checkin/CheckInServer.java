/*
 * Stand-in for the check-in API that MainActivity.sendDeviceInfo calls
 * (http://www.studyhub-api.example/api/json?...), which cannot be had here. It is not that server:
 * it is a small HTTP server on a loopback port, written from what the app sends and reads, that
 * answers GET /api/json from the request itself:
 *   301 when the app's "v" is older than the current version it was started with,
 *   401 when "dID" is in the blocked list it was started with,
 *   200 otherwise; any other path gets 404.
 * The app keeps its URL: run it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT and
 * HttpURLConnection sends the absolute URL here.
 *
 * Alone: java stubs/checkin/CheckInServer.java PORT VERSION [BLOCKED_ID...]
 */
package checkin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CheckInServer {
    private final HttpServer server;
    private final String currentVersion;
    private final Set<String> blockedIds;
    /** The query parameters of each check-in received, oldest first. */
    public final List<Map<String, String>> checkIns = new CopyOnWriteArrayList<>();

    private CheckInServer(int port, String currentVersion, Set<String> blockedIds) throws IOException {
        this.currentVersion = currentVersion;
        this.blockedIds = blockedIds;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the loopback port given (0: any free one). */
    public static CheckInServer start(int port, String currentVersion, String... blockedIds) throws IOException {
        return new CheckInServer(port, currentVersion, new HashSet<>(Arrays.asList(blockedIds)));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        // Through a proxy the request line holds the absolute URL; its path is all the same.
        if (!"/api/json".equals(exchange.getRequestURI().getPath())) {
            status = 404;
        } else {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            checkIns.add(query);
            if (isOlder(query.get("v"), currentVersion)) {
                status = 301;
            } else if (blockedIds.contains(query.get("dID"))) {
                status = 401;
            } else {
                status = 200;
            }
        }
        System.out.println("GET " + exchange.getRequestURI() + " -> " + status);
        byte[] body = ("{\"status\":" + status + "}").getBytes(StandardCharsets.UTF_8);
        // No Location header: the app reads the status itself and follows no redirect.
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Compares dotted versions part by part as numbers; a missing or unreadable version is old. */
    static boolean isOlder(String version, String current) {
        if (version == null || !version.matches("\\d+(\\.\\d+)*")) {
            return true;
        }
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? Long.parseLong(a[i]) : 0;
            long y = i < b.length ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java stubs/checkin/CheckInServer.java PORT VERSION [BLOCKED_ID...]");
            System.exit(2);
        }
        CheckInServer s = start(Integer.parseInt(args[0]), args[1], Arrays.copyOfRange(args, 2, args.length));
        System.out.println("check-in stand-in on 127.0.0.1:" + s.port() + ", current version " + args[1]
                + ", blocked " + Arrays.toString(Arrays.copyOfRange(args, 2, args.length)));
    }
}
