package cl.norveno.megago.model.ott;

/**
 * What to play for a series: its first episode, or where the profile left off.
 */
public class MediaContentNext {

    public enum MediaContentNextTypeEnum {FIRST, CONTINUE_WATCHING}

    private SerieSeasons serie;
    private MediaContent mediaContent;
    private MediaContentNextTypeEnum type;

    public void setSerie(SerieSeasons serie) {
        this.serie = serie;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    public void setType(MediaContentNextTypeEnum type) {
        this.type = type;
    }
}
