/*
 * A series, stored by Room, that adds a favourite flag and optional trailer and preview episodes
 * to MediaContent.
 */
package cl.norveno.megago.model.ott;

import androidx.room.Entity;

@Entity
public class Serie extends MediaContent {

    public boolean favorite;
    /**
     * These are private, so Room reaches them through the getters and setters below.
     */
    private VOD vodTrailer;
    private VOD vodPreview;

    public VOD getVodTrailer() {
        return vodTrailer;
    }

    public void setVodTrailer(VOD vodTrailer) {
        this.vodTrailer = vodTrailer;
    }

    public VOD getVodPreview() {
        return vodPreview;
    }

    public void setVodPreview(VOD vodPreview) {
        this.vodPreview = vodPreview;
    }
}
