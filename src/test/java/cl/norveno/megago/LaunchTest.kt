/*
 * Checks where a launch lands depending on the stored session: with none, welcome shows with its
 * login button visible; with a valid token, the app reaches home.
 */
package cl.norveno.megago

import cl.norveno.megago.fragments.welcome.WelcomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launchWithoutTokenShowsWelcome() {
        val main = TestApp.launch().get()

        assertEquals(R.id.welcome, TestApp.nav(main).currentDestination?.id)
        val welcome = TestApp.fragment(main) as WelcomeFragment
        assertTrue(welcome.requireView().findViewById<android.view.View>(R.id.loginButton).isShown)
    }

    @Test
    fun launchWithTokenSignsInAndOpensHome() {
        // The stored token lives 300 s, and launchSignedIn waits until the welcome screen is left.
        val main = TestApp.launchSignedIn().get()

        assertEquals(R.id.home, TestApp.nav(main).currentDestination?.id)
    }
}
