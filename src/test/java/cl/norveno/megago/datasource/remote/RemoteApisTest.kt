/*
 * Calls the catalogue adapter, the identity-provider device flow and TokenManager's refresh
 * against StubServers, which are started before each test. Every call gets an outcome() callback
 * that puts its result or error into one blocking queue. next() pumps the main looper while
 * polling that queue, so callbacks posted to the main thread reach the test thread. Stored tokens
 * are cleared before and after each test, so each test begins signed out.
 */
package cl.norveno.megago.datasource.remote

import android.content.Context
import android.os.Looper
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.datasource.remote.sso.AccessToken
import cl.norveno.megago.datasource.remote.sso.IDPAdapter
import cl.norveno.megago.datasource.remote.sso.IDPDeviceInfo
import cl.norveno.megago.datasource.remote.sso.UserInfo
import cl.norveno.megago.model.ott.PlayList
import cl.norveno.megago.oauth2.TokenManager
import cl.norveno.megago.oauth2.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.SignIn
import stubs.server.StubServers
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The catalogue client, the sign-in device flow and the session's token refresh, against the stub servers. */
@RunWith(RobolectricTestRunner::class)
class RemoteApisTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs get() = MegaGOPreferences.getInstance(context)
    /**
     * This queue is shared between the callbacks and the test; a LinkedBlockingQueue lets poll
     * wait with a timeout.
     */
    private val results = LinkedBlockingQueue<Any>()

    /** Records each outcome of a call: its result, or "error <code>", "unauthenticated", "failure". */
    private fun <T> outcome() = object : Resultproces7Abstract<Context, T>(context) {
        // A null result is queued as the string null, because a LinkedBlockingQueue refuses null
        // elements.
        override fun onComplete(context: Context, t: T?) { results.add(t ?: "null") }
        override fun onCompleteError(context: Context, statuCode: Int) { results.add("error $statuCode") }
        // Only the error name is kept, which is how an unapproved device poll yields
        // authorization_pending.
        override fun onCompleteError(context: Context, statuCode: Int, error: String, message: String) { results.add(error) }
        override fun onCallFailure(context: Context, t: Throwable) { results.add("failure $t") }
        override fun onUnAuthenticated(context: Context) { results.add("unauthenticated") }
    }

    /** The next outcome, letting the main looper deliver callbacks meanwhile; "none" after [seconds]. */
    private fun next(seconds: Int = 20): Any {
        // Runs 20 rounds of a 50 ms poll per second asked for, so the default of 20 waits about 20
        // s before answering none.
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idle()
            results.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return "none"
    }

    /**
     * Stores accessToken as the session token, expiring 300000 ms from now, together with
     * refreshToken if one is given.
     */
    private fun signedIn(accessToken: String, refreshToken: String? = null) = prefs.storeTokenResponse(
        TokenResponse(accessToken, 300, Date(System.currentTimeMillis() + 300_000), "", refreshToken, "openid", "Bearer"))

    @Before
    fun start() {
        StubServers.start()
        prefs.clearTokenResponse()
    }

    @After
    fun end() = prefs.clearTokenResponse()

    @Test
    fun catalogueLoadsAnswerTheirOutcome() {
        OttApiAdapter.loadMediaContentVOD(context, "s1e1", outcome())
        // Without a stored token, the call answers unauthenticated exactly once; the second next
        // waits 2 s and finds nothing.
        assertEquals("unauthenticated", next())
        assertEquals("none", next(2))

        signedIn(SignIn.accessToken("ana@mail.example", 300))
        OttApiAdapter.loadPlayLists(context, outcome())
        assertEquals("Destacados", ((next() as List<*>)[0] as PlayList).title)
        OttApiAdapter.loadMediaContentVOD(context, "no-such-id", outcome())
        // An unknown VOD id answers 204 and an unknown series answers 404, both through the
        // status-code error callback.
        assertEquals("error 204", next())
        OttApiAdapter.loadSerie(context, "no-such-id", 0, outcome())
        assertEquals("error 404", next())

        // A token the server does not know ends as unauthenticated, the same as having no token.
        signedIn("a-token-the-server-never-issued")
        OttApiAdapter.loadPlayLists(context, outcome())
        assertEquals("unauthenticated", next())
    }

    @Test
    fun deviceCodeSignInStoresTheApprovedUsersToken() {
        // The device flow asks for codes, polls once while unapproved, approves the user code for
        // a user, then polls again for the token.
        IDPAdapter.device(context, outcome())
        val device = next() as IDPDeviceInfo
        IDPAdapter.tokenByDevice(context, device.device_code, outcome())
        assertEquals("authorization_pending", next())

        assertTrue(SignIn.approveUserCode(device.user_code, "ana@mail.example", "clave1234"))
        IDPAdapter.tokenByDevice(context, device.device_code, outcome())
        val token = next() as AccessToken
        // The issued tokens are stored as a session, so isValidToken and loadUserInfo work from
        // them.
        signedIn(token.access_token, token.refresh_token)

        assertTrue(TokenManager.isValidToken(context))
        IDPAdapter.loadUserInfo(context, outcome())
        assertEquals("ana@mail.example", (next() as UserInfo).email)
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndARefusedRefreshEndsTheSession() {
        // Signs in with a password to get a real refresh token, then stores an access token that
        // expired 100 s ago alongside it.
        IDPAdapter.token(context, "diego@mail.example", "clave5678", outcome())
        val refreshToken = (next() as AccessToken).refresh_token
        val expired = SignIn.accessToken("diego@mail.example", -100)
        signedIn(expired, refreshToken)

        // Two actions start on the same expired token; both must get the same new token, so one
        // refresh serves both.
        TokenManager.performActionWithFreshTokens(context) { token, ok -> results.add("$ok $token") }
        TokenManager.performActionWithFreshTokens(context) { token, ok -> results.add("$ok $token") }
        val first = next() as String
        assertEquals(first, next())
        assertTrue(first.startsWith("true "))
        // substring(5) drops the leading "true " of each recorded outcome.
        assertNotEquals(expired, first.substring(5))
        assertEquals(first.substring(5), prefs.readTokenResponse().accessToken)

        // With a refresh token the server refuses, the action gets false and null, and the stored
        // session is cleared.
        signedIn(expired, "a-refresh-token-the-server-never-issued")
        TokenManager.performActionWithFreshTokens(context) { token, ok -> results.add("$ok $token") }
        assertEquals("false null", next())
        assertNull(prefs.readTokenResponse().accessToken)
        assertFalse(TokenManager.isValidToken(context))
    }
}
