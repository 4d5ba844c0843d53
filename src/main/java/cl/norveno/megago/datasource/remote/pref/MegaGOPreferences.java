/*
 * Wraps one private SharedPreferences file behind a process-wide singleton. Writes use apply, so
 * they return before the value reaches disk while later reads in the same process already see it.
 * The token response is kept under a single key as JSON and is read, replaced or removed as a
 * whole.
 */
package cl.norveno.megago.datasource.remote.pref;

import android.content.Context;
import android.content.SharedPreferences;

import cl.norveno.megago.oauth2.TokenResponse;

import com.google.gson.Gson;

/**
 * The app's stored settings and session values (one SharedPreferences file). Objects, the token
 * response among them, are stored as JSON.
 */
public class MegaGOPreferences {
    private static final String PREFS_NAME = "MegaGOPreferences";
    private static final String KEY_TOKEN_RESPONSE = "prefTokenResponse";

    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static MegaGOPreferences INSTANCE;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private MegaGOPreferences(Context context) {
        // Uses the application context so the singleton does not keep an Activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized MegaGOPreferences getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MegaGOPreferences(context);
        }
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void storePrefData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void storePrefData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void storePrefData(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Serializes value with Gson and stores the JSON text through the String overload; for example
     * an object whose field a is 1 is stored as {"a":1}.
     */
    public void storePrefData(String key, Object value) {
        storePrefData(key, gson.toJson(value));
    }

    /**
     * Never null: with nothing stored, every field of the answer is null.
     */
    public TokenResponse readTokenResponse() {
        return gson.fromJson(preferences.getString(KEY_TOKEN_RESPONSE, "{}"), TokenResponse.class);
    }

    public void storeTokenResponse(TokenResponse tokenResponse) {
        storePrefData(KEY_TOKEN_RESPONSE, gson.toJson(tokenResponse));
    }

    public void clearTokenResponse() {
        preferences.edit().remove(KEY_TOKEN_RESPONSE).apply();
    }
}
