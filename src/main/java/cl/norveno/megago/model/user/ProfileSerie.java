/*
 * Tracks one profile's state for one series. Chained setters build it, and toString prints all
 * three fields for logs.
 */
package cl.norveno.megago.model.user;

/**
 * A profile's own state for one series (favourite flag and thumb), stored under
 * users/{userId}/profiles/{profileId}/series/{id}.
 */
public class ProfileSerie {
    /**
     * The series id, which is also the document id in the path.
     */
    private String id;
    private boolean favorite;
    /**
     * Null until set; Thumb.NONE is the explicit no-rating value.
     */
    private Thumb thumb;

    public ProfileSerie() {
    }

    public String getId() {
        return id;
    }

    public ProfileSerie setId(String id) {
        this.id = id;
        return this;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public ProfileSerie setFavorite(boolean favorite) {
        this.favorite = favorite;
        return this;
    }

    public Thumb getThumb() {
        return thumb;
    }

    public ProfileSerie setThumb(Thumb thumb) {
        this.thumb = thumb;
        return this;
    }

    @Override
    public String toString() {
        return "ProfileSerie{id=" + id + ", favorite=" + favorite + ", thumb=" + thumb + "}";
    }
}
