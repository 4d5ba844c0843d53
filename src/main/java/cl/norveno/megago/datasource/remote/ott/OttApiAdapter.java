/*
 * Wraps a Retrofit client for the OTT REST API in static helpers that fetch playlists, series, a
 * single series with its seasons, categories, avatars and single VOD or live items. Each request
 * first asks TokenManager for a fresh access token, sends it as a Bearer header and reports
 * through a result-process callback: 200 goes to onComplete, 401 to onUnAuthenticated, other codes
 * to onCompleteError and transport failures to onCallFailure. Higher-level helpers build on these:
 * loadFavorite filters the series cached in MegaGOApplication, while defineMediaBySerie and
 * loadSerieInLinkedList link a series' episodes into a previous/next chain and pick the episode to
 * play, defineMediaBySerie also drawing on Firestore viewing history. All requests share one
 * lazily created OttApi instance held in a static field.
 */
package cl.norveno.megago.datasource.remote.ott;

import android.content.Context;
import android.util.Log;

import cl.norveno.megago.application.MegaGOApplication;
import cl.norveno.megago.datasource.remote.MegaGOServiceAdapter;
import cl.norveno.megago.datasource.remote.NetworkConnectionInterceptor;
import cl.norveno.megago.datasource.remote.ResultProcess;
import cl.norveno.megago.datasource.remote.ResultProcess1From4;
import cl.norveno.megago.datasource.remote.ResultProcess4;
import cl.norveno.megago.datasource.remote.Resultproces4Abstract;
import cl.norveno.megago.datasource.remote.Resultproces6Abstract;
import cl.norveno.megago.datasource.remote.firebase.FirestoreAdapter;
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences;
import cl.norveno.megago.datasource.remote.sso.UserInfo;
import cl.norveno.megago.model.ott.Avatar;
import cl.norveno.megago.model.ott.Category;
import cl.norveno.megago.model.ott.MediaContent;
import cl.norveno.megago.model.ott.MediaContentNext;
import cl.norveno.megago.model.ott.PlayList;
import cl.norveno.megago.model.ott.Season;
import cl.norveno.megago.model.ott.Serie;
import cl.norveno.megago.model.ott.SerieSeasons;
import cl.norveno.megago.model.ott.VOD;
import cl.norveno.megago.model.user.Profile;
import cl.norveno.megago.model.user.ProfileSerie;
import cl.norveno.megago.oauth2.TokenManager;
import cl.norveno.megago.player.MGOMDSPlayerConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stateless apart from the shared OttApi instance; every public method is static and asynchronous,
 * so results arrive only through the callback object passed in, never as a return value.
 */
public class OttApiAdapter extends MegaGOServiceAdapter {
    private static final String TAG = "OttApiAdapter";
    /**
     * Cached Retrofit service, created on the first getApiService call and reused by every later
     * request for the life of the process.
     */
    private static OttApi API_SERVICE;

    /**
     * Returns the shared OttApi, building it on first use with an OkHttp client that carries a
     * NetworkConnectionInterceptor and 30-second connect, read and write timeouts. A new
     * OkHttpClient.Builder is assembled on every call, but it is only turned into a client when
     * API_SERVICE is still null.
     */
    public static OttApi getApiService(Context context) {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The interceptor keeps the context given on the first call; later callers reuse the
        // cached service, so their context never reaches it.
        httpClient.addInterceptor(new NetworkConnectionInterceptor(context));
        // 30000 ms is 30 seconds; the same limit applies to connecting, reading and writing, so a
        // stalled response fails after 30 s of inactivity and arrives through onFailure.
        httpClient.connectTimeout(30000, TimeUnit.MILLISECONDS);
        httpClient.readTimeout(30000, TimeUnit.MILLISECONDS);
        httpClient.writeTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient client = new OkHttpClient();

        // Lazy initialisation: the check and the assignment below are not synchronised, so the
        // first caller to get here decides the client configuration for everyone.
        if (API_SERVICE == null) {

            Retrofit restAdapter = new Retrofit.Builder()

                    .baseUrl("https://api.ott-service.example/ott/api/v1/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            // Retrofit generates the OttApi implementation from the interface's annotations;
            // relative endpoint paths resolve against the base URL, which ends in a slash so the
            // last path segment is kept.
            API_SERVICE = restAdapter.create(OttApi.class);
        }

        return API_SERVICE;
    }


    /**
     * Fetches all playlists. The flow, shared by most loaders here, is: fresh token, Bearer
     * header, enqueue, then map the HTTP status onto the callback. Every callback is guarded by a
     * null check, so passing a null resultProcess fires the request and discards the outcome.
     */
    public static void loadPlayLists(Context context, ResultProcess4<Context, List<PlayList>> resultProcess) {
        // Without a TokenManager no token can be obtained, so the else branch reports the caller
        // as unauthenticated instead of sending a request.
        if (TokenManager.INSTANCE != null)

        {
            // The lambda receives the token and a flag; only when the flag is true is a request
            // built, otherwise the caller hears onUnAuthenticated and nothing goes over the
            // network.
            TokenManager.INSTANCE.performActionWithFreshTokens(context, (accessToken, authorized) -> {
                if (!authorized) {
                    if (resultProcess != null) {
                        resultProcess.onUnAuthenticated(context);
                    }
                    return;
                }

                OttApi ottApi = getApiService(context);

                // The API expects the standard Authorization scheme, so a token "abc" becomes the
                // header value "Bearer abc".
                String bearTokenAuth = "Bearer " + accessToken;

                // The second argument is a fixed false for this endpoint; it is part of the
                // request parameters declared by OttApi.
                final Call<List<PlayList>> call = ottApi.getPlaylists(bearTokenAuth, false);
                call.enqueue((new Callback<List<PlayList>>() {
                    @Override
                    public void onResponse(Call<List<PlayList>> call, Response<List<PlayList>> response) {
                        // Only an exact 200 counts as success; a 201 or 204 would fall through to
                        // onCompleteError with that code, and a 401 is split out so callers can
                        // send the user back to sign in.
                        int statupCode = response.code();
                        if (statupCode == 200) {
                            if (resultProcess != null) {
                                resultProcess.onComplete(context, response.body());
                            }
                        } else if (statupCode == 401) {
                            if (resultProcess != null) {
                                resultProcess.onUnAuthenticated(context);
                            }
                        } else {
                            if (resultProcess != null) {
                                resultProcess.onCompleteError(context, statupCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<PlayList>> call, Throwable t) {
                        // onFailure covers transport problems such as timeouts or no connection,
                        // not HTTP error codes, which always arrive in onResponse.
                        Log.e(TAG, "onFailure " + t.getMessage(), t);
                        if (resultProcess != null) {
                            resultProcess.onCallFailure(context, t);
                        }
                    }
                }));
            });
        } else

        {
            // Same outcome as a refused token: the caller sees onUnAuthenticated.
            if (resultProcess != null) {
                resultProcess.onUnAuthenticated(context);
            }
        }
    }

    /**
     * Fetches the full series catalogue with the same token, enqueue and status mapping as
     * loadPlayLists. Here a null TokenManager.INSTANCE sends nothing and fires no callback.
     */
    public static void loadSeries(Context context, ResultProcess4<Context, List<Serie>> resultProcess) {

        // The try only covers work done before this method returns, including the token lambda if
        // TokenManager runs it synchronously; Retrofit's onResponse and onFailure run later and
        // are outside it.
        try {
            if (TokenManager.INSTANCE != null) {
                TokenManager.INSTANCE.performActionWithFreshTokens(context, (accessToken, authorized) -> {
                    if (!authorized) {
                        if (resultProcess != null) {
                            resultProcess.onUnAuthenticated(context);
                        }
                        return;
                    }

                    OttApi ottApi = getApiService(context);

                    String bearTokenAuth = "Bearer " + accessToken;


                    final Call<List<Serie>> call = ottApi.getSeries(bearTokenAuth);
                    call.enqueue((new Callback<List<Serie>>() {
                        @Override
                        public void onResponse(Call<List<Serie>> call, Response<List<Serie>> response) {
                            int statupCode = response.code();
                            if (statupCode == 200) {
                                if (resultProcess != null) {
                                    resultProcess.onComplete(context, response.body());
                                }
                            } else if (statupCode == 401) {
                                if (resultProcess != null) {
                                    resultProcess.onUnAuthenticated(context);
                                }
                            } else {
                                if (resultProcess != null) {
                                    resultProcess.onCompleteError(context, statupCode);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Serie>> call, Throwable t) {
                            Log.e(TAG, "onFailure 1" + t.getMessage());
                            if (resultProcess != null) {
                                resultProcess.onCallFailure(context, t);
                            }
                        }
                    }));
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in loadSeries ", e);
            if (resultProcess != null) {
                // Exceptions raised while preparing the request reach the caller as
                // onProcessError, separate from HTTP errors (onCompleteError) and transport
                // failures (onCallFailure).
                resultProcess.onProcessError(context, e);
            }
        }

    }

    /**
     * Fetches one series with its seasons by serieId and hands the raw SerieSeasons to onComplete.
     * seassonIndex is accepted but the request and result do not depend on it.
     */
    public static void loadSerie(Context context, String serieId, int seassonIndex, ResultProcess4<Context, SerieSeasons> resultProcess) {

        try {


            if (TokenManager.INSTANCE != null) {
                TokenManager.INSTANCE.performActionWithFreshTokens(context, (accessToken, authorized) -> {

                    if (!authorized) {
                        if (resultProcess != null) {
                            resultProcess.onUnAuthenticated(context);
                        }
                        return;
                    }

                    // The application context is passed here, though after the first call
                    // getApiService returns the cached service whatever context it receives.
                    OttApi ottApi = getApiService(context.getApplicationContext());

                    String bearTokenAuth = "Bearer " + accessToken;


                    final Call<SerieSeasons> call = ottApi.getSerie(bearTokenAuth, serieId);
                    call.enqueue((new Callback<SerieSeasons>() {
                        @Override
                        public void onResponse(Call<SerieSeasons> call, Response<SerieSeasons> response) {
                            int statupCode = response.code();
                            if (statupCode == 200) {


                                if (resultProcess != null) {
                                    resultProcess.onComplete(context, response.body());
                                }
                            } else if (statupCode == 401) {
                                if (resultProcess != null) {
                                    resultProcess.onUnAuthenticated(context);
                                }
                            } else {
                                if (resultProcess != null) {
                                    resultProcess.onCompleteError(context, statupCode);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SerieSeasons> call, Throwable t) {
                            Log.e(TAG, "onFailure 1" + t.getMessage());
                            if (resultProcess != null) {
                                resultProcess.onCallFailure(context, t);
                            }
                        }
                    }));
                });
            }
        } catch (Exception e) {
            // Synchronous failures are both logged and reported through onProcessError; a null
            // TokenManager.INSTANCE produces neither a request nor a callback.
            Log.e(TAG, "eeror", e);
            e.printStackTrace();
            if (resultProcess != null) {
                resultProcess.onProcessError(context, e);
            }
        }
    }

    /**
     * Resolves the profile's favourite entries to full Serie objects using the series list cached
     * in MegaGOApplication, downloading and caching it first when it is absent. The result keeps
     * the order of profileSeries, skips entries that are not favourites or whose id is unknown,
     * and repeats a series if its id appears twice.
     */
    public static void loadFavorite(Context context, List<ProfileSerie> profileSeries, ResultProcess4<Context, List<Serie>> resultProcess) {

        try {
            // A null or empty profileSeries runs neither branch, so no callback fires at all in
            // that case.
            if (profileSeries != null && profileSeries.size() > 0) {
                // A null cached list means the catalogue was never loaded in this process; an
                // empty list counts as loaded and skips the download.
                if (((MegaGOApplication) context.getApplicationContext()).getSeries() == null) {
                    // Only onComplete is overridden in this callback, so errors from loadSeries
                    // are handled by Resultproces4Abstract's own methods rather than forwarded to
                    // resultProcess.
                    OttApiAdapter.loadSeries(context, new Resultproces4Abstract<Context, List<Serie>>(context) {
                        @Override
                        public void onComplete(Context context, List<Serie> series) {
                            ((MegaGOApplication) context.getApplicationContext()).setSeries(series);
                            ((MegaGOApplication) context.getApplicationContext()).createHashSeries(series);

                            // Favourites are collected only after setSeries and createHashSeries
                            // have run, because the lookup below reads the hash those calls
                            // rebuild from the freshly downloaded list.
                            List<Serie> favoriteSeries = new ArrayList<Serie>();

                            for (ProfileSerie profileSerie : profileSeries) {
                                if (profileSerie.isFavorite()) {
                                    // Lookup by the ProfileSerie id in the application's series
                                    // hash; for example, favourites with ids s1 and s9 where only
                                    // s1 is in the catalogue yield a one-element list holding s1.
                                    Serie serie = ((MegaGOApplication) context.getApplicationContext()).getSeriesHash().get(profileSerie.getId());
                                    if (serie != null) {
                                        favoriteSeries.add(serie);
                                    }
                                }
                            }
                            if (resultProcess != null) {
                                // this.context is the context given to the Resultproces4Abstract
                                // constructor, the same object the outer method received.
                                resultProcess.onComplete((Context) this.context, favoriteSeries);
                            }
                        }
                    });
                } else {
                    ((MegaGOApplication) context.getApplicationContext()).createHashSeries(((MegaGOApplication) context.getApplicationContext()).getSeries());

                    // The cached-list path rebuilds the hash from the current list before every
                    // lookup, so it matches the list even if the list was replaced without
                    // updating the hash.
                    List<Serie> favoriteSeries = new ArrayList<Serie>();

                    for (ProfileSerie profileSerie : profileSeries) {
                        if (profileSerie.isFavorite()) {
                            Serie serie = ((MegaGOApplication) context.getApplicationContext()).getSeriesHash().get(profileSerie.getId());
                            if (serie != null) {
                                favoriteSeries.add(serie);
                            }
                        }
                    }
                    if (resultProcess != null) {
                        // In this branch the result is delivered synchronously, before
                        // loadFavorite returns, whereas the download branch delivers it later from
                        // the network callback.
                        resultProcess.onComplete((Context) context, favoriteSeries);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "eeror", e);
            e.printStackTrace();
            if (resultProcess != null) {
                resultProcess.onProcessError(context, e);
            }
        }
    }

    /**
     * Fetches the category list with the standard flow; a null TokenManager.INSTANCE is reported
     * as onUnAuthenticated, like loadPlayLists.
     */
    public static void loadCategories(Context context, ResultProcess4<Context, List<Category>> resultProcess) {
        if (TokenManager.INSTANCE != null) {
            TokenManager.INSTANCE.performActionWithFreshTokens(context, (accessToken, authorized) -> {
                if (!authorized) {
                    if (resultProcess != null) {
                        resultProcess.onUnAuthenticated(context);
                    }
                    return;
                }

                // The context passes only through getApiService and back into the callbacks; it
                // does not change which service instance is used after the first call.
                OttApi ottApi = getApiService(context);

                String bearTokenAuth = "Bearer " + accessToken;


                final Call<List<Category>> call = ottApi.getCategories(bearTokenAuth);
                call.enqueue((new Callback<List<Category>>() {
                    @Override
                    public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                        int statupCode = response.code();
                        if (statupCode == 200) {
                            if (resultProcess != null) {
                                resultProcess.onComplete(context, response.body());
                            }
                        } else if (statupCode == 401) {
                            if (resultProcess != null) {
                                resultProcess.onUnAuthenticated(context);
                            }
                        } else {
                            if (resultProcess != null) {
                                resultProcess.onCompleteError(context, statupCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Category>> call, Throwable t) {
                        Log.e(TAG, "onFailure 1" + t.getMessage());
                        if (resultProcess != null) {
                            resultProcess.onCallFailure(context, t);
                        }
                    }
                }));
            });
        } else {
            if (resultProcess != null) {
                resultProcess.onUnAuthenticated(context);
            }
        }
    }


    /**
     * Fetches the avatar list with the standard flow. With a null TokenManager.INSTANCE no request
     * is made and no callback fires, and transport failures go to onCallFailure without being
     * logged.
     */
    public static void loadAvatarsFromApi(Context context, ResultProcess4<Context, List<Avatar>> resultProcess) {

        if (TokenManager.INSTANCE != null)

        {
            TokenManager.INSTANCE.performActionWithFreshTokens(context, (accessToken, authorized) -> {
                if (!authorized) {
                    if (resultProcess != null) {
                        resultProcess.onUnAuthenticated(context);
                    }
                    return;
                }

                OttApi ottApi = getApiService(context);

                String bearTokenAuth = "Bearer " + accessToken;

                final Call<List<Avatar>> call = ottApi.getAvatars(bearTokenAuth);
                call.enqueue((new Callback<List<Avatar>>() {
                    @Override
                    public void onResponse(Call<List<Avatar>> call, Response<List<Avatar>> response) {
                        int statupCode = response.code();
                        if (statupCode == 200) {
                            if (resultProcess != null) {
                                resultProcess.onComplete(context, response.body());
                            }
                        } else if (statupCode == 401) {
                            if (resultProcess != null) {
                                resultProcess.onUnAuthenticated(context);
                            }
                        } else {
                            if (resultProcess != null) {
                                resultProcess.onCompleteError(context, statupCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Avatar>> call, Throwable t) {
                        if (resultProcess != null) {
                            resultProcess.onCallFailure(context, t);
                        }
                    }
                }));
            });
        }
    }

    /**
     * Shortcut that fixes the media type to VOD; the try only catches exceptions thrown while
     * scheduling the request, not ones raised inside the asynchronous callbacks.
     */
    public static void loadMediaContentVOD(Context context, String mediaId, ResultProcess4<Context, MediaContent> resultProcess) {
        try {
            OttApiAdapter.loadMediaContent(context, mediaId, MediaContent.MediaType.VOD, resultProcess);

        } catch (Exception e) {
            if (resultProcess != null) {
                resultProcess.onProcessError(context, e);
            }
        }
    }

    /**
     * VOD shortcut for the indexed variant; index is passed through untouched and comes back
     * alongside the body in onComplete.
     */
    public static void loadMediaContentVOD(Context context, String mediaId, int index, ResultProcess1From4<Context, MediaContent> resultProcess) {
        try {
            OttApiAdapter.loadMediaContent(context, mediaId, MediaContent.MediaType.VOD, index, resultProcess);

        } catch (Exception e) {
            if (resultProcess != null) {
                resultProcess.onProcessError(context, e);
            }
        }
    }

    /**
     * VOD shortcut for the stack-driven variant, which fetches the item on top of the stack and
     * removes it from the stack.
     */
    public static void loadMediaContentVOD(Context context, Stack<MediaContent> mediaContentStack, Resultproces6Abstract<Context, MediaContent> resultProcess) {
        try {
            OttApiAdapter.loadMediaContent(context, mediaContentStack, MediaContent.MediaType.VOD, resultProcess);

        } catch (Exception e) {
            if (resultProcess != null) {
                resultProcess.onProcessError(context, e);
            }
        }
    }

    /**
     * Shortcut that fixes the media type to LIVE, sending the request to the live endpoint instead
     * of the VOD one.
     */
    public static void loadMediaContentLive(Context context, String mediaId, ResultProcess4<Context, MediaContent> resultProcess) {
        try {
            OttApiAdapter.loadMediaContent(context, mediaId, MediaContent.MediaType.LIVE, resultProcess);
        } catch (Exception e) {
            if (resultProcess != null) {
                resultProcess.onProcessError(context, e);
            }
        }
    }

    /**
     * Pops one MediaContent from the shared stack and fetches its full record from the VOD or LIVE
     * endpoint. The stack is changed in place, so a caller that calls again with the same stack
     * after an error moves on to the next entry; an empty stack ends the sequence with
     * onComplete(context, null).
     */
    public static void loadMediaContent(Context context, Stack<MediaContent> mediaContentStack, MediaContent.MediaType mediaType, Resultproces6Abstract<Context, MediaContent> resultProcess) {

        try {
            if (TokenManager.INSTANCE != null) {

                TokenManager.INSTANCE.performActionWithFreshTokens(context, (accessToken, authorized) -> {
                    if (!authorized) {
                        if (resultProcess != null) {
                            resultProcess.onUnAuthenticated(context);
                        }
                        return;

                    }

                    // The size check happens inside the token lambda, so an unauthorised token
                    // leaves the stack untouched.
                    if (mediaContentStack.size() > 0) {

                        // Popping before the request means the item is consumed even if the
                        // request later fails; for a stack A,B,C with A on top, a first call
                        // fetches A and leaves B,C.
                        MediaContent mediaContentId = mediaContentStack.pop();

                        OttApi ottApi = getApiService(context);

                        String bearTokenAuth = "Bearer " + accessToken;

                        Call<MediaContent> call;

                        // Any type other than VOD, not just LIVE, is sent to the live endpoint.
                        if (mediaType == MediaContent.MediaType.VOD) {
                            call = ottApi.getVOD(bearTokenAuth, mediaContentId.getId());
                        } else {
                            call = ottApi.getLive(bearTokenAuth, mediaContentId.getId());
                        }

                        call.enqueue((new Callback<MediaContent>() {
                            @Override
                            public void onResponse(Call<MediaContent> call, Response<MediaContent> response) {
                                int statupCode = response.code();
                                if (statupCode == 200) {
                                    if (resultProcess != null) {
                                        resultProcess.onComplete(context, response.body());
                                    }
                                } else if (statupCode == 204) {
                                    if (resultProcess != null) {
                                        resultProcess.onCompleteError(context, statupCode);
                                    }
                                } else if (statupCode == 401) {
                                    if (resultProcess != null) {
                                        resultProcess.onUnAuthenticated(context);
                                    }
                                } else {
                                    if (resultProcess != null) {
                                        resultProcess.onCompleteError(context, statupCode);
                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<MediaContent> call, Throwable t) {
                                if (resultProcess != null) {
                                    resultProcess.onCallFailure(context, t);
                                }
                            }
                        }));
                    } else {
                        // A null result here tells callers that every candidate in the stack has
                        // been tried or the stack was empty from the start.
                        if (resultProcess != null) {
                            resultProcess.onComplete(context, null);
                        }
                    }
                });
            }

        } catch (Exception e) {
            if (resultProcess != null) {
                resultProcess.onProcessError(context, e);
            }
        }
    }


    /**
     * Fetches one VOD or live item by id and maps the status onto the callback in the same way as
     * the stack variant; a null TokenManager.INSTANCE sends nothing and fires no callback.
     */
    public static void loadMediaContent(Context context, String mediaId, MediaContent.MediaType mediaType, ResultProcess4<Context, MediaContent> resultProcess) {

        try {
            if (TokenManager.INSTANCE != null) {
                TokenManager.INSTANCE.performActionWithFreshTokens(context, (accessToken, authorized) -> {
                    if (!authorized) {
                        if (resultProcess != null) {
                            resultProcess.onUnAuthenticated(context);
                        }
                        return;
                    }

                    OttApi ottApi = getApiService(context);

                    String bearTokenAuth = "Bearer " + accessToken;

                    Call<MediaContent> call;

                    // Any type other than VOD goes to the live endpoint.
                    if (mediaType == MediaContent.MediaType.VOD) {
                        call = ottApi.getVOD(bearTokenAuth, mediaId);
                    } else {
                        call = ottApi.getLive(bearTokenAuth, mediaId);
                    }

                    call.enqueue((new Callback<MediaContent>() {
                        @Override
                        public void onResponse(Call<MediaContent> call, Response<MediaContent> response) {
                            int statupCode = response.code();
                            if (statupCode == 200) {
                                if (resultProcess != null) {
                                    resultProcess.onComplete(context, response.body());
                                }
                            } else if (statupCode == 204) {
                                // The 204 case is logged with the media id before being reported,
                                // which makes empty items identifiable in the log.
                                Log.d(TAG, "loadMediaContent empty to mediaId: " + mediaId + " statuscode: " + response.code());
                                if (resultProcess != null) {
                                    resultProcess.onCompleteError(context, statupCode);
                                }
                            } else if (statupCode == 401) {
                                if (resultProcess != null) {
                                    resultProcess.onUnAuthenticated(context);
                                }
                            } else {
                                if (resultProcess != null) {
                                    resultProcess.onCompleteError(context, statupCode);
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<MediaContent> call, Throwable t) {
                            if (resultProcess != null) {
                                resultProcess.onCallFailure(context, t);
                            }
                        }
                    }));
                });
            }

        } catch (Exception e) {
            if (resultProcess != null) {
                resultProcess.onProcessError(context, e);
            }
        }
    }

    /**
     * Same request as the id-based loadMediaContent, but the callback is a ResultProcess1From4
     * whose onComplete also receives index.
     */
    public static void loadMediaContent(Context context, String mediaId, MediaContent.MediaType mediaType, int index, ResultProcess1From4<Context, MediaContent> resultProcess) {

        try {
            if (TokenManager.INSTANCE != null) {
                TokenManager.INSTANCE.performActionWithFreshTokens(context, (accessToken, authorized) -> {
                    if (!authorized) {
                        if (resultProcess != null) {
                            resultProcess.onUnAuthenticated(context);
                        }
                        return;
                    }

                    OttApi ottApi = getApiService(context);

                    String bearTokenAuth = "Bearer " + accessToken;

                    Call<MediaContent> call;

                    if (mediaType == MediaContent.MediaType.VOD) {
                        call = ottApi.getVOD(bearTokenAuth, mediaId);
                    } else {
                        call = ottApi.getLive(bearTokenAuth, mediaId);
                    }

                    call.enqueue((new Callback<MediaContent>() {
                        @Override
                        public void onResponse(Call<MediaContent> call, Response<MediaContent> response) {
                            int statupCode = response.code();
                            if (statupCode == 200) {
                                if (resultProcess != null) {
                                    // index comes from the enclosing call and is returned
                                    // unchanged, so a caller that starts several of these requests
                                    // at once can tell which reply belongs to which request even
                                    // though they complete out of order.
                                    resultProcess.onComplete(context, response.body(), index);
                                }
                            } else if (statupCode == 204) {
                                if (resultProcess != null) {
                                    resultProcess.onCompleteError(context, statupCode);
                                }
                            } else if (statupCode == 401) {
                                if (resultProcess != null) {
                                    resultProcess.onUnAuthenticated(context);
                                }
                            } else {
                                if (resultProcess != null) {
                                    resultProcess.onCompleteError(context, statupCode);
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<MediaContent> call, Throwable t) {
                            if (resultProcess != null) {
                                resultProcess.onCallFailure(context, t);
                            }
                        }
                    }));
                });
            }

        } catch (Exception e) {
            if (resultProcess != null) {
                resultProcess.onProcessError(context, e);
            }
        }
    }


    /**
     * Picks the episode of a series to start playing and reports it as a MediaContentNext. It
     * defaults to the first episode of the given season (type FIRST), links all episodes into one
     * previous/next chain, then asks Firestore for viewing history: a resume point switches to
     * that episode with its saved duration and position (CONTINUE_WATCHING), otherwise a last
     * viewed episode moves playback to the episode after it.
     */
    public static void defineMediaBySerie(Context context, SerieSeasons serie, int seassonIndex, ResultProcess4<Context, MediaContentNext> resultProcess3) {
        try {

            // A missing callback is rejected up front, since every outcome of this method is
            // delivered through it.
            if (resultProcess3 == null) {
                throw new RuntimeException("ResultProcess indefinido !");
            }


            // The result starts as the first episode of season seassonIndex; this is what the
            // caller receives whenever neither history lookup changes it.
            MediaContentNext mediaContentNext = new MediaContentNext();
            mediaContentNext.setSerie(serie);


            ((MegaGOApplication) context.getApplicationContext()).setMediaContentToPlay(serie.getSeasons().get(seassonIndex).getVods().get(0), String.valueOf(MGOMDSPlayerConfig.VideoTypes.VOD));

            // The application's media to play is set to the same episode first, so it is already
            // in place before the asynchronous history lookups finish and may overwrite it.
            mediaContentNext.setMediaContent(serie.getSeasons().get(seassonIndex).getVods().get(0));
            mediaContentNext.setType(MediaContentNext.MediaContentNextTypeEnum.FIRST);


            // Maps episode id to the linked MediaContent so that records coming back from history
            // or the API can be swapped for the instance that carries serie, previous and next
            // links.
            final Hashtable<String, MediaContent> episodesHash = new Hashtable<>();
            if (serie.getSeasons() != null) {

                MediaContent last = null;
                // Links episodes in season order across season boundaries: with season 1 holding
                // e1,e2 and season 2 holding e3, e1.next is e2, e2.next is e3 and e3.previous is
                // e2, while e1 has no previous and e3 no next.
                for (Season season : serie.getSeasons()) {
                    for (MediaContent mediaContent : season.getVods()) {
                        mediaContent.setSerie(serie);
                        if (last != null) {
                            last.setNextMediaContent(mediaContent);
                            mediaContent.setPreviousMediaContent(last);
                        }
                        // Duplicate ids keep the last episode in the hash, although all of them
                        // stay in the chain.
                        episodesHash.put(mediaContent.getId(), mediaContent);

                        last = mediaContent;
                    }
                }
            }


            // Holds only if the first episode of the chosen season is not null; otherwise no
            // lookup runs and no callback fires.
            if (mediaContentNext.getMediaContent() != null) {

                // First history query for this series; the list it returns drives the
                // continue-watching branch, and an empty or null list falls back to the second
                // query below.
                FirestoreAdapter.getInstance().getCWByViewedLast(context, serie.getId(), new ResultProcess() {
                    @Override
                    public void onComplete(Object object) {
                        final String TAG = "MediaResultproces4Abstract";

                        try {

                            // The untyped result is cast to a list of MediaContent; a result of
                            // another type throws ClassCastException, which the catch reports
                            // through onProcessError.
                            List<MediaContent> mediaContents = (List<MediaContent>) object;
                            if (mediaContents != null && mediaContents.size() > 0) {

                                Stack<MediaContent> mediaContentStack = new Stack<MediaContent>();
                                // Pushing from the last index down leaves element 0 on top: for a
                                // list A,B,C the pushes are C,B,A and A is fetched first.
                                for (int i = mediaContents.size() - 1; i >= 0; i--) {
                                    mediaContentStack.push(((MediaContent) mediaContents.get(i)));
                                }

                                // peek reads the top record before loadMediaContentVOD pops it, so
                                // cwMedia is the history entry whose full record is requested and
                                // the source of the saved duration and position.
                                MediaContent cwMedia = mediaContentStack.peek();

                                // Only one attempt is made in this branch: onCompleteError is
                                // forwarded straight to the caller instead of retrying with the
                                // rest of the stack.
                                OttApiAdapter.loadMediaContentVOD(context, mediaContentStack, new Resultproces6Abstract<Context, MediaContent>(context) {
                                    @Override
                                    public void onComplete(Context context, MediaContent object) {
                                        try {

                                            // A null object means the stack was empty; the default
                                            // first episode is then reported unchanged.
                                            if (object != null) {

                                                ((MegaGOApplication) context.getApplicationContext()).setMediaContentToPlay(object, String.valueOf(MGOMDSPlayerConfig.VideoTypes.VOD));
                                                // The fetched record is swapped for the linked
                                                // episode with the same id; if that id is not part
                                                // of this series the result stays on the first
                                                // episode and the type stays FIRST.
                                                MediaContent mediaContent = episodesHash.get((object).getId());
                                                if (mediaContent != null) {
                                                    mediaContentNext.setMediaContent(mediaContent);

                                                    // Duration and position come from the history
                                                    // record, not from the API record, so playback
                                                    // resumes where the user stopped.
                                                    mediaContentNext.getMediaContent().setDuration(cwMedia.getDuration());
                                                    mediaContentNext.getMediaContent().setPosition(cwMedia.getPosition());
                                                    mediaContentNext.setType(MediaContentNext.MediaContentNextTypeEnum.CONTINUE_WATCHING);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            // Runs in finally so the caller receives
                                            // mediaContentNext even if something above throws; the
                                            // exception is only printed and the result falls back
                                            // to whatever was set before it.
                                            resultProcess3.onComplete((Context) context, mediaContentNext);
                                        }


                                    }

                                    @Override
                                    public void onCompleteError(Context context, int statuCode) {
                                        // An HTTP error on the continue-watching item ends the
                                        // whole operation with that status code.
                                        resultProcess3.onCompleteError(context, statuCode);
                                    }

                                    @Override
                                    public void onCallFailure(Context context, Throwable t) {
                                        resultProcess3.onCallFailure(context, t);
                                    }

                                    @Override
                                    public void onProcessError(Context context, Throwable t) {
                                        resultProcess3.onProcessError(context, t);
                                    }

                                    @Override
                                    public void onUnAuthenticated(Context context) {
                                        resultProcess3.onUnAuthenticated(context);
                                    }
                                });
                            } else {
                                // Second query with the extra true flag; its VOD results are
                                // treated as already-watched episodes and are tried in turn until
                                // one resolves.
                                FirestoreAdapter.getInstance().getCWByViewedLast(context, serie.getId(), true, new Resultproces4Abstract<Context, List<VOD>>(context) {
                                    @Override
                                    public void onComplete(Context context, List<VOD> mediaContents) {
                                        try {

                                            if (mediaContents != null && mediaContents.size() > 0) {
                                                Stack<MediaContent> mediaContentStack = new Stack<MediaContent>();
                                                // Same reversal as above so the first list element
                                                // is tried first.
                                                for (int i = mediaContents.size() - 1; i >= 0; i--) {
                                                    mediaContentStack.push(((MediaContent) mediaContents.get(i)));
                                                }

                                                MediaContent lastMediaContent = mediaContentStack.peek();


                                                // The anonymous callback below passes itself back
                                                // into loadMediaContentVOD on error, so the stack is
                                                // worked through one entry per request until an item
                                                // loads or the stack empties.
                                                OttApiAdapter.loadMediaContentVOD(context, mediaContentStack, new Resultproces6Abstract<Context, MediaContent>(context) {
                                                    @Override
                                                    public void onComplete(Context context, MediaContent object) {
                                                        // On a null object, that is when every entry failed
                                                        // or the stack was empty, the default first episode
                                                        // is reported unchanged.
                                                        if (object != null) {


                                                            MediaContent mediaContent = null;
                                                            try {
                                                                // The catch covers an object whose id lookup throws
                                                                // NullPointerException, in which case the result
                                                                // stays on the default episode.
                                                                mediaContent = episodesHash.get((object).getId());
                                                            } catch (NullPointerException e) {
                                                                Log.d(TAG, "Exception ", e);
                                                            }
                                                            // The episode after the last watched one is chosen;
                                                            // if the last watched episode is the final one in
                                                            // the chain, or not in this series, the default
                                                            // first episode is kept. For history entry e2 in the
                                                            // chain e1,e2,e3, playback moves to e3.
                                                            if (mediaContent != null && mediaContent.getNextMediaContent() != null) {
                                                                // Continue with the next episode
                                                                ((MegaGOApplication) context.getApplicationContext()).setMediaContentToPlay(mediaContent.getNextMediaContent(), String.valueOf(MGOMDSPlayerConfig.VideoTypes.VOD));

                                                                mediaContentNext.setMediaContent(mediaContent.getNextMediaContent());
                                                                // The next episode starts from the beginning, and
                                                                // the type stays FIRST because only the
                                                                // continue-watching branch sets CONTINUE_WATCHING.
                                                                mediaContentNext.getMediaContent().setPosition(0);
                                                            }
                                                        }


                                                        resultProcess3.onComplete((Context) context, mediaContentNext);
                                                    }

                                                    // Example: with a stack A,B where A returns 404,
                                                    // this call pops B; if B also fails, the next call
                                                    // finds the stack empty and onComplete receives
                                                    // null, ending the sequence with the default
                                                    // episode.
                                                    @Override
                                                    public void onCompleteError(Context context, int statuCode) {
                                                        // Retry with the next media content left in the stack
                                                        OttApiAdapter.loadMediaContentVOD(context, mediaContentStack, this);
                                                    }

                                                    @Override
                                                    public void onCallFailure(Context context, Throwable t) {
                                                        resultProcess3.onCallFailure(context, t);
                                                    }

                                                    @Override
                                                    public void onProcessError(Context context, Throwable t) {
                                                        resultProcess3.onProcessError(context, t);
                                                    }

                                                    @Override
                                                    public void onUnAuthenticated(Context context) {
                                                        resultProcess3.onUnAuthenticated(context);
                                                    }
                                                });

                                            } else {
                                                // No viewing history at all: the caller gets the
                                                // first episode of the requested season.
                                                resultProcess3.onComplete(context, mediaContentNext);
                                            }
                                        } catch (Exception e) {
                                            // this.context is the context stored by the
                                            // Resultproces4Abstract constructor, the same one
                                            // passed down from defineMediaBySerie.
                                            resultProcess3.onProcessError(this.context, e);
                                        }
                                    }

                                    @Override
                                    public void onCompleteError(Context context, int statuCode) {
                                        resultProcess3.onCompleteError(context, statuCode);
                                    }

                                    @Override
                                    public void onCallFailure(Context context, Throwable t) {
                                        resultProcess3.onCallFailure(context, t);
                                    }

                                    @Override
                                    public void onProcessError(Context context, Throwable t) {
                                        resultProcess3.onProcessError(context, t);
                                    }

                                    @Override
                                    public void onUnAuthenticated(Context context) {
                                        resultProcess3.onUnAuthenticated(context);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            resultProcess3.onProcessError(context, e);
                        }
                    }
                });
            }

        } catch (Exception e) {
            // Catches synchronous failures such as an out-of-range seassonIndex or a season
            // without episodes when the default episode is read.
            resultProcess3.onProcessError(context, e);
        }
    }

    /**
     * Downloads a series, links all its episodes into one previous/next chain across seasons and
     * returns the linked episode matching selectedMediaContent, or the first episode of the first
     * season when there is no match or no selection. Returning a linked instance lets the player
     * step to neighbouring episodes through getNextMediaContent and getPreviousMediaContent.
     */
    public static void loadSerieInLinkedList(Context context, String serieId, MediaContent selectedMediaContent, ResultProcess4<Context, MediaContent> resultProcess) {


        try {
            if (TokenManager.INSTANCE != null) {
                TokenManager.INSTANCE.performActionWithFreshTokens(context, (accessToken, authorized) -> {
                    if (!authorized) {
                        if (resultProcess != null) {
                            resultProcess.onUnAuthenticated(context);
                        }
                        return;
                    }

                    OttApi ottApi = getApiService(context);

                    String bearTokenAuth = "Bearer " + accessToken;


                    Call<SerieSeasons> call = ottApi.getSerie(bearTokenAuth, serieId);

                    call.enqueue((new Callback<SerieSeasons>() {
                        @Override
                        public void onResponse(Call<SerieSeasons> call, Response<SerieSeasons> response) {
                            int statupCode = response.code();
                            if (statupCode == 200) {
                                SerieSeasons serie = response.body();
                                // A series with no seasons, a first season with no episodes or an
                                // empty body is reported as a process error.
                                if (serie == null || serie.getSeasons() == null || serie.getSeasons().isEmpty()
                                        || serie.getSeasons().get(0).getVods() == null || serie.getSeasons().get(0).getVods().isEmpty()) {
                                    if (resultProcess != null) {
                                        resultProcess.onProcessError(context, new IllegalStateException("Serie without episodes: " + serieId));
                                    }
                                    return;
                                }

                                MediaContentNext mediaContentNext = new MediaContentNext();
                                mediaContentNext.setSerie(serie);
                                // The first episode of the first season is the fallback; the
                                // checks above guarantee that it exists.
                                mediaContentNext.setMediaContent(serie.getSeasons().get(0).getVods().get(0));

                                // Starts as the same fallback and is replaced below when an
                                // episode matches the selection.
                                MediaContent mediaContentCepature = serie.getSeasons().get(0).getVods().get(0);

                                mediaContentNext.setType(MediaContentNext.MediaContentNextTypeEnum.FIRST);

                                final Hashtable<String, MediaContent> episodesHash = new Hashtable<>();
                                // Linking follows season order and episode order within each
                                // season, just as in defineMediaBySerie.
                                if (serie.getSeasons() != null) {

                                    MediaContent last = null;
                                    for (Season season : serie.getSeasons()) {
                                        for (MediaContent mediaContent : season.getVods()) {
                                            mediaContent.setSerie(serie);
                                            if (last != null) {
                                                last.setNextMediaContent(mediaContent);
                                                mediaContent.setPreviousMediaContent(last);
                                            }
                                            if (selectedMediaContent != null) {
                                                // Ids are compared ignoring case, so "EP1" matches
                                                // "ep1"; if several episodes match, the last one in
                                                // chain order is returned.
                                                if (selectedMediaContent.getId().equalsIgnoreCase(mediaContent.getId())) {
                                                    mediaContentCepature = mediaContent;
                                                }
                                            }
                                            last = mediaContent;
                                        }
                                    }
                                }

                                if (resultProcess != null) {
                                    // The returned episode is the linked instance from the
                                    // downloaded series, not the selectedMediaContent object the
                                    // caller passed in.
                                    resultProcess.onComplete(context, mediaContentCepature);
                                }
                            } else if (statupCode == 401) {
                                if (resultProcess != null) {
                                    resultProcess.onUnAuthenticated(context);
                                }
                            } else {
                                if (resultProcess != null) {
                                    resultProcess.onCompleteError(context, statupCode);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SerieSeasons> call, Throwable t) {
                            if (resultProcess != null) {
                                resultProcess.onCallFailure(context, t);
                            }
                        }
                    }));
                });
            }
        } catch (Exception e) {
            if (resultProcess != null) {
                resultProcess.onUnAuthenticated(context);
            }
        }
    }

    /**
     * Makes a profile active for the user: the profile id stored in preferences wins when it names
     * a non-fake profile in the application's list, otherwise the first profile returned by
     * Firestore for userInfo is used. The Firestore path completes asynchronously, so the active
     * profile may still be unset when this method returns.
     */
    public static void defineProfileActive(Context context, UserInfo userInfo) {
        String prefProfileIdSelected =                //Leo preferencias para saber el perfil seleccionado, que no debe ser Fake
                MegaGOPreferences.getInstance(context.getApplicationContext()).getPreferences().getString("prefProfileId", null);


        Profile prefProfieSelected = null;
        // The list is read from MegaGOApplication, so it must have been loaded there beforehand; a
        // null or empty list sends the method straight to the Firestore path.
        List<Profile> profileList = ((MegaGOApplication) context.getApplicationContext()).getProfileList();
        if (profileList != null && profileList.size() > 0) {
            for (Profile profile : profileList) {
                // The first match wins; with no stored id, equalsIgnoreCase(null) is false for
                // every profile, so the Firestore path is taken.
                if (!profile.isFake() && profile.getId().equalsIgnoreCase(prefProfileIdSelected)) {
                    prefProfieSelected = profile;
                    break;
                }
            }
        }

        // A stored id that names a fake profile, or one no longer in the list, also falls through
        // to the Firestore lookup.
        if (prefProfieSelected != null) {
            ((MegaGOApplication) context.getApplicationContext()).setProfileActive(context, prefProfieSelected);
        } else {
            try {
                // The Firestore result is cast to Profile and made active; an exception thrown
                // while starting the lookup is only logged, leaving the active profile unchanged.
                FirestoreAdapter.getInstance().getFistProfile(context, userInfo, new ResultProcess() {
                    @Override
                    public void onComplete(Object object) {
                        ((MegaGOApplication) context.getApplicationContext()).setProfileActive(context, (Profile) object);
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "Error in getFirstProflle", e);
            }
        }
    }
}
