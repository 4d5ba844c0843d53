package cl.norveno.megago.datasource.remote.sso;

import com.google.gson.annotations.SerializedName;

/**
 * A token endpoint answer of the sign-in server (OAuth 2).
 */
public class AccessToken {
    public String access_token;
    /** Seconds. */
    public long expires_in;
    public String refresh_token;
    public String token_type;
    public String scope;
    @SerializedName("id_token")
    public String idToken;
}
