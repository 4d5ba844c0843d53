/*
 * A catalogue category with its id and display name.
 */
package cl.norveno.megago.model.ott;

public class Category {

    private String _id;
    private String name;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }
}
