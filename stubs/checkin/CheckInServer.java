/*
 * Stand-in for the check-in API that MainActivity.sendDeviceInfo calls
 * (https://www.studyhub-api.example/api/json?...), which cannot be had here. It is not that server:
 * it is a small HTTPS server on loopback, written from what the app sends and reads, that
 * answers GET /api/json from the request itself:
 *   301 when the app's "v" is older than the current version it was started with,
 *   401 when "dID" is in the blocked list it was started with,
 *   200 otherwise; any other path gets 404.
 * The app keeps its URL: run it with -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT and
 * HttpsURLConnection asks this port to CONNECT to the host; the TLS session then runs through
 * that tunnel to the server here, which shows its own certificate for www.studyhub-api.example
 * from the key store that the build makes (target/checkin.p12, or -Dcheckin.keyStore); the app's
 * JVM trusts it with -Djavax.net.ssl.trustStore set to that file.
 *
 * Alone: java stubs/checkin/CheckInServer.java PORT VERSION [BLOCKED_ID...]
 */
package checkin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class CheckInServer {
    private static final char[] KEY_STORE_PASSWORD = "checkin".toCharArray();
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final String currentVersion;
    private final Set<String> blockedIds;
    /** The query parameters of each check-in received, oldest first. */
    public final List<Map<String, String>> checkIns = new CopyOnWriteArrayList<>();

    private CheckInServer(int port, String currentVersion, Set<String> blockedIds) throws IOException {
        this.currentVersion = currentVersion;
        this.blockedIds = blockedIds;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(this::acceptTunnels, "check-in proxy");
        accepting.setDaemon(true);
        accepting.start();
    }

    /** The server side of TLS, with the key and certificate of the build's key store. */
    private static SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream(System.getProperty("checkin.keyStore", "target/checkin.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_STORE_PASSWORD);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEY_STORE_PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                Thread tunnel = new Thread(() -> tunnel(client), "check-in tunnel");
                tunnel.setDaemon(true);
                tunnel.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** A CONNECT request becomes a byte tunnel to the HTTPS server; anything else gets 405. */
    private void tunnel(Socket client) {
        try (Socket c = client; Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            String head = readHead(c.getInputStream());
            if (!head.startsWith("CONNECT ")) {
                c.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread toServer = new Thread(() -> copy(c, upstream), "check-in tunnel out");
            toServer.setDaemon(true);
            toServer.start();
            copy(upstream, c);
        } catch (IOException e) {
            // The client went away; its tunnel ends with it.
        }
    }

    /** The request line and headers, up to the blank line that ends them. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            if (head.toString(StandardCharsets.US_ASCII).endsWith("\r\n\r\n")) {
                break;
            }
        }
        return head.toString(StandardCharsets.US_ASCII);
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // One side closed; the other follows when the tunnel closes both.
        }
    }

    /** Starts on the loopback port given (0: any free one). */
    public static CheckInServer start(int port, String currentVersion, String... blockedIds) throws IOException {
        return new CheckInServer(port, currentVersion, new HashSet<>(Arrays.asList(blockedIds)));
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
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
