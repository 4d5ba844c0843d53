/*
 * Drives the whole app under Robolectric, launched through TestApp against the stub servers, and
 * checks the account flows as a user meets them: deep links, session expiry, QR and password
 * sign-in, the QR pages, profiles, log-out, the error screen and the side menu. Each test starts
 * from a fresh install, acts through real views, then lets the looper run with TestApp.settle
 * until a condition holds before it asserts. The private helpers at the end read the current
 * destination, find views in the fragment the nav host shows, and turn bitmaps back into QR text
 * or a sample pixel.
 */
package cl.norveno.megago.account

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cl.norveno.megago.R
import cl.norveno.megago.TestApp
import cl.norveno.megago.activities.MainActivity
import cl.norveno.megago.application.MegaGOTVApplication
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.fragments.home.HomeFragmentDirections
import cl.norveno.megago.model.user.Profile
import cl.norveno.megago.oauth2.TokenManager
import cl.norveno.megago.oauth2.TokenResponse
import com.google.firebase.firestore.FirebaseFirestore
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.tanasi.navigation.widget.NavigationSlideView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.server.SignIn
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: QR codes are decoded, avatars compared
class AccountTest {

    /**
     * A getter, not a stored value: each read asks MegaGOPreferences.getInstance again, so
     * assertions see whatever the app has written by then.
     */
    private val prefs get() = MegaGOPreferences.getInstance(ApplicationProvider.getApplicationContext())

    @Test
    fun serieLinkOpensThatSeriesInsteadOfHome() {
        // TestApp sets this link as the ACTION_VIEW data of MainActivity's intent, as opening a
        // link would.
        val main = TestApp.launchSignedIn(link = Uri.parse("https://www.streaming.example/serie/s1")).get()
        // Waits for the series synopsis to appear among the visible texts, so the assertions run
        // after the content has loaded and not just after navigation.
        TestApp.settle(5000) { "Dos hermanas recorren el sur buscando a su padre." in TestApp.texts(main.window.decorView) }

        assertEquals(R.id.tv_show, dest(main))
        assertTrue("Dos hermanas recorren el sur buscando a su padre." in TestApp.texts(main.window.decorView))
    }

    @Test
    fun returningToTheAppKeepsTheScreenTheUserWasOn() {
        val app = TestApp.launchSignedIn()
        val main = app.get()
        // Opens series s1 through the generated action instead of through home's rows.
        TestApp.nav(main).navigate(HomeFragmentDirections.actionHomeToTvShow("s1"))
        TestApp.settle(2000)
        // Pausing and resuming the same activity stands for leaving the app and coming back; the
        // destination must survive it.
        app.pause().resume()
        TestApp.settle(3000)
        assertEquals(R.id.tv_show, dest(main))
    }

    @Test
    fun anExpiredSessionIsForgottenAndTheWelcomeShows() {
        // A token issued with -60 seconds of life is already expired when it is stored.
        val main = TestApp.launch(session = TokenResponse(accessToken = SignIn.accessToken("ana@mail.example", -60), tokenType = "Bearer")).get()
        // The stored token being cleared is the sign that the app judged the session expired.
        TestApp.settle(3000) { prefs.readTokenResponse().accessToken.isNullOrEmpty() }

        assertEquals(R.id.welcome, dest(main))
        assertTrue(prefs.readTokenResponse().accessToken.isNullOrEmpty())
    }

    @Test
    fun qrSignInApprovedOnTheDevicePageOpensHome() {
        val app = TestApp.launch()
        val main = app.get()
        click(main, R.id.loginButton)
        assertEquals(R.id.signInQRFragment, dest(main))

        // Shape of the user code shown on screen, for example ABCD-EFGH.
        val userCode = Regex("[A-Z]{4}-[A-Z]{4}")
        var code = ""
        // The lambda assigns code on every poll, so after settle it holds the last text read,
        // matching or not.
        TestApp.settle(10000) { code = text(main, R.id.codeTextView); code.matches(userCode) }
        // The QR must encode the device-page address carrying the same code as the text view.
        assertTrue(qrText(main).endsWith("/device?user_code=$code"))

        // sent to the background and back, the screen goes on refreshing its code every 20 s
        app.pause().resume()
        // The first code is already in the set, so two refreshes after resuming bring the count to
        // 3.
        val codes = mutableSetOf(code)
        // Up to 60 s; at one refresh every 20 s, three distinct codes need about 40 s. also keeps
        // code at the latest one shown.
        TestApp.settle(60000) { codes.add(text(main, R.id.codeTextView).also { code = it }); codes.count { it.matches(userCode) } >= 3 }
        // Each poll adds at most one code and polling stops at the third, so this fails only when
        // fewer than three appeared in time.
        assertEquals(3, codes.count { it.matches(userCode) })
        assertTrue(qrText(main).endsWith("/device?user_code=$code"))

        // Approves the code on the stub server as the user would on the device page; true means
        // the server accepted it.
        assertTrue(SignIn.approveUserCode(code, "ana@mail.example", "clave1234"))
        // Allows up to 30 s for the app to learn of the approval and reach home.
        TestApp.settle(30000) { dest(main) == R.id.home }
        assertEquals(R.id.home, dest(main))
        // Reaching home is not enough: a valid token must also be stored.
        assertTrue(TokenManager.isValidToken(main))
    }

    @Test
    fun passwordSignInRejectsBadInputAndWrongCredentialsThenOpensHome() {
        val main = TestApp.launch().get()
        click(main, R.id.loginButton)
        click(main, R.id.alternativeOptionButton)
        assertEquals(R.id.AlternativeSignInFragment, dest(main))
        // The form-validation message, expected both for an email without @ and for a
        // three-character password.
        val badInput = main.getString(R.string.error_sign_in_data)

        assertEquals(badInput, signIn(main, "ana.mail.example", "clave1234"))
        assertEquals(badInput, signIn(main, "ana@mail.example", "cla"))
        // A well-formed but wrong password gets the server's credentials message instead.
        assertEquals(main.getString(R.string.email_or_password_incorrect), signIn(main, "ana@mail.example", "clave9999"))
        // None of the failed attempts may leave a token behind.
        assertTrue(prefs.readTokenResponse().accessToken.isNullOrEmpty())

        // The result is ignored: the wait below checks that home opens.
        signIn(main, "ana@mail.example", "clave1234")
        TestApp.settle(10000) { dest(main) == R.id.home }
        assertEquals(R.id.home, dest(main))
        assertTrue(TokenManager.isValidToken(main))
    }

    @Test
    fun signUpPlansAndUpgradeShowTheirPageAsQrAndBackReturns() {
        val main = TestApp.launch().get()
        // Each screen is paired with the string resource its QR must encode; plans and upgrade
        // share one address.
        val pages = listOf(
            R.id.signUpQRFragment to R.string.url_megago_cl_registro,
            R.id.plansQRFragment to R.string.url_megago_cl_planes,
            R.id.upgrade_plan to R.string.url_megago_cl_planes
        )
        for ((screen, url) in pages) {
            // Sign-up is reached through the welcome screen's register button, the other two by
            // navigating to their ids directly.
            if (screen == R.id.signUpQRFragment) click(main, R.id.registerButton) else TestApp.nav(main).navigate(screen)
            TestApp.settle(500)
            assertEquals(screen, dest(main))
            assertEquals(main.getString(url), qrText(main))
            // Back must return to welcome each time, so that every pass starts from the same
            // screen.
            click(main, R.id.backButton)
            assertEquals(R.id.welcome, dest(main))
        }
    }

    @Test
    fun choosingAProfileMakesItActiveAndTheHeaderShowsItsAvatar() {
        // Profiles are written before launch, so they already exist when the signed-in app loads
        // them; the main profile shares the user's id.
        val profiles = FirebaseFirestore.getInstance().collection("users").document("u-1002").collection("profiles")
        // Creation times 1000 and 2000 differ, and the tiles are expected in that same order.
        profiles.document("u-1002").set(Profile().setId("u-1002").setName("Diego").setIdAvatar("a1").setCreatedAt(Date(1000)))
        profiles.document("p-kids").set(Profile().setId("p-kids").setName("Niños").setIdAvatar("a3").setCreatedAt(Date(2000)))
        val main = TestApp.launchSignedIn("diego@mail.example").get()
        val app = main.application as MegaGOTVApplication
        // Waits until the main profile, u-1002, is active.
        TestApp.settle(5000) { app.profileActive?.id == "u-1002" }
        val header = main.findViewById<ImageView>(R.id.iv_navigation_header_icon)

        val tiles = openProfiles(main)
        // Tiles whose name view is empty are dropped, so only named profiles are compared, in list
        // order.
        assertEquals(listOf("Diego", "Niños"), tiles.map { it.findViewById<TextView>(R.id.tv_provider_name).text.toString() }.filter { it.isNotEmpty() })
        // The centre pixel of a tile's avatar serves as a cheap fingerprint for comparing images.
        val avatar = { i: Int -> pixel(tiles[i].findViewById(R.id.iv_provider_logo)) }
        // Avatars load asynchronously, so this waits until both tiles and the header have a
        // bitmap.
        TestApp.settle(5000) { avatar(0) != null && avatar(1) != null && pixel(header) != null }
        assertEquals(avatar(0), pixel(header))
        // The two avatars must look different, or the header check after the click would prove
        // nothing.
        assertNotEquals(avatar(0), avatar(1))

        val kids = avatar(1)
        // Choosing the second tile should make p-kids active and return home.
        tiles[1].performClick()
        TestApp.settle(5000) { dest(main) == R.id.home && pixel(header) == kids }

        assertEquals(R.id.home, dest(main))
        assertEquals("p-kids", app.profileActive.id)
        // The choice is also persisted under prefProfileId.
        assertEquals("p-kids", prefs.preferences.getString("prefProfileId", null))
        assertEquals(kids, pixel(header))
    }

    @Test
    fun aProfileWithoutANameEndsTheLoadingWithItsError() {
        val profiles = FirebaseFirestore.getInstance().collection("users").document("u-1001").collection("profiles")
        // A profile built without setName, so it has no name.
        profiles.document("p-nameless").set(Profile().setId("p-nameless").setIdAvatar("a2").setCreatedAt(Date(3000)))
        try {
            val main = TestApp.launchSignedIn().get()
            // The side-menu header opens the profiles screen.
            main.findViewById<NavigationSlideView>(R.id.nav_main).headerView!!.performClick()
            // Waits for any toast, which is how the screen reports the error.
            TestApp.settle(5000) { ShadowToast.getLatestToast() != null }
            assertEquals(R.id.providers, dest(main))
            assertNotNull(ShadowToast.getTextOfLatestToast())
            // The loading indicator must be hidden once the error has been shown.
            assertFalse(view<View>(main, R.id.is_loading).isShown)
        } finally {
            // Runs even when an assertion fails, so later tests in this JVM don't find the
            // nameless profile.
            profiles.document("p-nameless").delete()
        }
    }

    @Test
    fun logOutCancelReturnsToProfilesAndAcceptEndsTheSession() {
        val main = TestApp.launchSignedIn().get()
        openProfiles(main)

        // Used three times: waits until the log-out item has its click listener, clicks it and
        // checks that the log-out destination opens.
        val logOut = {
            TestApp.settle(3000) { main.findViewById<View>(R.id.tv_providers_logout_item)?.hasOnClickListeners() == true }
            click(main, R.id.tv_providers_logout_item)
            assertEquals(R.id.logout, dest(main))
        }
        logOut()
        click(main, R.id.action_cancel)
        assertEquals(R.id.providers, dest(main))
        logOut()
        // The back key must dismiss log-out the same way cancel does.
        back(main)
        assertEquals(R.id.providers, dest(main))
        assertEquals(1, view<RecyclerView>(main, R.id.rv_providers).itemDecorationCount) // spacing not doubled on return

        logOut()
        // Accepting clears the token, finishes this activity and starts a new MainActivity.
        click(main, R.id.action_accept)
        assertTrue(prefs.readTokenResponse().accessToken.isNullOrEmpty())
        assertTrue(main.isFinishing)
        val restarted = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restarted.component?.className)
        // Robolectric only records the started intent, so it is launched here by hand; with no
        // session it lands on welcome.
        val again = Robolectric.buildActivity(MainActivity::class.java, restarted).setup().get()
        TestApp.settle(2000)
        assertEquals(R.id.welcome, dest(again))
    }

    @Test
    fun aFailedLoadShowsTheErrorAndGoBackOpensHome() {
        // A series id the stub server does not have.
        val main = TestApp.launchSignedIn(link = Uri.parse("https://www.streaming.example/serie/no-such-serie")).get()
        TestApp.settle(5000) { dest(main) == R.id.error }
        assertEquals(R.id.error, dest(main))
        // The error screen shows the HTTP status.
        assertTrue(text(main, R.id.message).contains("404"))

        click(main, R.id.action_go_back)
        assertEquals(R.id.home, dest(main))
    }

    @Test
    fun sideMenuShowsOnTopScreensOnlyAndItsItemsAndHeaderNavigate() {
        val main = TestApp.launchSignedIn().get()
        val menu = main.findViewById<NavigationSlideView>(R.id.nav_main)
        // a TV's window is not in touch mode (Robolectric's starts in it): leave it, as a remote's first key does
        main.findViewById<View>(R.id.nav_main_fragment).requestFocusFromTouch()
        TestApp.settle(5000) { menu.isShown }
        assertTrue(menu.isShown)

        for (item in listOf(R.id.search, R.id.tv_shows_categories_landscape, R.id.tv_shows_favorite_landscape)) {
            menu.findViewById<View>(item).performClick()
            TestApp.settle(1000)
            assertEquals(item, dest(main))
            assertTrue(menu.isShown)
            // from the screen's content, back moves into the menu; back again goes home through its home item
            assertTrue(TestApp.fragment(main)!!.requireView().requestFocus())
            back(main)
            assertEquals(item, dest(main))
            assertTrue(menu.hasFocus())
            back(main)
            assertEquals(R.id.home, dest(main))
        }

        // The header leads to profiles, where the menu must be hidden.
        menu.headerView!!.performClick()
        TestApp.settle(1000)
        assertEquals(R.id.providers, dest(main))
        assertFalse(menu.isShown)
    }

    private fun dest(main: MainActivity) = TestApp.nav(main).currentDestination?.id

    /**
     * Looks only inside the nav host's current fragment; !! makes a missing view fail the test at
     * once.
     */
    private fun <T : View> view(main: MainActivity, id: Int): T = TestApp.fragment(main)!!.requireView().findViewById(id)!!

    private fun text(main: MainActivity, id: Int) = view<TextView>(main, id).text.toString()

    /**
     * Clicks, then gives the app half a second to react before the caller asserts.
     */
    private fun click(main: MainActivity, id: Int) {
        view<View>(main, id).performClick()
        TestApp.settle(500)
    }

    private fun back(main: MainActivity) {
        // Sends both key-down and key-up, as a remote does, so handlers that act on either one see
        // the press.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        TestApp.settle(1000)
    }

    /** Types into the password form and signs in; the error the form shows, or null. */
    private fun signIn(main: MainActivity, email: String, password: String): String? {
        view<EditText>(main, R.id.formEmail).setText(email)
        view<EditText>(main, R.id.formPassword).setText(password)
        click(main, R.id.signIn)
        // Only a shown error text counts; a hidden errorTxtView gives null even if it holds old
        // text.
        val error = { main.findViewById<TextView>(R.id.errorTxtView)?.takeIf { it.isShown }?.text?.toString() }
        // Stops on an error or as soon as the form screen is left.
        TestApp.settle(5000) { error() != null || dest(main) != R.id.AlternativeSignInFragment }
        return error()
    }

    /** Opens the profiles from the side-menu header and returns the profile tiles once loaded. */
    private fun openProfiles(main: MainActivity): List<View> {
        main.findViewById<NavigationSlideView>(R.id.nav_main).headerView!!.performClick()
        // A lambda, so each call looks the list up again after navigation replaces the views.
        val list = { view<RecyclerView>(main, R.id.rv_providers) }
        TestApp.settle(5000) { dest(main) == R.id.providers && list().childCount > 0 }
        assertEquals(R.id.providers, dest(main))
        return (0 until list().childCount).map { list().getChildAt(it) }
    }

    /** The text the QR code on the current screen encodes. */
    private fun qrText(main: MainActivity): String {
        val bitmap = (view<ImageView>(main, R.id.qrCodeImageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the pixels row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // HybridBinarizer thresholds the luminance before QRCodeReader decodes; decode throws when
        // no code is found, failing the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /**
     * Null while the image has no bitmap, so callers can wait for it; otherwise the ARGB value of
     * the centre pixel.
     */
    private fun pixel(image: ImageView): Int? = (image.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
}
