/*
 * Talks to the sign-in server for each step of the session. device starts the device flow, and
 * tokenByDevice polls once per call with the returned device code. token and refreshToken share
 * requestToken and differ only in the grant fields they send. loadUserInfo waits for TokenManager
 * to supply a fresh access token before calling userinfo, and logout ends the server session
 * without reporting back. All of them use one lazily built Retrofit service, and errorBody and
 * string read OAuth error answers without throwing.
 */
package cl.norveno.megago.datasource.remote.sso;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import cl.norveno.megago.datasource.remote.MegaGOServiceAdapter;
import cl.norveno.megago.datasource.remote.ResultProcess4;
import cl.norveno.megago.datasource.remote.Resultproces7Abstract;
import cl.norveno.megago.oauth2.TokenManager;
import cl.norveno.megago.ottlib.BuildConfig;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The sign-in server (OAuth 2 / OpenID Connect at BuildConfig.URL_API_SSO): device flow, password
 * grant, refresh, userinfo and logout.
 */
public class IDPAdapter extends MegaGOServiceAdapter {
    private static final String TAG = "IDPAdapter";
    /**
     * Sent as client_id with every grant, device request and logout; it is also the JSON key under
     * which MegaGOAuthzUser reads this client's roles.
     */
    public static final String CLIENT_ID = "megago-app-android";
    private static IDPApi API_SERVICE;

    interface IDPApi {
        @FormUrlEncoded
        @POST("protocol/openid-connect/auth/device")
        Call<IDPDeviceInfo> device(@Field("client_id") String clientId);

        /**
         * Every grant posts to this one endpoint as a form; the grant_type in fields decides which
         * flow the server runs.
         */
        @FormUrlEncoded
        @POST("protocol/openid-connect/token")
        Call<AccessToken> token(@FieldMap Map<String, String> fields);

        @GET("protocol/openid-connect/userinfo")
        Call<UserInfo> userInfo(@Header("Authorization") String authorization);

        @FormUrlEncoded
        @POST("protocol/openid-connect/logout")
        Call<Void> logout(@Field("client_id") String clientId, @Field("refresh_token") String refreshToken);
    }

    static synchronized IDPApi getApiService(Context context) {
        if (API_SERVICE == null) {
            API_SERVICE = createService(context, BuildConfig.URL_API_SSO, IDPApi.class);
        }
        return API_SERVICE;
    }

    /**
     * Starts the device flow. Any failure completes with null.
     */
    public static void device(Context context, ResultProcess4<Context, IDPDeviceInfo> resultProcess) {
        // client_id is the only form field sent; the answer carries the device and user codes and
        // the polling interval.
        getApiService(context).device(CLIENT_ID).enqueue(new Callback<IDPDeviceInfo>() {
            @Override
            public void onResponse(Call<IDPDeviceInfo> call, Response<IDPDeviceInfo> response) {
                if (response.code() != 200) Log.e(TAG, "device status " + response.code());
                resultProcess.onComplete(context, response.code() == 200 ? response.body() : null);
            }

            @Override
            public void onFailure(Call<IDPDeviceInfo> call, Throwable t) {
                Log.e(TAG, "device onFailure " + t.getMessage(), t);
                resultProcess.onComplete(context, null);
            }
        });
    }

    /**
     * Polls the token endpoint once for deviceCode; an OAuth error (authorization_pending ...) goes
     * to onCompleteError with its error code and description.
     */
    public static void tokenByDevice(Context context, String deviceCode, Resultproces7Abstract<Context, AccessToken> resultProcess) {
        Map<String, String> fields = new HashMap<>();
        fields.put("grant_type", "urn:ietf:params:oauth:grant-type:device_code");
        fields.put("device_code", deviceCode);
        fields.put("client_id", CLIENT_ID);
        getApiService(context).token(fields).enqueue(new Callback<AccessToken>() {
            @Override
            public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                // Any status other than 200 is decoded as an OAuth error answer; if the body is
                // missing or is not JSON, both error and message arrive as empty strings.
                if (response.code() == 200) {
                    resultProcess.onComplete(context, response.body());
                } else {
                    JsonObject error = errorBody(response.errorBody());
                    resultProcess.onCompleteError(context, response.code(), string(error, "error"),
                            string(error, "error_description"));
                }
            }

            @Override
            public void onFailure(Call<AccessToken> call, Throwable t) {
                // A transport failure goes straight to onCallFailure and, unlike requestToken, is
                // not logged here.
                resultProcess.onCallFailure(context, t);
            }
        });
    }

    /**
     * Password grant; wrong credentials (400/401) are onUnAuthenticated.
     */
    public static void token(Context context, String username, String password, ResultProcess4<Context, AccessToken> resultProcess) {
        Map<String, String> fields = new HashMap<>();
        fields.put("grant_type", "password");
        fields.put("username", username);
        fields.put("password", password);
        fields.put("client_id", CLIENT_ID);
        // Asks for the openid scope so the answer can also carry an ID token, which AccessToken
        // keeps in idToken.
        fields.put("scope", "openid");
        requestToken(context, fields, resultProcess);
    }

    /**
     * Refresh grant; a refused refresh token (400/401) is onUnAuthenticated.
     */
    public static void refreshToken(Context context, String refreshToken, ResultProcess4<Context, AccessToken> resultProcess) {
        Map<String, String> fields = new HashMap<>();
        fields.put("grant_type", "refresh_token");
        fields.put("refresh_token", refreshToken);
        fields.put("client_id", CLIENT_ID);
        requestToken(context, fields, resultProcess);
    }

    private static void requestToken(Context context, Map<String, String> fields, ResultProcess4<Context, AccessToken> resultProcess) {
        getApiService(context).token(fields).enqueue(new Callback<AccessToken>() {
            @Override
            public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                // 200 completes with the token; 400 and 401, which OAuth uses for refused grants,
                // log the error code and become onUnAuthenticated; anything else, for example 500,
                // goes to onCompleteError with the status.
                int code = response.code();
                if (code == 200) {
                    resultProcess.onComplete(context, response.body());
                } else if (code == 400 || code == 401) {
                    Log.w(TAG, "token refused: " + string(errorBody(response.errorBody()), "error"));
                    resultProcess.onUnAuthenticated(context);
                } else {
                    resultProcess.onCompleteError(context, code);
                }
            }

            @Override
            public void onFailure(Call<AccessToken> call, Throwable t) {
                Log.e(TAG, "token onFailure " + t.getMessage(), t);
                resultProcess.onCallFailure(context, t);
            }
        });
    }

    /**
     * The signed-in user's info, with a fresh access token.
     */
    public static void loadUserInfo(Context context, ResultProcess4<Context, UserInfo> resultProcess) {
        // Without a usable token the userinfo request is not sent at all.
        TokenManager.INSTANCE.performActionWithFreshTokens(context, (accessToken, ok) -> {
            if (!ok) {
                resultProcess.onUnAuthenticated(context);
                return;
            }
            getApiService(context).userInfo("Bearer " + accessToken).enqueue(new Callback<UserInfo>() {
                @Override
                public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                    int code = response.code();
                    if (code == 200) {
                        resultProcess.onComplete(context, response.body());
                    } else if (code == 401) {
                        resultProcess.onUnAuthenticated(context);
                    } else {
                        resultProcess.onCompleteError(context, code);
                    }
                }

                @Override
                public void onFailure(Call<UserInfo> call, Throwable t) {
                    Log.e(TAG, "userinfo onFailure " + t.getMessage(), t);
                    resultProcess.onCallFailure(context, t);
                }
            });
        });
    }

    /**
     * Ends the server session of refreshToken; the outcome is only logged.
     */
    public static void logout(Context context, String refreshToken) {
        // Posts the refresh token with the client id; both callbacks only log, so nothing is
        // reported to the caller.
        getApiService(context).logout(CLIENT_ID, refreshToken).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.d(TAG, "logout status " + response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.w(TAG, "logout onFailure " + t.getMessage());
            }
        });
    }

    /**
     * Reads the raw error body once (ResponseBody.string consumes it) and parses it as a JSON
     * object; a null body, a JSON null, or any read or parse exception yields an empty object, so
     * callers can query it without null checks.
     */
    private static JsonObject errorBody(ResponseBody body) {
        try {
            JsonObject json = body != null ? new Gson().fromJson(body.string(), JsonObject.class) : null;
            return json != null ? json : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    /**
     * Returns the value as text only when the key exists and holds a primitive; for example
     * {"error":"invalid_grant"} gives invalid_grant for "error", while a missing key or a nested
     * object gives "".
     */
    private static String string(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : "";
    }
}
