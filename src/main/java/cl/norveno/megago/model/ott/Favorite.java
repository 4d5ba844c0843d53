/*
 * Turns a series into a per-profile favourite row. The copying constructor takes the catalogue
 * fields, and setProfileId, which returns this, supplies the other key.
 */
package cl.norveno.megago.model.ott;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * A series marked favourite by one profile.
 */
@Entity(primaryKeys = {"profileId", "_id"})
public class Favorite extends MediaContent {

    // Paired with _id as the key, so one series can be a favourite of several profiles, with one
    // row each.
    @NonNull
    public String profileId;

    public Favorite() {
    }

    @Ignore
    public Favorite(Serie serie) {
        super(serie._id, serie.name, serie.title, serie.resume, serie.url, serie.imagesSite,
                serie.imagesMobile, serie.imagesTV, serie.preview, serie.createdAt,
                serie.datePublishing, serie.dateUnPublishing, serie.pay, serie.status, serie.order,
                serie.categories, serie.genres, serie.tags, serie.position, serie.duration,
                serie.idMedia, serie.urlAmp, serie.categoria, serie.titulo, serie.bajada,
                serie.imagen, serie.serie, serie.isViewed);
        // The base constructor has no parameters for these four, so they are copied here; without
        // these lines they would stay null or false.
        idTrailer = serie.idTrailer;
        season = serie.season;
        onAir = serie.onAir;
        serieId = serie.serieId;
    }

    public Favorite setProfileId(String profileId) {
        this.profileId = profileId;
        return this;
    }
}
