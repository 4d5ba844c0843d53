/*
 * Holds the userinfo answer as Gson fills it: sub, name and email map by field name, while
 * preferred_username and given_name map through SerializedName to username and first_name. Any
 * claim absent from the answer stays null.
 */
package cl.norveno.megago.datasource.remote.sso;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the sign-in server's userinfo endpoint describes it.
 */
public class UserInfo {
    private String sub;
    private String name;
    private String email;
    @SerializedName("preferred_username")
    private String username;
    @SerializedName("given_name")
    private String first_name;

    public String getSub() {
        return sub;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getFirst_name() {
        return first_name;
    }

}
