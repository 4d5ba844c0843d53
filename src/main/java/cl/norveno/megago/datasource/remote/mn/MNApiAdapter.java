/*
 * Registers the signed-in user and the device's push token with the notify API. Both public calls
 * build their request body first, then wait for TokenManager to supply a fresh access token, and
 * send the request only when that succeeded; otherwise they report onUnAuthenticated. Every
 * response goes through MNCallback, which maps status codes to the ResultProcess4 outcomes. A null
 * resultProcess is allowed: the request is still sent and its result dropped.
 */
package cl.norveno.megago.datasource.remote.mn;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import cl.norveno.megago.datasource.remote.MegaGOServiceAdapter;
import cl.norveno.megago.datasource.remote.ResultProcess4;
import cl.norveno.megago.datasource.remote.sso.UserInfo;
import cl.norveno.megago.model.mn.MNDevices;
import cl.norveno.megago.model.mn.MNUser;
import cl.norveno.megago.oauth2.TokenManager;
import cl.norveno.megago.ottlib.BuildConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The notify API: creates the user and registers the device's push token.
 */
public class MNApiAdapter extends MegaGOServiceAdapter {
    private static final String TAG = "MNApiAdapter";
    /**
     * Built lazily by getApiService on the notify base URL and shared by both calls;
     * synchronization keeps it to a single instance.
     */
    private static MNApi API_SERVICE;

    interface MNApi {
        @POST("users")
        Call<MNUser> createUser(@Header("Authorization") String authorization, @Body Map<String, String> user);

        @POST("users/{id}/devices")
        Call<MNDevices> createDevice(@Header("Authorization") String authorization, @Path("id") String userId,
                                     @Body Map<String, String> device);
    }

    static synchronized MNApi getApiService(Context context) {
        if (API_SERVICE == null) {
            API_SERVICE = createService(context, BuildConfig.URL_API_NOTIFY, MNApi.class);
        }
        return API_SERVICE;
    }

    /**
     * The user's sub, email and name from the sign-in server become the uid, email and name fields
     * of the new notify user.
     */
    public static void createMNUser(Context context, UserInfo userInfo, ResultProcess4<Context, MNUser> resultProcess) {
        Map<String, String> body = new HashMap<>();
        body.put("uid", userInfo.getSub());
        body.put("email", userInfo.getEmail());
        body.put("name", userInfo.getName());
        TokenManager.INSTANCE.performActionWithFreshTokens(context, (accessToken, ok) -> {
            if (!ok) {
                if (resultProcess != null) resultProcess.onUnAuthenticated(context);
                return;
            }
            getApiService(context).createUser("Bearer " + accessToken, body).enqueue(new MNCallback<>(context, resultProcess));
        });
    }

    /**
     * Registers token under the user id that mnUser.get_id() returns; the platform is sent as the
     * fixed value androidtv.
     */
    public static void createMNUserDeviceToken(Context context, MNUser mnUser, String token, ResultProcess4<Context, MNDevices> resultProcess) {
        Map<String, String> body = new HashMap<>();
        body.put("token", token);
        body.put("platform", "androidtv");
        TokenManager.INSTANCE.performActionWithFreshTokens(context, (accessToken, ok) -> {
            if (!ok) {
                if (resultProcess != null) resultProcess.onUnAuthenticated(context);
                return;
            }
            getApiService(context).createDevice("Bearer " + accessToken, mnUser.get_id(), body).enqueue(new MNCallback<>(context, resultProcess));
        });
    }

    /**
     * 200/201 pass the body on, 401 is unauthenticated, any other code an error.
     */
    private static class MNCallback<T> implements Callback<T> {
        private final Context context;
        private final ResultProcess4<Context, T> resultProcess;

        MNCallback(Context context, ResultProcess4<Context, T> resultProcess) {
            this.context = context;
            this.resultProcess = resultProcess;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Without a callback the response is ignored; onFailure repeats the null check for the
            // same reason.
            if (resultProcess == null) return;
            int code = response.code();
            // 201 is accepted as well, since a POST that creates a resource may answer with it;
            // for example 204 or 409 falls through to onCompleteError with that code.
            if (code == 200 || code == 201) {
                resultProcess.onComplete(context, response.body());
            } else if (code == 401) {
                resultProcess.onUnAuthenticated(context);
            } else {
                resultProcess.onCompleteError(context, code);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Log.e(TAG, "onFailure " + t.getMessage(), t);
            if (resultProcess != null) resultProcess.onCallFailure(context, t);
        }
    }
}
