/*
 * A news item stored in its own Room table, with exactly the fields of MediaContent.
 */
package cl.norveno.megago.model.ott;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.util.List;

@Entity
public class News extends MediaContent {

    /**
     * This is the only constructor, so Room and callers must supply every parameter; it forwards
     * each one unchanged to the base.
     */
    public News(@NonNull String _id, String name, String title, String resume, String url,
                SerieImagesSite imagesSite, SerieImagesSite imagesMobile, SerieImagesSite imagesTV,
                String preview, String createdAt, String datePublishing, String dateUnPublishing,
                boolean pay, StatusEnum status, Integer order, List<String> categories,
                List<String> genres, List<String> tags, float position, float duration,
                String idMedia, String urlAmp, String categoria, String titulo, String bajada,
                String imagen, SerieSeasons serie, boolean isViewed) {
        // idTrailer, season, onAir and serieId are not parameters, so callers leave them at their
        // defaults, while Room assigns them directly.
        super(_id, name, title, resume, url, imagesSite, imagesMobile, imagesTV, preview, createdAt,
                datePublishing, dateUnPublishing, pay, status, order, categories, genres, tags,
                position, duration, idMedia, urlAmp, categoria, titulo, bajada, imagen, serie,
                isViewed);
    }
}
