package cl.norveno.megago.model.ott;

/**
 * Image URLs of an item for one kind of screen.
 */
public class SerieImagesSite {

    private String poster;
    private String hero;
    private String logo;
    private String thumbnail;

    public String getPoster() {
        return poster;
    }

    public String getHero() {
        return hero;
    }

    public String getLogo() {
        return logo;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
