package cl.norveno.megago.oauth2

import android.content.Context
import android.util.Log
import cl.norveno.megago.datasource.remote.ResultProcess4
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.datasource.remote.sso.AccessToken
import cl.norveno.megago.datasource.remote.sso.IDPAdapter
import com.auth0.android.jwt.JWT
import java.util.Date

/**
 * The session's tokens: validity, refresh of an expired access token with the stored refresh
 * token, and the end of the session.
 */
object TokenManager {
    private const val TAG = "TokenManager"
    private const val LEEWAY_SECONDS = 30L

    /**
     * Receives the access token to use, and whether there is one (false: not signed in or the
     * refresh was refused).
     */
    fun interface TokenAction {
        fun execute(accessToken: String?, authorized: Boolean)
    }

    private val waiting = mutableListOf<TokenAction>()
    private var refreshing = false
    private var lastToken: TokenResponse? = null

    private fun read(context: Context): TokenResponse? =
        MegaGOPreferences.getInstance(context).readTokenResponse()
            ?.takeIf { !it.accessToken.isNullOrEmpty() }
            ?.also { lastToken = it }

    private fun isExpired(token: String?, expiresAt: Date?): Boolean {
        if (token.isNullOrEmpty()) return true
        return try {
            JWT(token).isExpired(LEEWAY_SECONDS)
        } catch (e: Exception) {
            expiresAt == null || expiresAt.time - LEEWAY_SECONDS * 1000 < System.currentTimeMillis()
        }
    }

    /**
     * True when a session is stored whose access token is unexpired or can still be refreshed.
     */
    fun isValidToken(context: Context?): Boolean {
        val token = context?.let { read(it) } ?: return false
        return !isExpired(token.accessToken, token.expiresAt) || !isExpired(token.refreshToken, null)
    }

    /**
     * Calls action with an unexpired access token, refreshing it first when needed. Concurrent
     * callers during a refresh wait for that one refresh.
     */
    fun performActionWithFreshTokens(context: Context, action: TokenAction) {
        val token = read(context)
        if (token == null) {
            action.execute(null, false)
            return
        }
        if (!isExpired(token.accessToken, token.expiresAt)) {
            action.execute(token.accessToken, true)
            return
        }
        val refreshToken = token.refreshToken
        if (refreshToken.isNullOrEmpty()) {
            action.execute(null, false)
            return
        }
        synchronized(this) {
            waiting.add(action)
            if (refreshing) return
            refreshing = true
        }
        val app = context.applicationContext ?: context
        IDPAdapter.refreshToken(app, refreshToken, object : ResultProcess4<Context, AccessToken> {
            override fun onComplete(context: Context, t: AccessToken?) {
                if (t?.access_token == null) {
                    finish(null)
                    return
                }
                val stored = TokenResponse(
                    t.access_token,
                    t.expires_in,
                    Date(System.currentTimeMillis() + t.expires_in * 1000),
                    t.idToken ?: token.idToken,
                    t.refresh_token ?: refreshToken,
                    t.scope,
                    t.token_type
                )
                MegaGOPreferences.getInstance(app).storeTokenResponse(stored)
                lastToken = stored
                finish(stored.accessToken)
            }

            override fun onCompleteError(context: Context, statuCode: Int) = finish(null)
            override fun onCallFailure(context: Context, t: Throwable) = finish(null)
            override fun onProcessError(context: Context, t: Throwable) = finish(null)
            override fun onUnAuthenticated(context: Context) {
                // The server refused the refresh token: the session is over.
                MegaGOPreferences.getInstance(app).clearTokenResponse()
                finish(null)
            }
        })
    }

    private fun finish(accessToken: String?) {
        val actions: List<TokenAction>
        synchronized(this) {
            actions = waiting.toList()
            waiting.clear()
            refreshing = false
        }
        if (accessToken == null) Log.w(TAG, "token refresh failed")
        actions.forEach { it.execute(accessToken, accessToken != null) }
    }

    /**
     * Ends the server session of the stored (or last known) tokens and clears the stored ones.
     */
    fun endSession(context: Context?) {
        if (context == null) return
        val token = read(context) ?: lastToken
        lastToken = null
        MegaGOPreferences.getInstance(context).clearTokenResponse()
        token?.refreshToken?.let { IDPAdapter.logout(context, it) }
    }
}
