// Stands in for the sign-in server (OpenID Connect at BuildConfig.URL_API_SSO): device authorization,
// token endpoint (device_code, password and refresh_token grants), userinfo, logout, and the device page
// the QR code opens, where a person signs in to approve a user code. Tokens are HS256 JWTs.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignIn {
    private static final byte[] SECRET = "stub-sign-in-server-secret".getBytes(StandardCharsets.UTF_8);
    private static final long ACCESS_SECONDS = 300, REFRESH_SECONDS = 1800, DEVICE_SECONDS = 600;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Device> DEVICES = new ConcurrentHashMap<>();
    private static final Set<String> ENDED_SESSIONS = ConcurrentHashMap.newKeySet();

    private static final class Device {
        final String deviceCode = token(24), userCode = code(4) + "-" + code(4);
        final long expires = now() + DEVICE_SECONDS;
        volatile String sub;
    }

    /** Approves a user code signed in as the given user, as a person does on the device page. */
    public static boolean approveUserCode(String userCode, String email, String password) {
        return StubServers.call("sso.streaming.example", "POST", "/auth/realms/tvportal/device", "user_code="
                + enc(userCode) + "&username=" + enc(email) + "&password=" + enc(password)) == 200;
    }

    /** A signed access token for a data-file user, e.g. an expired one (negative lifetime) for a test. */
    public static String accessToken(String email, long lifetimeSeconds) {
        return jwt(user("email", email), "Bearer", lifetimeSeconds, token(8));
    }

    static void handle(HttpExchange x, String path) throws IOException {
        String method = x.getRequestMethod();
        if (path.endsWith("/auth/device") && method.equals("POST")) {
            Device d = new Device();
            DEVICES.put(d.deviceCode, d);
            String page = "https://sso.streaming.example/auth/realms/tvportal/device";
            StubServers.send(x, 200, Map.of("device_code", d.deviceCode, "user_code", d.userCode,
                    "verification_uri", page, "verification_uri_complete", page + "?user_code=" + d.userCode,
                    "expires_in", DEVICE_SECONDS, "interval", 5));
        } else if (path.endsWith("/token") && method.equals("POST")) {
            token(x, StubServers.form(StubServers.body(x)));
        } else if (path.endsWith("/userinfo")) {
            JsonObject c = verify(bearer(x), "Bearer");
            JsonObject u = c == null ? null : user("sub", c.get("sub").getAsString());
            if (u == null) StubServers.send(x, 401, Map.of("error", "invalid_token"));
            else StubServers.send(x, 200, Map.of("sub", u.get("sub").getAsString(), "email", u.get("email").getAsString(),
                    "email_verified", true, "name", u.get("name").getAsString(),
                    "preferred_username", u.get("username").getAsString(),
                    "given_name", u.get("name").getAsString().split(" ")[0],
                    "family_name", u.get("name").getAsString().replaceFirst("^\\S+\\s*", "")));
        } else if (path.endsWith("/logout") && method.equals("POST")) {
            JsonObject c = verify(StubServers.form(StubServers.body(x)).get("refresh_token"), "Refresh");
            if (c != null) ENDED_SESSIONS.add(c.get("sid").getAsString());
            StubServers.send(x, c == null ? 400 : 204, c == null ? Map.of("error", "invalid_grant") : null);
        } else if (path.endsWith("/device")) {
            devicePage(x, method.equals("POST") ? StubServers.form(StubServers.body(x))
                    : StubServers.form(x.getRequestURI().getRawQuery()));
        } else {
            StubServers.send(x, 404, null);
        }
    }

    private static void token(HttpExchange x, Map<String, String> f) throws IOException {
        String grant = String.valueOf(f.get("grant_type"));
        JsonObject user = null;
        String sid = token(8);
        if (grant.equals("urn:ietf:params:oauth:grant-type:device_code")) {
            Device d = DEVICES.get(String.valueOf(f.get("device_code")));
            if (d == null || d.expires < now()) {
                StubServers.send(x, 400, error(d == null ? "invalid_grant" : "expired_token", "Device code not valid"));
                return;
            }
            if (d.sub == null) {
                StubServers.send(x, 400, error("authorization_pending", "The authorization request is still pending"));
                return;
            }
            DEVICES.remove(d.deviceCode);
            user = user("sub", d.sub);
        } else if (grant.equals("password")) {
            user = login(f.get("username"), f.get("password"));
            if (user == null) {
                StubServers.send(x, 401, error("invalid_grant", "Invalid user credentials"));
                return;
            }
        } else if (grant.equals("refresh_token")) {
            JsonObject c = verify(f.get("refresh_token"), "Refresh");
            if (c != null) {
                user = user("sub", c.get("sub").getAsString());
                sid = c.get("sid").getAsString();
            }
            if (user == null) {
                StubServers.send(x, 400, error("invalid_grant", "Invalid refresh token"));
                return;
            }
        } else {
            StubServers.send(x, 400, error("unsupported_grant_type", "Unsupported grant_type"));
            return;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("access_token", jwt(user, "Bearer", ACCESS_SECONDS, sid));
        r.put("expires_in", ACCESS_SECONDS);
        r.put("refresh_expires_in", REFRESH_SECONDS);
        r.put("refresh_token", jwt(user, "Refresh", REFRESH_SECONDS, sid));
        r.put("token_type", "Bearer");
        // Unlike OpenID Connect, which requires an aud claim in every ID token, this ID token has
        // none: jwt gives the access, refresh and ID tokens the same claims, and only typ and
        // lifetime differ.
        r.put("id_token", jwt(user, "ID", ACCESS_SECONDS, sid));
        r.put("not-before-policy", 0);
        r.put("session_state", sid);
        r.put("scope", "openid email profile");
        StubServers.send(x, 200, r);
    }

    private static void devicePage(HttpExchange x, Map<String, String> f) throws IOException {
        String code = String.valueOf(f.getOrDefault("user_code", "")).trim().toUpperCase();
        Device d = DEVICES.values().stream().filter(v -> v.userCode.equals(code) && v.expires >= now()).findFirst().orElse(null);
        if (x.getRequestMethod().equals("POST")) {
            JsonObject u = login(f.get("username"), f.get("password"));
            if (d != null && u != null) {
                d.sub = u.get("sub").getAsString();
                StubServers.send(x, 200, "<html><body><p>Device signed in. You may return to your TV.</p></body></html>");
            } else {
                StubServers.send(x, d == null ? 404 : 401, "<html><body><p>"
                        + (d == null ? "Unknown or expired code." : "Invalid e-mail or password.") + "</p></body></html>");
            }
            return;
        }
        StubServers.send(x, 200, "<html><body><form method=\"post\"><p>Code: <input name=\"user_code\" value=\""
                + code.replaceAll("[^A-Z0-9-]", "") + "\"></p><p>E-mail: <input name=\"username\"></p>"
                + "<p>Password: <input name=\"password\" type=\"password\"></p><button>Sign in</button></form></body></html>");
    }

    /** Claims of a valid, unexpired token of the given type from this server, else null. */
    static JsonObject verify(String jwt, String typ) {
        try {
            String[] p = jwt.split("\\.");
            if (p.length != 3 || !java.security.MessageDigest.isEqual(sign(p[0] + "." + p[1]).getBytes(), p[2].getBytes())) return null;
            JsonObject c = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            boolean ok = c.get("typ").getAsString().equals(typ) && c.get("exp").getAsLong() > now()
                    && !ENDED_SESSIONS.contains(c.get("sid").getAsString());
            return ok ? c : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String bearer(HttpExchange x) {
        String h = x.getRequestHeaders().getFirst("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
    }

    private static String jwt(JsonObject user, String typ, long seconds, String sid) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("exp", now() + seconds);
        c.put("iat", now());
        c.put("jti", token(8));
        c.put("iss", "https://sso.media.example/auth/realms/media");
        c.put("sub", user.get("sub").getAsString());
        c.put("typ", typ);
        c.put("azp", "megago-app-android");
        c.put("sid", sid);
        c.put("email", user.get("email").getAsString());
        c.put("name", user.get("name").getAsString());
        c.put("preferred_username", user.get("username").getAsString());
        c.put("resource_access", Map.of("megago-app-android", Map.of("roles", user.has("roles") ? user.get("roles") : List.of())));
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(StubServers.GSON.toJson(c).getBytes(StandardCharsets.UTF_8));
        return head + "." + sign(head);
    }

    private static String sign(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject login(String email, String password) {
        JsonObject u = user("email", email);
        return u != null && u.get("password").getAsString().equals(password) ? u : null;
    }

    private static JsonObject user(String field, String value) {
        for (JsonElement e : Apis.data().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (value != null && u.get(field).getAsString().equalsIgnoreCase(value)) return u;
        }
        return null;
    }

    private static Map<String, String> error(String error, String description) {
        return Map.of("error", error, "error_description", description);
    }

    private static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String code(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append("BCDFGHJKLMNPQRSTVWXZ".charAt(RANDOM.nextInt(20)));
        return s.toString();
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static long now() {
        return java.time.Instant.now().getEpochSecond(); // real time, also where Robolectric fakes System.currentTimeMillis
    }
}
