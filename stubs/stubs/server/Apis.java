// Stands in for the catalogue API (OTT), the payments API (MS, answers unpaid), the notify API (MN)
// and the player API (MDS: player token, media-info JSON, HLS stream), serving data.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public final class Apis {
    private static JsonObject data;
    private static final Map<String, JsonObject> SERIES = new LinkedHashMap<>(), VODS = new HashMap<>(),
            LIVES = new HashMap<>(), SUBSCRIBERS = new ConcurrentHashMap<>(), MN_USERS = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> SUBSCRIPTIONS = new ConcurrentHashMap<>();
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet(), MN_DEVICES = ConcurrentHashMap.newKeySet();
    private static final Map<String, String> PLAYER_TOKENS = new ConcurrentHashMap<>();

    /** Test-side only: gives the subscriber (the sign-in "sub") a paid subscription. */
    public static boolean makePaid(String uid) {
        return StubServers.call("api-pay.provider.example", "POST", "/stub/paid/" + uid, "") == 204;
    }

    /** Test-side only: whether the notify API holds a device with [token] for the user (the sign-in "sub"). */
    public static boolean holdsDevice(String uid, String token) {
        return StubServers.call("api-notify.media.example", "POST", "/stub/devices",
                "uid=" + uid + "&token=" + URLEncoder.encode(token, StandardCharsets.UTF_8)) == 204;
    }

    static synchronized JsonObject data() {
        if (data != null) return data;
        try (InputStream in = Files.newInputStream(StubServers.hostsFile().resolveSibling("stubs/server/data.json"))) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stub data.json not found", e);
        }
        JsonArray series = data.getAsJsonArray("series"), lives = data.getAsJsonArray("lives");
        for (int n = 0; n < series.size(); n++) {
            JsonObject serie = item(series.get(n).getAsJsonObject(), n), full = serie.deepCopy(), brief = serie.deepCopy();
            JsonArray seasons = full.getAsJsonArray("seasons");
            brief.remove("seasons");
            brief.addProperty("favorite", false);
            JsonObject withSeasons = brief.deepCopy();
            withSeasons.add("seasons", new JsonArray());
            for (int i = 0; i < seasons.size(); i++) {
                JsonObject season = seasons.get(i).getAsJsonObject();
                season.addProperty("order", i + 1); // seasons count from 1, episodes from 0
                JsonObject ref = new JsonObject();
                ref.addProperty("name", season.get("name").getAsString());
                ref.addProperty("order", i + 1);
                withSeasons.getAsJsonArray("seasons").add(ref);
                JsonArray vods = season.getAsJsonArray("vods");
                for (int j = 0; j < vods.size(); j++) {
                    JsonObject e = item(vods.get(j).getAsJsonObject(), j);
                    e.add("season", ref);
                    e.addProperty("serieId", serie.get("_id").getAsString());
                    vods.set(j, e);
                    JsonObject alone = e.deepCopy();
                    alone.add("serie", withSeasons);
                    VODS.put(e.get("_id").getAsString(), alone);
                }
            }
            SERIES.put(serie.get("_id").getAsString(), brief);
            full.addProperty("favorite", false);
            SERIES.put("full:" + serie.get("_id").getAsString(), full);
        }
        for (int n = 0; n < lives.size(); n++) {
            JsonObject live = item(lives.get(n).getAsJsonObject(), n);
            live.addProperty("onAir", true);
            LIVES.put(id(live), live);
        }
        return data;
    }

    /** An item as the API sends it: order, player media id, status and image URLs added. */
    private static JsonObject item(JsonObject o, int order) {
        JsonObject r = o.deepCopy();
        String id = id(o);
        r.addProperty("order", order);
        if (!r.has("name")) r.addProperty("name", r.get("title").getAsString());
        if (!r.has("idMedia")) r.addProperty("idMedia", "md-" + id);
        if (!r.has("pay")) r.addProperty("pay", false);
        r.addProperty("status", "ACTIVE");
        JsonObject img = new JsonObject();
        for (String k : new String[]{"poster", "hero", "logo", "thumbnail"})
            img.addProperty(k, "https://img.ott-cdn.example/ott/images/" + id + "/" + k + ".png");
        r.add("imagesSite", img);
        r.add("imagesMobile", img);
        r.add("imagesTV", img);
        return r;
    }

    private static String id(JsonElement e) {
        return e.getAsJsonObject().get("_id").getAsString();
    }

    static void handle(HttpExchange x, String service, String path) throws IOException {
        data();
        boolean get = x.getRequestMethod().equals("GET");
        if (service.equals("mds") && (path.startsWith("/video/") || path.startsWith("/live-stream/"))) {
            media(x, path);
            return;
        }
        if (service.equals("ms") && path.startsWith("/stub/paid/")) {
            // The test-side call of makePaid; the app never calls this.
            PAID.add(path.substring(11));
            StubServers.send(x, 204, null);
            return;
        }
        if (service.equals("mn") && path.equals("/stub/devices")) {
            // The test-side call of holdsDevice; the app never calls this.
            Map<String, String> f = StubServers.form(StubServers.body(x));
            StubServers.send(x, MN_DEVICES.contains("mn-" + f.get("uid") + "/" + f.get("token")) ? 204 : 404, null);
            return;
        }
        JsonObject claims = SignIn.verify(SignIn.bearer(x), "Bearer");
        if (claims == null) {
            StubServers.send(x, 401, Map.of("error", "invalid_token"));
            return;
        }
        String p = path.replaceFirst("^/(\\w+/)?api/v\\d+/", "");
        String[] s = p.split("/");
        if (service.equals("ott") && get) {
            if (p.equals("playlists")) {
                boolean only = "true".equals(StubServers.form(x.getRequestURI().getRawQuery()).get("onlyHighlighted"));
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("playlists")) {
                    JsonObject pl = e.getAsJsonObject().deepCopy();
                    if (only && !(pl.has("isHighlighted") && pl.get("isHighlighted").getAsBoolean())) continue;
                    pl.addProperty("name", pl.get("title").getAsString());
                    pl.addProperty("order", out.size());
                    JsonArray content = new JsonArray();
                    for (JsonElement c : pl.getAsJsonArray("content")) {
                        String cid = c.getAsString();
                        content.add(SERIES.containsKey(cid) ? SERIES.get(cid) : VODS.containsKey(cid) ? VODS.get(cid) : LIVES.get(cid));
                    }
                    pl.add("content", content);
                    out.add(pl);
                }
                StubServers.send(x, 200, out);
            } else if (p.equals("series")) {
                StubServers.send(x, 200, SERIES.entrySet().stream().filter(e -> !e.getKey().startsWith("full:"))
                        .map(Map.Entry::getValue).toArray());
            } else if (s.length == 2 && s[0].equals("series")) {
                JsonObject serie = SERIES.get("full:" + s[1]);
                StubServers.send(x, serie == null ? 404 : 200, serie);
            } else if (p.equals("categories") || p.equals("avatars")) {
                StubServers.send(x, 200, data.get(p));
            } else if (s.length == 2 && (s[0].equals("vods") || s[0].equals("lives"))) {
                JsonObject item = (s[0].equals("vods") ? VODS : LIVES).get(s[1]);
                StubServers.send(x, item == null ? 204 : 200, item);
            } else {
                StubServers.send(x, 404, null);
            }
        } else if (service.equals("ms")) {
            payments(x, p, s);
        } else if (service.equals("mn") && x.getRequestMethod().equals("POST")) {
            JsonObject b = StubServers.jsonBody(x);
            if (p.equals("users")) {
                JsonObject u = MN_USERS.computeIfAbsent(b.get("uid").getAsString(), k -> {
                    b.addProperty("_id", "mn-" + k);
                    return b;
                });
                StubServers.send(x, 201, u);
            } else if (s.length == 3 && s[0].equals("users") && s[2].equals("devices")
                    && MN_USERS.values().stream().anyMatch(u -> u.get("_id").getAsString().equals(s[1]))) {
                MN_DEVICES.add(s[1] + "/" + b.get("token").getAsString());
                b.addProperty("_id", "dev-" + Integer.toHexString(b.get("token").getAsString().hashCode()));
                StubServers.send(x, 201, b);
            } else {
                StubServers.send(x, 404, null);
            }
        } else if (service.equals("mds") && p.equals("token") && get) {
            Map<String, String> q = StubServers.form(x.getRequestURI().getRawQuery());
            String media = q.get("id");
            Collection<JsonObject> items = "live".equals(q.get("type")) ? LIVES.values() : VODS.values();
            if (items.stream().noneMatch(i -> i.get("idMedia").getAsString().equals(media))) {
                StubServers.send(x, 404, null);
                return;
            }
            String token = UUID.randomUUID().toString();
            PLAYER_TOKENS.put(token, media);
            StubServers.send(x, 200, Map.of("access_token", token, "expires_in", 3600));
        } else {
            StubServers.send(x, 404, null);
        }
    }

    private static void payments(HttpExchange x, String p, String[] s) throws IOException {
        boolean post = x.getRequestMethod().equals("POST");
        if (p.equals("subscribers") && post) {
            JsonObject b = StubServers.jsonBody(x);
            String uid = b.get("uid").getAsString();
            b.addProperty("idp_id", "sso");
            b.addProperty("external_customer_id", "cus-" + uid);
            StubServers.send(x, 201, SUBSCRIBERS.computeIfAbsent(uid, k -> b));
        } else if (s.length == 2 && s[0].equals("subscribers") && !post) {
            JsonObject sub = SUBSCRIBERS.get(s[1]);
            StubServers.send(x, sub == null ? 204 : 200, sub);
        } else if (s.length == 3 && s[0].equals("subscribers") && s[2].equals("subscriptions")) {
            List<JsonObject> list = SUBSCRIPTIONS.computeIfAbsent(s[1], k -> new ArrayList<>());
            if (post) {
                JsonObject b = StubServers.jsonBody(x);
                b.addProperty("subscription_id", "sus-" + s[1] + "-" + (list.size() + 1));
                b.addProperty("paid", false);
                b.addProperty("status", "PENDING_PAYMENT");
                list.add(b);
                StubServers.send(x, 201, b);
                return;
            }
            JsonArray out = new JsonArray();
            if (SUBSCRIBERS.containsKey(s[1])) {
                JsonObject free = new JsonObject();
                free.addProperty("subscription_id", "sus-" + s[1] + "-0");
                free.addProperty("plan_id", PAID.contains(s[1]) ? "premium" : "free");
                free.addProperty("paid", PAID.contains(s[1]));
                out.add(free);
            }
            list.forEach(out::add);
            StubServers.send(x, 200, out);
        } else if (s.length == 2 && s[0].equals("idps") && !post) {
            JsonElement idp = null;
            for (JsonElement e : data.getAsJsonArray("idps")) if (id(e).equals(s[1])) idp = e;
            StubServers.send(x, idp == null ? 204 : 200, idp);
        } else if (p.equals("plans") && !post) {
            StubServers.send(x, 200, data.get("plans"));
        } else {
            StubServers.send(x, 404, null);
        }
    }

    /** Media info JSON, and an HLS stream (playlist of MPEG-TS segments without media) for a valid player token. */
    private static void media(HttpExchange x, String path) throws IOException {
        String kind = path.startsWith("/video/") ? "vod" : "live";
        String file = path.substring(path.indexOf('/', 1) + 1);
        String media = file.replaceFirst("[./].*$", "");
        boolean known = (kind.equals("live") ? LIVES : VODS).values().stream()
                .anyMatch(i -> i.get("idMedia").getAsString().equals(media));
        if (!known) {
            StubServers.send(x, 404, null);
        } else if (file.endsWith(".json")) {
            StubServers.send(x, 200, Map.of("account", "stub-account", "MDSTRMUID", "uid-" + media,
                    "MDSTRMSID", "sid-" + media, "MDSTRMPID", "pid-" + media));
        } else if (file.endsWith(".m3u8")) {
            String token = StubServers.form(x.getRequestURI().getRawQuery()).get("access_token");
            if (!media.equals(PLAYER_TOKENS.get(String.valueOf(token)))) {
                StubServers.send(x, 403, null);
                return;
            }
            StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < 3; i++) m.append("#EXTINF:10.0,\n").append(media).append("/").append(i).append(".ts\n");
            if (kind.equals("vod")) m.append("#EXT-X-ENDLIST\n");
            byte[] b = m.toString().getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", "application/vnd.apple.mpegurl");
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
        } else if (file.endsWith(".ts")) {
            byte[] ts = new byte[188 * 8];
            Arrays.fill(ts, (byte) 0xFF);
            for (int i = 0; i < ts.length; i += 188) {
                ts[i] = 0x47;
                ts[i + 1] = 0x1F;
                ts[i + 2] = (byte) 0xFF;
                ts[i + 3] = 0x10;
            }
            // A program table (PAT) and a program map (PMT) with no streams: a valid segment without media.
            section(ts, 0, 0, new byte[]{0x00, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01, (byte) 0xF0, 0x00});
            section(ts, 188, 0x1000, new byte[]{0x02, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xF0, 0x00});
            x.getResponseHeaders().set("Content-Type", "video/mp2t");
            x.sendResponseHeaders(200, ts.length);
            x.getResponseBody().write(ts);
        } else {
            StubServers.send(x, 404, null);
        }
    }

    /** Writes a PSI section into the TS packet at [at] on [pid], followed by its MPEG-2 CRC. */
    private static void section(byte[] ts, int at, int pid, byte[] s) {
        ts[at + 1] = (byte) (0x40 | pid >> 8);
        ts[at + 2] = (byte) pid;
        ts[at + 4] = 0;
        System.arraycopy(s, 0, ts, at + 5, s.length);
        int crc = -1;
        for (byte b : s) {
            crc ^= (b & 0xFF) << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int k = 0; k < 4; k++) ts[at + 5 + s.length + k] = (byte) (crc >>> 24 - 8 * k);
    }
}
