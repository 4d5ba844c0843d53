package cl.norveno.megago.datasource.remote.sso;

import com.google.gson.annotations.SerializedName;

/**
 * The "resource_access" claim of the access token: the app client's roles.
 */
public class MegaGOAuthzUser {
    @SerializedName(IDPAdapter.CLIENT_ID)
    private ClientAccess megagoAppAndroid;

    public ClientAccess getMegagoAppAndroid() {
        return megagoAppAndroid;
    }

    public static class ClientAccess {
        private String[] roles;

        public String[] getRoles() {
            return roles;
        }
    }
}
