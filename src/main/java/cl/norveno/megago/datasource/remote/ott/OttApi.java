/*
 * Declares the catalogue calls as a Retrofit interface: playlists, series, categories, avatars and
 * single VOD or live items, each answered as JSON that the Gson converter maps onto the model
 * types.
 */
package cl.norveno.megago.datasource.remote.ott;

import java.util.List;

import cl.norveno.megago.model.ott.Avatar;
import cl.norveno.megago.model.ott.Category;
import cl.norveno.megago.model.ott.MediaContent;
import cl.norveno.megago.model.ott.PlayList;
import cl.norveno.megago.model.ott.Serie;
import cl.norveno.megago.model.ott.SerieSeasons;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The catalogue API; every call carries "Bearer &lt;access token&gt;" as its Authorization header.
 */
public interface OttApi {

    /**
     * onlyHighlighted travels as a query parameter, for example playlists?onlyHighlighted=true.
     */
    @GET("playlists")
    Call<List<PlayList>> getPlaylists(@Header("Authorization") String authorization,
                                      @Query("onlyHighlighted") boolean onlyHighlighted);

    @GET("series")
    Call<List<Serie>> getSeries(@Header("Authorization") String authorization);

    @GET("series/{id}")
    Call<SerieSeasons> getSerie(@Header("Authorization") String authorization, @Path("id") String id);

    @GET("categories")
    Call<List<Category>> getCategories(@Header("Authorization") String authorization);

    @GET("avatars")
    Call<List<Avatar>> getAvatars(@Header("Authorization") String authorization);

    /**
     * VOD and live items are fetched from different paths but both come back as MediaContent.
     */
    @GET("vods/{id}")
    Call<MediaContent> getVOD(@Header("Authorization") String authorization, @Path("id") String id);

    @GET("lives/{id}")
    Call<MediaContent> getLive(@Header("Authorization") String authorization, @Path("id") String id);
}
