/*
 * Requests an OAuth device authorization from a Keycloak realm on a background thread and reports
 * the user code and device code, or a failure, through a callback. The callback is always posted
 * to the main thread. Error responses and I/O failures retry by calling authenticateUser again,
 * and retryIfNeeded decides when to stop using a countdown kept on the instance.
 */
package cl.norveno.megago.services

import android.os.Handler
import android.os.Looper
import android.util.Log

import cl.norveno.megago.models.KeycloakConfig
import cl.norveno.megago.providers.HttpClientProvider

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class KeycloakAuthenticator {
    private val keycloakConfig = KeycloakConfig()
    /**
     * Shared by every call on this instance and never reset. Starting at 100, this allows at most
     * 100 requests in total before failing.
     */
    private var retryCount = 100
    /**
     * Bound to the main looper so callbacks run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun authenticateUser(callback: (AuthResult) -> Unit) {
        Thread {
            // The URL is joined with no separator, so keycloakConfig.url must end with a slash.
            val deviceAuthUrl = "${keycloakConfig.url}realms/${keycloakConfig.realm}/protocol/openid-connect/auth/device"
            val requestBody = "client_id=${keycloakConfig.clientId}".toRequestBody("application/x-www-form-urlencoded".toMediaType())
            val request = Request.Builder().url(deviceAuthUrl).post(requestBody).build()

            try {
                val response = HttpClientProvider.client.newCall(request).execute()
                if (response.isSuccessful) {
                    val jsonResponse = JSONObject(response.body?.string())
                    // Dashes become spaces, so ABCD-EFGH is reported as ABCD EFGH.
                    val userCode = jsonResponse.getString("user_code").replace('-', ' ')
                    val deviceCode = jsonResponse.getString("device_code")

                    handler.post {
                        callback(
                            AuthResult(
                                isSuccessful = true,
                                userCode = userCode,
                                deviceCode = deviceCode
                            )
                        )
                    }
                } else {
                    // Releases the unread response before another attempt is made.
                    response.close()
                    // A retry calls authenticateUser, which starts a fresh thread for the next
                    // request.
                    if (!retryIfNeeded()) {
                        handler.post {
                            callback(AuthResult(isSuccessful = false))
                        }
                    } else authenticateUser(callback)
                }
            } catch (e: IOException) {
                // Network failures use the same countdown as error responses and are logged only
                // on the last attempt.
                if (!retryIfNeeded()) {
                    Log.e("KeycloakAuthenticator", "Error en la autenticación", e)
                    handler.post {
                        callback(AuthResult(isSuccessful = false))
                    }
                } else authenticateUser(callback)
            }
        }.start()
    }

    // Uses up one attempt; returns true while attempts are left, and the caller then tries again.
    private fun retryIfNeeded(): Boolean {
        retryCount -= 1
        if (retryCount <= 0) {
            Log.e("KeycloakAuthenticator", "Número máximo de intentos alcanzado")
            return false
        }
        return true
    }
}
