// Stands in for the app's remote hosts: one HTTPS server on 127.0.0.1:443 that routes by Host header
// to the catalogue (OTT), sign-in (SSO), payments (MS), notify (MN) and player (MDS) stand-ins and
// serves placeholder images. Runs/tests resolve the hosts with -Djdk.net.hosts.file=stubs/hosts.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

public final class StubServers {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final char[] PASS = "stubpass".toCharArray();
    private static boolean started;
    private static SSLContext tls;

    /** Which stand-in answers each host name of stubs/hosts (others: images or 404). */
    private static final Map<String, String> SERVICE = Map.ofEntries(
            Map.entry("api-ott.media.example", "ott"), Map.entry("api.ott-service.example", "ott"),
            Map.entry("api.streaming.example", "ott"),
            Map.entry("sso.media.example", "sso"), Map.entry("sso.broadcaster.example", "sso"),
            Map.entry("sso.streaming.example", "sso"),
            Map.entry("api-pay.media.example", "ms"), Map.entry("api-pay.provider.example", "ms"),
            Map.entry("api-notify.media.example", "mn"),
            Map.entry("api-mds.media.example", "mds"), Map.entry("api.broadcaster.example", "mds"),
            Map.entry("mdstrm.com", "mds"), Map.entry("develop.mdstrm.com", "mds"));

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub servers listening on 127.0.0.1:443");
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM and makes this JVM trust its certificate. */
    public static synchronized void start() {
        if (started) return;
        try {
            List<String> names = new ArrayList<>();
            for (String line : Files.readAllLines(hostsFile())) {
                String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
                for (int i = 1; i < f.length; i++) names.add(f[i]);
            }
            // One certificate per hosts list, shared by every JVM on this machine (only one can listen).
            String id = hex(MessageDigest.getInstance("SHA-256").digest(names.toString().getBytes())).substring(0, 12);
            Path dir = Paths.get(System.getProperty("java.io.tmpdir"), "stubs-tls");
            Files.createDirectories(dir);
            Path ks = dir.resolve(id + ".p12");
            if (!Files.exists(ks)) {
                Path tmp = dir.resolve(id + "." + ProcessHandle.current().pid());
                Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=stub servers", "-ext", "SAN=dns:" + String.join(",dns:", names), "-storetype",
                        "PKCS12", "-keystore", tmp.toString(), "-storepass", new String(PASS)).redirectErrorStream(true).start();
                String out = new String(p.getInputStream().readAllBytes());
                if (p.waitFor() != 0) throw new IOException("keytool: " + out);
                Files.move(tmp, ks, StandardCopyOption.ATOMIC_MOVE);
            }
            KeyStore key = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(ks)) { key.load(in, PASS); }
            // The key store also serves as trust store: its certificate is trusted.
            System.setProperty("javax.net.ssl.trustStore", ks.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(key, PASS);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(key);
            // No X25519: a provider installed later (Robolectric's Conscrypt) cannot make XDH keys for the JDK's TLS.
            if (System.getProperty("jdk.tls.namedGroups") == null) System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1");
            tls = SSLContext.getInstance("TLS"); // Conscrypt's under Robolectric, else the JDK's
            tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            tls.createSSLEngine(); // initialises the JDK's TLS classes before a later-installed provider

            try {
                HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
                server.setHttpsConfigurator(new HttpsConfigurator(tls));
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.createContext("/", StubServers::handle);
                Thread t = new Thread(server::start); // a daemon parent makes the dispatcher a daemon
                t.setDaemon(true);
                t.start();
                t.join();
            } catch (BindException e) {
                System.err.println("stub servers: port 443 taken, using the stub server already listening there");
            }
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("stub servers failed to start", e);
        }
    }

    static Path hostsFile() {
        return Paths.get(System.getProperty("jdk.net.hosts.file", "stubs/hosts"));
    }

    private static void handle(HttpExchange x) throws IOException {
        try {
            String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            String path = x.getRequestURI().getPath();
            String service = SERVICE.getOrDefault(host, "");
            // Image paths are matched before the Host lookup, so a path ending in png, jpg or
            // jpeg, or containing /images/, on any host gets a generated 16 by 9 PNG, whatever
            // file was asked for.
            if (path.matches(".*\\.(png|jpe?g)$") || path.contains("/images/")) image(x, path);
            else if (service.equals("sso")) SignIn.handle(x, path);
            else if (!service.isEmpty()) Apis.handle(x, service, path);
            else send(x, 404, null);
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, null);
        } finally {
            x.close();
        }
    }

    // ---- helpers shared by the stand-ins ----

    static void send(HttpExchange x, int code, Object body) throws IOException {
        if (body == null || code == 204) {
            x.sendResponseHeaders(code, -1);
            return;
        }
        byte[] b = (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type",
                body instanceof String && ((String) body).startsWith("<") ? "text/html; charset=utf-8" : "application/json");
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
    }

    static String body(HttpExchange x) throws IOException {
        return new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static JsonObject jsonBody(HttpExchange x) throws IOException {
        String b = body(x);
        return b.isBlank() ? new JsonObject() : JsonParser.parseString(b).getAsJsonObject();
    }

    /** Form fields of a url-encoded body, or of the query string. */
    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Plain solid-colour PNG; the colour follows the path so different images differ. */
    static void image(HttpExchange x, String path) throws IOException {
        BufferedImage img = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.7f);
        for (int i = 0; i < 16; i++) for (int j = 0; j < 9; j++) img.setRGB(i, j, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        x.getResponseHeaders().set("Content-Type", "image/png");
        x.sendResponseHeaders(200, out.size());
        x.getResponseBody().write(out.toByteArray());
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte v : b) s.append(String.format("%02x", v));
        return s.toString();
    }

    /** A request to the listening stub (whichever JVM owns it), for the test-side calls; returns the status. */
    static int call(String host, String method, String path, String formBody) {
        start();
        try (SSLSocket s = (SSLSocket) tls.getSocketFactory().createSocket("127.0.0.1", 443)) {
            byte[] b = formBody.getBytes(StandardCharsets.UTF_8);
            OutputStream o = s.getOutputStream();
            o.write((method + " " + path + " HTTP/1.1\r\nHost: " + host + "\r\nConnection: close\r\n"
                    + "Content-Type: application/x-www-form-urlencoded\r\nContent-Length: " + b.length + "\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            o.write(b);
            o.flush();
            String status = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
            return Integer.parseInt(status.split(" ")[1]);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
