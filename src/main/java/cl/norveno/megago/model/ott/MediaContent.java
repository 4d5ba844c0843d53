/*
 * Gives every catalogue item one shape, read from the catalogue JSON and stored by Room;
 * subclasses such as Favorite, News and Serie extend it and gain their own tables. Playback
 * progress is held as seconds in floats and is also exposed in milliseconds. Transient next and
 * previous links let an episode point to its neighbours without being stored or serialised.
 */
package cl.norveno.megago.model.ott;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A catalogue item (episode, movie, live channel, series) as the catalogue API sends it: field
 * names are the JSON keys. position and duration are in seconds.
 */
@Entity
public class MediaContent {

    /**
     * Distinguishes on-demand items from live channels.
     */
    public enum MediaType {VOD, LIVE}

    /**
     * The catalogue id; it is the primary key of this table and, together with profileId, of the
     * per-profile tables.
     */
    @PrimaryKey
    @NonNull
    public String _id;
    public String name;
    public String title;
    public String resume;
    public String url;
    /**
     * Three image sets of the same item, one each for web, mobile and TV screens.
     */
    public SerieImagesSite imagesSite;
    public SerieImagesSite imagesMobile;
    public SerieImagesSite imagesTV;
    public String preview;
    public String idTrailer;
    public String createdAt;
    public String datePublishing;
    public String dateUnPublishing;
    public boolean pay;
    public StatusEnum status;
    public Integer order;
    public List<String> categories;
    public List<String> genres;
    public List<String> tags;
    /**
     * Stored in seconds as floats, so fractions of a second survive; the millisecond getters below
     * convert them.
     */
    public float position;
    public float duration;
    public String idMedia;
    public String urlAmp;
    public String categoria;
    public String titulo;
    public String bajada;
    public String imagen;
    public SerieSeasons serie;
    public Season season;
    public boolean isViewed;
    public boolean onAir;
    public String serieId;

    @Ignore
    public String vastURL;

    // Links set while walking a series' episodes; not data, so neither stored nor serialised.
    @Ignore
    private transient MediaContent nextMediaContent;
    @Ignore
    private transient MediaContent previousMediaContent;

    /**
     * Ignored by Room, which builds rows through the full constructor below and assigns the public
     * fields that constructor lacks, such as idTrailer, season, onAir and serieId, directly.
     */
    @Ignore
    public MediaContent() {
    }

    /**
     * Builds a bare progress record with only id, position and duration; every other field stays
     * at its default.
     */
    @Ignore
    public MediaContent(String _id, float position, float duration) {
        this._id = _id;
        this.position = position;
        this.duration = duration;
    }

    public MediaContent(@NonNull String _id, String name, String title, String resume, String url,
                        SerieImagesSite imagesSite, SerieImagesSite imagesMobile, SerieImagesSite imagesTV,
                        String preview, String createdAt, String datePublishing, String dateUnPublishing,
                        boolean pay, StatusEnum status, Integer order, List<String> categories,
                        List<String> genres, List<String> tags, float position, float duration,
                        String idMedia, String urlAmp, String categoria, String titulo, String bajada,
                        String imagen, SerieSeasons serie, boolean isViewed) {
        this._id = _id;
        this.name = name;
        this.title = title;
        this.resume = resume;
        this.url = url;
        this.imagesSite = imagesSite;
        this.imagesMobile = imagesMobile;
        this.imagesTV = imagesTV;
        this.preview = preview;
        this.createdAt = createdAt;
        this.datePublishing = datePublishing;
        this.dateUnPublishing = dateUnPublishing;
        this.pay = pay;
        this.status = status;
        this.order = order;
        this.categories = categories;
        this.genres = genres;
        this.tags = tags;
        this.position = position;
        this.duration = duration;
        this.idMedia = idMedia;
        this.urlAmp = urlAmp;
        this.categoria = categoria;
        this.titulo = titulo;
        this.bajada = bajada;
        this.imagen = imagen;
        this.serie = serie;
        this.isViewed = isViewed;
    }

    public String getId() {
        return _id;
    }

    /** Continue-watching documents carry the content id under "id". */
    public void setId(String id) {
        _id = id;
    }

    /**
     * Writes the same field as setId, under the JSON key _id.
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getCategories() {
        return categories;
    }

    public SerieSeasons getSerie() {
        return serie;
    }

    public void setSerie(SerieSeasons serie) {
        this.serie = serie;
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * Truncates toward zero: 12.3456 seconds gives 12345.6, which the cast turns into 12345 ms.
     */
    public long getPositionInMilliseconds() {
        return (long) (position * 1000);
    }

    public long getDurationInMilliseconds() {
        return (long) (duration * 1000);
    }

    /**
     * Null until setNextMediaContent links one.
     */
    public MediaContent getNextMediaContent() {
        return nextMediaContent;
    }

    public void setNextMediaContent(MediaContent nextMediaContent) {
        this.nextMediaContent = nextMediaContent;
    }

    public void setPreviousMediaContent(MediaContent previousMediaContent) {
        this.previousMediaContent = previousMediaContent;
    }
}
