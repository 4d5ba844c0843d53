/*
 * Checks that a first sign-in saves the messaging token under prefMNDeviceToken, and that Apis
 * then holds that same token for user u-5001.
 */
package cl.norveno.megago.application

import androidx.test.core.app.ApplicationProvider
import cl.norveno.megago.TestApp
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Apis

@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    @Test
    fun firstSignInRegistersThePushTokenWithTheNotifyApi() {
        TestApp.launchSignedIn("nico@mail.example")
        val prefs = MegaGOPreferences.getInstance(ApplicationProvider.getApplicationContext()).preferences
        // The token task is read only after a token has been saved, and its result is read only
        // once the task is complete, because reading an incomplete Task's result throws.
        TestApp.settle(20000) { prefs.getString("prefMNDeviceToken", null) != null }

        val token = FirebaseMessaging.getInstance().token
        TestApp.settle(5000) { token.isComplete }
        assertTrue(Apis.holdsDevice("u-5001", token.result))
        assertEquals(token.result, prefs.getString("prefMNDeviceToken", null))
    }
}
