/*
 * Holds fixed, read-only Keycloak client settings: realm, server URL, client id, SSL mode,
 * confidential port and public-client flag.
 */
package cl.norveno.megago.models

class KeycloakConfig {
    val confidentialPort:Int = 0
    val realm:String = "norveno"
    val url:String = "https://sso.streaming.example/auth/"
    val sslRequired:String = "external"
    val clientId:String = "YOUR_CLIENT_ID"
    val isPublicClient:Boolean = true
}
