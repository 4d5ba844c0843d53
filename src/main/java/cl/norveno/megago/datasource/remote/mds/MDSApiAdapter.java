/*
 * Fetches a player token for one media item from the player API. getPlayerToken checks the media
 * id first, then asks TokenManager for a fresh access token, and only then sends the request on
 * the shared Retrofit service. Each path ends in a single onComplete call carrying the token or
 * null; none of the ResultProcess6Fail outcomes is used, so callers must treat null as the only
 * error signal.
 */
package cl.norveno.megago.datasource.remote.mds;

import android.content.Context;
import android.util.Log;

import cl.norveno.megago.datasource.remote.MegaGOServiceAdapter;
import cl.norveno.megago.datasource.remote.ResultProcess4;
import cl.norveno.megago.model.mds.MDSToken;
import cl.norveno.megago.model.ott.MediaContent;
import cl.norveno.megago.oauth2.TokenManager;
import cl.norveno.megago.ottlib.BuildConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The player API: a player token for a VOD or live media. Any failure completes with a null token,
 * which PlayerViewModel reports as "No links found".
 */
public class MDSApiAdapter extends MegaGOServiceAdapter {
    private static final String TAG = "MDSApiAdapter";
    /**
     * Built on first use by getApiService and reused for every later call; the method is
     * synchronized on the class so two threads cannot build two clients.
     */
    private static MDSApi API_SERVICE;

    interface MDSApi {
        @GET("token")
        Call<MDSToken> getToken(@Header("Authorization") String authorization, @Query("type") String type,
                                @Query("id") String mediaId);
    }

    static synchronized MDSApi getApiService(Context context) {
        if (API_SERVICE == null) {
            API_SERVICE = createService(context, BuildConfig.URL_API_MDS, MDSApi.class);
        }
        return API_SERVICE;
    }

    public static void getPlayerToken(Context context, MediaContent mediaContent, MediaContent.MediaType mediaType,
                                      ResultProcess4<Context, MDSToken> resultProcess) {
        // With no media or no id, completes at once with null, without requesting a token or
        // touching the network.
        if (mediaContent == null || mediaContent.idMedia == null) {
            resultProcess.onComplete(context, null);
            return;
        }
        // LIVE maps to "live"; any other type, null included, is requested as "vod".
        String type = mediaType == MediaContent.MediaType.LIVE ? "live" : "vod";
        TokenManager.INSTANCE.performActionWithFreshTokens(context, (accessToken, ok) -> {
            if (!ok) {
                resultProcess.onComplete(context, null);
                return;
            }
            getApiService(context).getToken("Bearer " + accessToken, type, mediaContent.idMedia)
                    .enqueue(new Callback<MDSToken>() {
                        @Override
                        public void onResponse(Call<MDSToken> call, Response<MDSToken> response) {
                            // Only 200 counts as success; for example a 201 or 204 is logged and
                            // completes with null like any other status.
                            if (response.code() != 200) {
                                Log.e(TAG, "getPlayerToken status " + response.code());
                            }
                            resultProcess.onComplete(context, response.code() == 200 ? response.body() : null);
                        }

                        @Override
                        public void onFailure(Call<MDSToken> call, Throwable t) {
                            Log.e(TAG, "onFailure " + t.getMessage(), t);
                            resultProcess.onComplete(context, null);
                        }
                    });
        });
    }
}
