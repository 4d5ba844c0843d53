package cl.norveno.megago.model.mds;

/**
 * Player token of the media delivery service; access_token goes into the stream URL.
 */
public class MDSToken {
    private String access_token;

    public MDSToken() {
    }

    public String getAccess_token() {
        return access_token;
    }
}
