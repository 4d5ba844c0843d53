/*
 * Declares the payments API calls as a Retrofit interface covering subscribers, their
 * subscriptions, identity providers and plans. Every method takes the complete Authorization
 * header value as its first argument, so the caller builds the whole string; path ids are inserted
 * into the URL as given.
 */
package cl.norveno.megago.datasource.remote.ms;

import java.util.List;

import cl.norveno.megago.model.ms.IDP;
import cl.norveno.megago.model.ms.Subscriber;
import cl.norveno.megago.model.ms.Subscription;
import cl.norveno.megago.model.ms.SubscriptionBody;
import cl.norveno.megago.model.ms.SubscriptionResult;
import cl.norveno.megago.model.ott.UserPlan;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The payments API behind MSApiAdapter.
 */
public interface MSApi {

    @POST("subscribers")
    Call<Subscriber> createSubscriber(@Header("Authorization") String authorization, @Body Subscriber subscriber);

    @GET("subscribers/{id}")
    Call<Subscriber> getSubscriber(@Header("Authorization") String authorization, @Path("id") String id);

    /**
     * active goes out as the query parameter active=true or active=false; which subscriptions that
     * selects is decided by the server.
     */
    @GET("subscribers/{id}/subscriptions")
    Call<List<Subscription>> getSubscriptions(@Header("Authorization") String authorization,
                                              @Path("id") String id, @Query("active") boolean active);

    /**
     * subscriberId fills the path, and the SubscriptionBody is serialized to JSON by the Gson
     * converter.
     */
    @POST("subscribers/{id}/subscriptions")
    Call<SubscriptionResult> createSubscription(@Header("Authorization") String authorization,
                                                @Path("id") String subscriberId, @Body SubscriptionBody body);

    @GET("idps/{id}")
    Call<IDP> getIDP(@Header("Authorization") String authorization, @Path("id") String id);

    @GET("plans")
    Call<List<UserPlan>> getPlans(@Header("Authorization") String authorization);
}
