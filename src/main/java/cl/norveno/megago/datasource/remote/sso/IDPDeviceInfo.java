package cl.norveno.megago.datasource.remote.sso;

/**
 * A device authorization answer of the sign-in server (OAuth 2 device flow).
 */
public class IDPDeviceInfo {
    public String device_code;
    public String user_code;
    public String verification_uri;
    public String verification_uri_complete;
    public long expires_in;
    public long interval;
}
