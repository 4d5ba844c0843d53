package cl.norveno.megago.model.mn;

/**
 * A device registered with the notifications API for push messages.
 */
public class MNDevices {
    private String token;

    public MNDevices() {
    }

    public String getToken() {
        return token;
    }
}
