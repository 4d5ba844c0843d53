/*
 * Persists HTTP cookies across app runs by pairing an in-memory CookieStore, which answers every
 * lookup, with a private SharedPreferences file that mirrors it. add and remove update both. Each
 * cookie is saved as JSON under a key built from its URI, domain, path and name, with its lifetime
 * stored as an absolute expiry time. The constructor rebuilds the in-memory store from that file
 * and drops entries that are expired or unreadable.
 */
package cl.norveno.megago.player;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/** A CookieStore that keeps its cookies in SharedPreferences across app runs. */
public class MediastreamPersistentCookieStore implements CookieStore {
    private static final String PREFS_NAME = "MediastreamCookieStore";
    /**
     * The default in-memory store of a new CookieManager; get, getCookies and getURIs read only
     * this and never the preferences file.
     */
    private final CookieStore store = new CookieManager().getCookieStore();
    private final SharedPreferences preferences;

    public MediastreamPersistentCookieStore(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                HttpCookie cookie = new HttpCookie(json.getString("name"), json.getString("value"));
                cookie.setDomain(json.optString("domain", null));
                cookie.setPath(json.optString("path", null));
                cookie.setSecure(json.optBoolean("secure"));
                cookie.setVersion(json.optInt("version"));
                long expiresAt = json.optLong("expiresAt", -1);
                if (expiresAt >= 0) {
                    // Remaining lifetime in whole seconds, rounded down: an entry expiring 90500
                    // ms from now gets max-age 90, and one with under a second left gets 0 and is
                    // deleted.
                    long maxAge = (expiresAt - System.currentTimeMillis()) / 1000;
                    if (maxAge <= 0) { editor.remove(entry.getKey()); continue; }
                    cookie.setMaxAge(maxAge);
                }
                // Entries saved without a URI are restored with a null one, matching how add
                // received them.
                store.add(json.has("uri") ? URI.create(json.getString("uri")) : null, cookie);
            } catch (JSONException | IllegalArgumentException e) {
                // A missing name, invalid JSON, an illegal cookie name or a malformed URI drops
                // the entry instead of failing the constructor.
                editor.remove(entry.getKey());
            }
        }
        // All removals from the loop are committed together in one asynchronous write.
        editor.apply();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        String key = key(uri, cookie);
        // An already-expired cookie, such as one sent with max-age 0, erases its saved copy
        // instead of being written.
        if (cookie.hasExpired()) {
            preferences.edit().remove(key).apply();
            return;
        }
        try {
            // Max-age in seconds becomes an absolute time in milliseconds, so the constructor can
            // recompute the remaining lifetime at the next start; -1 marks a cookie with no
            // max-age.
            JSONObject json = new JSONObject()
                    .put("name", cookie.getName())
                    .put("value", cookie.getValue())
                    .put("domain", cookie.getDomain())
                    .put("path", cookie.getPath())
                    .put("secure", cookie.getSecure())
                    .put("version", cookie.getVersion())
                    .put("expiresAt", cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
            if (uri != null) { json.put("uri", uri.toString()); }
            preferences.edit().putString(key, json.toString()).apply();
        } catch (JSONException ignored) {
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) { return store.get(uri); }

    @Override
    public List<HttpCookie> getCookies() { return store.getCookies(); }

    @Override
    public List<URI> getURIs() { return store.getURIs(); }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // The saved entry is found only when the uri, domain, path and name equal those used in
        // add.
        preferences.edit().remove(key(uri, cookie)).apply();
        return store.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        // Clears every entry in the MediastreamCookieStore preferences file.
        preferences.edit().clear().apply();
        return store.removeAll();
    }

    private static String key(URI uri, HttpCookie cookie) {
        // A null uri becomes the text null in the key, so add and remove still build the same key
        // for it.
        return uri + "|" + cookie.getDomain() + "|" + cookie.getPath() + "|" + cookie.getName();
    }
}
