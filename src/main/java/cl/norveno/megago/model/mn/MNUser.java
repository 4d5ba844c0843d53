package cl.norveno.megago.model.mn;

/**
 * A user of the notifications API.
 */
public class MNUser {
    private String _id;

    public MNUser() {
    }

    public String get_id() {
        return _id;
    }
}
