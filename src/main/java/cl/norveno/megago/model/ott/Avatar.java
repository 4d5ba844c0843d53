/*
 * An avatar choice, holding its id and the URL of its image.
 */
package cl.norveno.megago.model.ott;

public class Avatar {

    private String _id;
    private String imageUrl;

    public String get_id() {
        return _id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
