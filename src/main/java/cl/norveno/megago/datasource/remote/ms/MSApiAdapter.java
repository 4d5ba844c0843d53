/*
 * Calls a remote subscription REST service through Retrofit, reports each outcome to a
 * ResultProcess4 listener, and keeps subscription state in MegaGOPreferences. Each method that
 * sends a request first asks TokenManager.INSTANCE for fresh tokens and prefixes the token with
 * "Bearer ". Only when the token is authorized does it enqueue an asynchronous call on the single
 * MSApi stub held in the static API_SERVICE. Replies are sorted by HTTP status into onComplete,
 * onUnAuthenticated or onCompleteError, and transport failures go to onCallFailure. Both
 * updateSubscriptionOnPreferences overloads sit on top of loadSubscriptionsFromApi and turn its
 * list into a paid flag and an active subscription id stored as preferences.
 */
package cl.norveno.megago.datasource.remote.ms;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import cl.norveno.megago.datasource.remote.MegaGOServiceAdapter;
import cl.norveno.megago.datasource.remote.NetworkConnectionInterceptor;
import cl.norveno.megago.datasource.remote.ResultProcess4;
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences;
import cl.norveno.megago.datasource.remote.sso.UserInfo;
import cl.norveno.megago.model.ms.IDP;
import cl.norveno.megago.model.ms.Subscriber;
import cl.norveno.megago.model.ms.Subscription;
import cl.norveno.megago.model.ms.SubscriptionBody;
import cl.norveno.megago.model.ms.SubscriptionResult;
import cl.norveno.megago.model.ott.UserPlan;
import cl.norveno.megago.oauth2.TokenManager;
import cl.norveno.megago.ottlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * All request methods are static and share API_SERVICE; storeSubscriber is the only instance
 * method, so it needs an adapter object while the rest can be called on the class.
 */
public class MSApiAdapter extends MegaGOServiceAdapter {

    /**
     * Tag passed to every Log call in this class, so its output can be filtered in logcat.
     */
    private static final String TAG = "MSApiAdapter";

    /**
     * Created lazily by the first getApiService call and never reset, so the base URL, converter
     * and OkHttp client from that first build stay in use for as long as the class is loaded.
     */
    private static MSApi API_SERVICE;

    /**
     * Returns the shared Retrofit stub and builds it on first use. An OkHttp builder is configured
     * on every call, but it only reaches Retrofit while API_SERVICE is still null. On later calls
     * that builder is discarded and the context passed in has no effect.
     */
    public static MSApi getApiService(Context context) {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // The interceptor takes part in every request made by the shared client, and it holds the
        // context of the first getApiService call, the one that builds the stub.
        httpClient.addInterceptor(new NetworkConnectionInterceptor(context));

        // 30000 ms gives a 30 second limit for connecting, and the next two lines set the same
        // limit for reading and writing.
        httpClient.connectTimeout(30000, TimeUnit.MILLISECONDS);

        httpClient.readTimeout(30000, TimeUnit.MILLISECONDS);

        httpClient.writeTimeout(30000, TimeUnit.MILLISECONDS);

        if (API_SERVICE == null) {

            // Gson converts JSON bodies to and from model classes such as Subscriber and
            // Subscription. Retrofit requires the base URL to end with a slash, so the relative
            // paths declared in MSApi resolve beneath v3/.
            Retrofit retrofit = new Retrofit.Builder()

                    .baseUrl("https://api-pay.provider.example/ms/api/v3/")

                    .addConverterFactory(GsonConverterFactory.create())

                    .client(httpClient.build())

                    .build();

            // retrofit.create returns a proxy that implements MSApi. Each of its methods returns a
            // Call, which the methods below enqueue so the reply arrives on a callback.
            API_SERVICE = retrofit.create(MSApi.class);

        }

        return API_SERVICE;

    }


    /**
     * Registers the signed-in user as a subscriber, with a body built from the UserInfo fields.
     * Only a 201 counts as success, and the returned Subscriber goes to onComplete. A 401 goes to
     * onUnAuthenticated and any other status to onCompleteError with that code. userInfo is read
     * without a null check, so it must be set. When TokenManager.INSTANCE is null nothing is sent
     * and the listener gets no call.
     */
    public static void createSubscriber(
            final Context context,
            UserInfo userInfo,
            final ResultProcess4<Context, Subscriber> resultProcess
    ) {

        if (TokenManager.INSTANCE != null) {
            // The lambda receives the access token t and an authorized flag. All network work
            // happens inside it, so the request is only built once the token manager has supplied
            // a token.
            TokenManager.INSTANCE.performActionWithFreshTokens(context, (t, authorized) -> {


                // For example, a token abc becomes the header value "Bearer abc", which is passed
                // as the first argument of each MSApi call.
                String token = "Bearer " + t;
                // resultProcess (listener) para realizar acciones al evento completado, los cuales
                // son enviados por el API GO.

                // NOTA: tener en cuenta que el Stub Client para la implementación de retrofit debe ser MSApi.

                if (!authorized) {
                    // Without an authorized token no request is made, and the listener hears only
                    // onUnAuthenticated.
                    if (resultProcess != null) resultProcess.onUnAuthenticated(context);
                } else {

                    // The chained setters return the Subscriber each time. setUid is given the
                    // same sub twice, so the second call leaves the value as it was. personal_id
                    // is a fixed literal rather than a value taken from userInfo.
                    getApiService(context).createSubscriber(token, new Subscriber()
                            .setUid(userInfo.getSub())
                            .setEmail(userInfo.getEmail())
                            .setPersonal_id("11111111-1")
                            .setName(userInfo.getName())
                            .setUid(userInfo.getSub())
                                .setUsername(userInfo.getUsername())
                    ).enqueue(new Callback<Subscriber>() {

                        @Override
                        public void onResponse(

                                @NonNull Call<Subscriber> call,

                                @NonNull Response<Subscriber> response
                        ) {

                            // Retrofit calls onResponse for any HTTP reply, error statuses
                            // included, so the status code decides the outcome here. For example,
                            // a 409 ends in onCompleteError(context, 409).
                            final int statusCode = response.code();
                            if (statusCode == 201) {


                                if (resultProcess != null)
                                    resultProcess.onComplete(context, response.body());

                            } else if (statusCode == 401) {

                                if (resultProcess != null)
                                    resultProcess.onUnAuthenticated(context);

                            } else {

                                if (resultProcess != null)
                                    resultProcess.onCompleteError(context, statusCode);

                            }

                        }

                        // onFailure covers failures with no HTTP status, such as no connection,
                        // timeouts or a body Gson cannot parse, so only the Throwable can be
                        // passed on.
                        @Override
                        public void onFailure(@NonNull Call<Subscriber> call, @NonNull Throwable t) {

                            Log.e(TAG, "onFailure -> " + t.getMessage());

                            if (resultProcess != null)
                                resultProcess.onCallFailure(context, t);

                        }


                    });
                }
            });
        }

    }

    /**
     * Refreshes the stored paid status from the subscriptions of the user whose id is
     * userInfo.getSub(), then reports the paid flag to resultProcess. Each load failure stores
     * false under prefSubscriptionPaidOut and reports false, so the caller gets a boolean and
     * never an error callback. resultProcess is called without a null check, so it must not be
     * null. A null userInfo does nothing.
     */
    public static void updateSubscriptionOnPreferences(
            final Context context,
            final UserInfo userInfo,
            final ResultProcess4<Context, Boolean> resultProcess
    ) {
        if (userInfo != null) {
            loadSubscriptionsFromApi(
                    context,
                    userInfo.getSub(),
                    new ResultProcess4<Context, List<Subscription>>() {
                        @Override
                        public void onComplete(@NonNull Context context, List<Subscription> result) {
                            // The first subscription whose getPaid() is true decides the result:
                            // paid becomes true, its id is kept, and break ends the scan. For a
                            // list of unpaid A, paid B and paid C, B's id is stored. For an empty
                            // or all-unpaid list, paid stays false and id keeps its initial value.
                            if (result != null) {
                                boolean paid = false;
                                String id = "";
                                for (Subscription sus : result) {
                                    if (sus.getPaid()) {
                                        paid = true;
                                        id = sus.getSubscription_id();
                                        break;
                                    }
                                }
                                // Both keys are written even when nothing is paid. A previously
                                // stored active id is therefore replaced rather than left over
                                // from an older paid subscription.
                                MegaGOPreferences.getInstance(context)
                                        .storePrefData(
                                                "prefSubscriptionPaidOut",
                                                paid
                                        );
                                MegaGOPreferences.getInstance(context)
                                        .storePrefData(
                                                "prefActiveSubscriptionId",
                                                id
                                        );
                                // Reports the same paid value that was just written to
                                // prefSubscriptionPaidOut.
                                resultProcess.onComplete(context, paid);
                            } else {
                                // With a null list both preferences stay as they were, and
                                // resultProcess is not called at all on this path.
                                Log.e(TAG, "Dont update suscription on preferences");
                            }
                        }

                        // Any non-success status, such as 500, counts as not paid. The flag is
                        // forced to false, while prefActiveSubscriptionId keeps whatever value it
                        // held before.
                        @Override
                        public void onCompleteError(@NonNull Context context, int statuCode) {
                            MegaGOPreferences.getInstance(context)
                                    .storePrefData(
                                            "prefSubscriptionPaidOut",
                                            false
                                    );
                            resultProcess.onComplete(context, false);
                        }

                        @Override
                        public void onUnAuthenticated(@NonNull Context context) {
                            MegaGOPreferences.getInstance(context)
                                    .storePrefData(
                                            "prefSubscriptionPaidOut",
                                            false
                                    );
                            // Unlike the other failure paths, an unauthenticated result also
                            // clears the stored token response.
                            MegaGOPreferences.getInstance(context).clearTokenResponse();
                            resultProcess.onComplete(context, false);
                        }

                        // loadSubscriptionsFromApi in this class never calls onProcessError. It is
                        // still handled like the other failures so that every callback of the
                        // listener stores false and reports false.
                        @Override
                        public void onProcessError(@NonNull Context context, Throwable t) {
                            MegaGOPreferences.getInstance(context)
                                    .storePrefData(
                                            "prefSubscriptionPaidOut",
                                            false
                                    );
                            resultProcess.onComplete(context, false);
                        }

                        // A network failure also clears the paid flag, so a device without a
                        // connection reports the user as not paid until a later refresh succeeds.
                        @Override
                        public void onCallFailure(@NonNull Context context, Throwable t) {
                            MegaGOPreferences.getInstance(context)
                                    .storePrefData(
                                            "prefSubscriptionPaidOut",
                                            false
                                    );
                            resultProcess.onComplete(context, false);
                        }
                    });
        }
    }

    /**
     * Stores the whole subscriber under a key equal to its email, then writes prefSubscriberId
     * twice. The uid write comes last and replaces the email written just before it, so the key
     * ends up holding the uid. A null subscriber writes nothing.
     */
    protected void storeSubscriber(
            Context context,
            Subscriber subscriber
    ) {
        if (subscriber != null) {
            MegaGOPreferences.getInstance(context)
                    .storePrefData(
                            subscriber.getEmail(),
                            subscriber
                    );
            MegaGOPreferences.getInstance(context)
                    .storePrefData(
                            "prefSubscriberId",
                            subscriber.getEmail()
                    );
            MegaGOPreferences.getInstance(context)
                    .storePrefData(
                            "prefSubscriberId",
                            subscriber.getUid()
                    );
        }
    }

    /**
     * Same refresh as the overload above, but without a listener. The same preferences are written
     * on each path, including the token clearing on 401, and no caller is told the result.
     */
    public static void updateSubscriptionOnPreferences(
            final Context context,
            final UserInfo userInfo
    ) {
        if (userInfo != null) {
            loadSubscriptionsFromApi(
                    context,
                    userInfo.getSub(),
                    new ResultProcess4<Context, List<Subscription>>() {
                        @Override
                        public void onComplete(@NonNull Context context, List<Subscription> result) {
                            // A null list is only logged, and both stored preferences keep their
                            // current values.
                            if (result != null) {
                                boolean paid = false;
                                String id = "";
                                for (Subscription sus : result) {
                                    // As in the overload above, the first paid subscription wins,
                                    // and its id becomes the active subscription id.
                                    if (sus.getPaid()) {
                                        paid = true;
                                        id = sus.getSubscription_id();
                                        break;
                                    }
                                }
                                MegaGOPreferences.getInstance(context)
                                        .storePrefData(
                                                "prefSubscriptionPaidOut",
                                                paid
                                        );
                                MegaGOPreferences.getInstance(context)
                                        .storePrefData(
                                                "prefActiveSubscriptionId",
                                                id
                                        );
                            } else {
                                Log.e(TAG, "Dont update suscription on preferences");
                            }
                        }

                        @Override
                        public void onCompleteError(@NonNull Context context, int statuCode) {
                            // An error status stores false for the paid flag and leaves
                            // prefActiveSubscriptionId unchanged.
                            MegaGOPreferences.getInstance(context)
                                    .storePrefData(
                                            "prefSubscriptionPaidOut",
                                            false
                                    );
                        }

                        @Override
                        public void onUnAuthenticated(@NonNull Context context) {
                            MegaGOPreferences.getInstance(context)
                                    .storePrefData(
                                            "prefSubscriptionPaidOut",
                                            false
                                    );
                            // An unauthenticated result clears the stored token response here too,
                            // so both overloads drop the session on a 401.
                            MegaGOPreferences.getInstance(context).clearTokenResponse();
                        }

                        @Override
                        public void onProcessError(@NonNull Context context, Throwable t) {
                            MegaGOPreferences.getInstance(context)
                                    .storePrefData(
                                            "prefSubscriptionPaidOut",
                                            false
                                    );
                        }

                        @Override
                        public void onCallFailure(@NonNull Context context, Throwable t) {
                            MegaGOPreferences.getInstance(context)
                                    .storePrefData(
                                            "prefSubscriptionPaidOut",
                                            false
                                    );
                        }
                    });
        }

    }

    /**
     * Fetches one subscriber by id. A 200 passes the body to onComplete, and a 204 is read as not
     * found and passes null to onComplete. A 401 goes to onUnAuthenticated and any other status to
     * onCompleteError. Callers must therefore treat a null result in onComplete as no such
     * subscriber, not as an error. A null TokenManager.INSTANCE is reported as onUnAuthenticated.
     */
    public static void loadSubscriberFromApi(
            final Context context,
            final String id,

            final ResultProcess4<Context, Subscriber> resultProcess

    ) {

        if (TokenManager.INSTANCE != null) {
            TokenManager.INSTANCE.performActionWithFreshTokens(context, (t, authorized) -> {
                String token = "Bearer " + t;
                // resultProcess (listener) para realizar acciones al evento completado, los cuales
                // son enviados por el API GO.

                // NOTA: tener en cuenta que el Stub Client para la implementación de retrofit debe ser MSApi.

                if (!authorized) {
                    if (resultProcess != null) resultProcess.onUnAuthenticated(context);
                } else {

                    getApiService(context).getSubscriber(
                            token, id
                    ).enqueue(new Callback<Subscriber>() {

                        @Override
                        public void onResponse(

                                @NonNull Call<Subscriber> call,

                                @NonNull Response<Subscriber> response
                        ) {

                            final int statusCode = response.code();

                            // Each branch logs the id, so the log shows which subscriber lookup
                            // produced which status.
                            if (statusCode == 200) {
                                Log.d(TAG, "Subscriber  encontrado con id" + id);
                                if (resultProcess != null)
                                    resultProcess.onComplete(context, response.body());

                            } else if (statusCode == 401) {
                                Log.d(TAG, "Subscriber No authorizado con id " + id);
                                if (resultProcess != null)
                                    resultProcess.onUnAuthenticated(context);
                            } else if (statusCode == 204) {
                                // A 204 reply has no body, so null is passed explicitly, and the
                                // lookup still ends in onComplete rather than onCompleteError.
                                Log.d(TAG, "Subscriber no encontrado con id" + id);
                                if (resultProcess != null)
                                    resultProcess.onComplete(context, null);
                            } else {
                                Log.e(TAG, "Subscriber con error con statusCode error " + response.code() + " con id " + id);
                                if (resultProcess != null)
                                    resultProcess.onCompleteError(context, statusCode);

                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<Subscriber> call, @NonNull Throwable t) {

                            // The log text is the msg_fail_request string resource formatted with
                            // the label "Subscription" and the error message. The Throwable is
                            // passed as well, so the stack trace is logged.
                            Log.e(TAG, context.getString(R.string.msg_fail_request, "Subscription", t.getMessage()), t);

                            if (resultProcess != null)
                                resultProcess.onCallFailure(context, t);

                        }
                    });
                }
            });
        } else {
            // With no token manager no request can be made, so the caller is told it is
            // unauthenticated instead of waiting for a callback that never comes.
            if (resultProcess != null) resultProcess.onUnAuthenticated(context);
        }

    }


    /**
     * Loads the subscriptions of subscriber id, passing true as the third argument of
     * getSubscriptions. A 200 yields the body list, a 401 onUnAuthenticated, and any other status
     * except 204 onCompleteError with that code. A null TokenManager.INSTANCE reports
     * onUnAuthenticated. Both updateSubscriptionOnPreferences overloads feed their listeners from
     * this method.
     */
    public static void loadSubscriptionsFromApi(final Context context,
                                                final String id,
                                                final ResultProcess4<Context, List<Subscription>> resultProcess

    ) {

        if (TokenManager.INSTANCE != null) {
            TokenManager.INSTANCE.performActionWithFreshTokens(context, (t, authorized) -> {
                String token = "Bearer " + t;
                // resultProcess (listener) para realizar acciones al evento completado, los cuales
                // son enviados por el API GO.

                if (!authorized) {
                    if (resultProcess != null) resultProcess.onUnAuthenticated(context);
                } else {
                    // NOTA: tener en cuenta que el Stub Client para la implementación de retrofit debe ser MSApi.
                    getApiService(context).getSubscriptions(
                            token, id, true
                    ).enqueue(new Callback<List<Subscription>>() {

                        @Override
                        public void onResponse(

                                @NonNull Call<List<Subscription>> call,
                                @NonNull Response<List<Subscription>> response
                        ) {

                            final int statusCode = response.code();
                            if (statusCode == 200) {


                                if (resultProcess != null)
                                    resultProcess.onComplete(context, response.body());

                            } else if (statusCode == 401) {

                                if (resultProcess != null)
                                    resultProcess.onUnAuthenticated(context);

                            } else if (statusCode == 204) {
                                // A 204 means no subscriptions: it is reported as an empty list.
                                if (resultProcess != null)
                                    resultProcess.onComplete(context, new ArrayList<>());

                            } else {

                                // Only the status is logged, and the same code goes on to
                                // onCompleteError so the caller can react to it.
                                Log.e(TAG, "statusCode error " + response.code());
                                if (resultProcess != null)
                                    resultProcess.onCompleteError(context, statusCode);

                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<List<Subscription>> call, @NonNull Throwable t) {

                            // Same resource-based log as the subscriber lookup, with the Throwable
                            // attached for the stack trace.
                            Log.e(TAG, context.getString(R.string.msg_fail_request, "Subscription", t.getMessage()), t);

                            if (resultProcess != null)
                                resultProcess.onCallFailure(context, t);

                        }
                    });
                }
            });
        } else {
            // Without a token manager the caller still gets a callback, which
            // updateSubscriptionOnPreferences turns into a stored false and a cleared token
            // response.
            if (resultProcess != null) resultProcess.onUnAuthenticated(context);
        }

    }


    /**
     * Creates a subscription for subscriber_id from the given body. Only a 201 is success and
     * hands the SubscriptionResult to onComplete. Both 204 and 401 are reported through
     * onUnAuthenticated, and any other status through onCompleteError. When TokenManager.INSTANCE
     * is null nothing is sent and the listener gets no call.
     */
    public static void createSubscription(final Context context,
                                          final String subscriber_id,
                                          SubscriptionBody data,
                                          final ResultProcess4<Context, SubscriptionResult> resultProcess) {

        if (TokenManager.INSTANCE != null) {
            TokenManager.INSTANCE.performActionWithFreshTokens(context, (t, authorized) -> {
                String token = "Bearer " + t;
                // resultProcess (listener) para realizar acciones al evento completado, los cuales
                // son enviados por el API GO.
                if (!authorized) {
                    if (resultProcess != null) resultProcess.onUnAuthenticated(context);
                    // The early return takes the place of the else branch used by the other
                    // methods. Without it, the request would be enqueued even after
                    // onUnAuthenticated had been reported.
                    return;
                }
                // NOTA: tener en cuenta que el Stub Client para la implementación de retrofit debe ser MSApi.
                getApiService(context).createSubscription(
                        token, subscriber_id, data
                ).enqueue(new Callback<SubscriptionResult>() {

                    @Override
                    public void onResponse(

                            @NonNull Call<SubscriptionResult> call,

                            @NonNull Response<SubscriptionResult> response
                    ) {

                        final int statusCode = response.code();
                        if (statusCode == 201) {


                            if (resultProcess != null)
                                resultProcess.onComplete(context, response.body());


                        } else if (statusCode == 204) {

                            // A 204 on create is handled the same way as a 401, so the listener
                            // cannot tell the two apart.
                            if (resultProcess != null)
                                resultProcess.onUnAuthenticated(context);

                        } else if (statusCode == 401) {

                            if (resultProcess != null)
                                resultProcess.onUnAuthenticated(context);

                        } else {

                            if (resultProcess != null)
                                resultProcess.onCompleteError(context, statusCode);

                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<SubscriptionResult> call, @NonNull Throwable t) {

                        // Only the message is logged here. The Throwable itself reaches the caller
                        // through onCallFailure.
                        Log.e(TAG, "onFailure 1" + t.getMessage());

                        if (resultProcess != null)
                            resultProcess.onCallFailure(context, t);

                    }
                });
            });
        }

    }

    /**
     * Looks up an IDP record by id. Only a 200 yields a body through onComplete, and a 401 goes to
     * onUnAuthenticated. Unlike loadSubscriberFromApi, a 204 counts as an error: onCompleteError
     * receives 204, just like any other unexpected status. A null TokenManager.INSTANCE reports
     * onUnAuthenticated.
     */
    public static void getIDP(final Context context,
                              final String id,
                              final ResultProcess4<Context, IDP> resultProcess

    ) {

        if (TokenManager.INSTANCE != null) {
            TokenManager.INSTANCE.performActionWithFreshTokens(context, (t, authorized) -> {
                String token = "Bearer " + t;
                // resultProcess (listener) para realizar acciones al evento completado, los cuales
                // son enviados por el API GO.

                if (!authorized) {
                    if (resultProcess != null) resultProcess.onUnAuthenticated(context);
                } else {

                    // NOTA: tener en cuenta que el Stub Client para la implementación de retrofit debe ser MSApi.
                    getApiService(context).getIDP(
                            token, id
                    ).enqueue(new Callback<IDP>() {

                        @Override
                        public void onResponse(

                                @NonNull Call<IDP> call,
                                @NonNull Response<IDP> response
                        ) {

                            final int statusCode = response.code();
                            if (statusCode == 200) {


                                if (resultProcess != null)
                                    resultProcess.onComplete(context, response.body());

                            } else if (statusCode == 401) {

                                if (resultProcess != null)
                                    resultProcess.onUnAuthenticated(context);

                            } else if (statusCode == 204) {

                                // The 204 branch and the default branch both call onCompleteError
                                // with the status; the only difference is the log text, which
                                // marks the IDP as not found.
                                Log.e(TAG, "IDP no encontrado statusCode error " + response.code());
                                if (resultProcess != null)
                                    resultProcess.onCompleteError(context, statusCode);

                            } else {

                                Log.e(TAG, "statusCode error " + response.code());
                                if (resultProcess != null)
                                    resultProcess.onCompleteError(context, statusCode);

                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<IDP> call, @NonNull Throwable t) {

                            // The label "IDP" is passed to the shared msg_fail_request resource so
                            // the log names which lookup failed.
                            Log.e(TAG, context.getString(R.string.msg_fail_request, "IDP", t.getMessage()), t);

                            if (resultProcess != null)
                                resultProcess.onCallFailure(context, t);

                        }
                    });
                }
            });
        } else {
            if (resultProcess != null) resultProcess.onUnAuthenticated(context);
        }

    }

    /**
     * Fetches the list of user plans with only the bearer token as input. A 200 yields the body, a
     * 401 onUnAuthenticated, and any other status onCompleteError. TokenManager.INSTANCE is
     * dereferenced directly, so it must be set before this method is called.
     */
    public static void getUserPlans(
            final Context context,
            final ResultProcess4<Context, List<UserPlan>> resultProcess
    ) {

        TokenManager.INSTANCE.performActionWithFreshTokens(context, (t, authorized) -> {
            String token = "Bearer " + t;
            // resultProcess (listener) para realizar acciones al evento completado, los cuales
            // son enviados por el API GO.


            if (!authorized) {
                // An unauthorized token ends the call here, and no plans request is sent.
                if (resultProcess != null) resultProcess.onUnAuthenticated(context);
            } else {

                // NOTA: tener en cuenta que el Stub Client para la implementación de retrofit
                // debe ser MSApi.

                getApiService(context).getPlans(token)
                        .enqueue(new Callback<List<UserPlan>>() {

                            @Override
                            public void onResponse(
                                    @NonNull Call<List<UserPlan>> call,
                                    @NonNull Response<List<UserPlan>> response) {

                                final int statusCode = response.code();
                                // A 204 is not singled out here, so it falls through to
                                // onCompleteError with 204.
                                if (statusCode == 200) {
                                    if (resultProcess != null)

                                        resultProcess.onComplete(context, response.body());

                                } else if (statusCode == 401) {

                                    if (resultProcess != null)
                                        resultProcess.onUnAuthenticated(context);

                                } else {
                                    if (resultProcess != null)
                                        resultProcess.onCompleteError(context, statusCode);

                                }
                            }

                            @Override
                            public void onFailure(
                                    @NonNull Call<List<UserPlan>> call,
                                    @NonNull Throwable t) {

                                // The Throwable is logged with its stack trace and then handed
                                // unchanged to onCallFailure.
                                Log.e(TAG, "onFailure " + t.getMessage(), t);

                                if (resultProcess != null)
                                    resultProcess.onCallFailure(context, t);

                            }
                        });
            }
        });
    }

}
