package cl.norveno.megago

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import cl.norveno.megago.activities.LauncherActivity
import cl.norveno.megago.activities.MainActivity
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.oauth2.TokenResponse
import cl.norveno.megago.utils.getCurrentFragment
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import stubs.playservices.ShadowRpc
import stubs.server.SignIn
import stubs.server.StubServers
import java.time.Duration

/**
 * Runs the app as its users do: the stub servers up, Firebase initialised as its manifest provider
 * would, LauncherActivity launched, and the MainActivity that its launch graph starts brought up.
 */
object TestApp {

    /** Launches the app on a new install; [session] is a sign-in stored before the app starts. */
    fun launch(link: Uri? = null, session: TokenResponse? = null): ActivityController<MainActivity> {
        fresh()
        session?.let { MegaGOPreferences.getInstance(ApplicationProvider.getApplicationContext()).storeTokenResponse(it) }
        return start(link)
    }

    /** Launches the app as a user whose session is stored (signed in earlier), and waits for home. */
    fun launchSignedIn(email: String = "ana@mail.example", link: Uri? = null): ActivityController<MainActivity> {
        val main = launch(link, TokenResponse(accessToken = SignIn.accessToken(email, 300), tokenType = "Bearer"))
        settle(10000) { nav(main.get()).currentDestination?.id != R.id.welcome && fragment(main.get())?.isResumed == true }
        return main
    }

    /**
     * A new install for each test: the process-wide singletons that the tests' JVM keeps (the stored
     * preferences, lifecycle's view-model factory holding an earlier test's Application) start empty.
     */
    private fun fresh() {
        MegaGOPreferences.getInstance(ApplicationProvider.getApplicationContext()).preferences.edit().clear().commit()
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    private fun start(link: Uri?): ActivityController<MainActivity> {
        StubServers.start()
        // Android gives every process a default handler; without one Crashlytics ends the JVM on the first
        // background exception (Firebase Sessions fails to reach its service under Robolectric).
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in ${t.name}: $e") }
        // As on a device, Retrofit hands its callbacks to the main thread: it chooses that by the VM's name.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform", true, TestApp::class.java.classLoader)
        System.setProperty("java.vm.name", vm)
        ShadowRpc.install(ApplicationProvider.getApplicationContext())
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "cl.norveno.megago.firebaseinitprovider")
        // A device has been up a while when its user opens the app (Robolectric's clock starts near 0).
        if (SystemClock.elapsedRealtime() < 60_000) ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val intent = shadowOf(launcher.get()).nextStartedActivity
        if (link != null) intent.setAction(Intent.ACTION_VIEW).data = link
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
        return main
    }

    /** Lets the main looper, its delayed messages and the network threads' callbacks run until [done] or the time is up. */
    fun settle(millis: Long = 3000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    fun nav(main: MainActivity): NavController = main.findNavController(R.id.nav_main_fragment)

    fun fragment(main: MainActivity): Fragment? = getCurrentFragment(main)

    /** The texts that the visible views show, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
