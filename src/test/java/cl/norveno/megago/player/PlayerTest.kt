/*
 * Plays media through the real player screen against stub servers and checks the ExoPlayer's media
 * item, its position and the screens around it. Tests launch signed in, some with a series deep
 * link, then reach the player through openEpisode or openFromHome. Both helpers wait for the
 * STATE_READY state through playerOf. The progress test spans two launches to check that a saved
 * position reappears on home's continue-watching row. The ads test signs in a second user after
 * marking that account paid.
 */
package cl.norveno.megago.player

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import cl.norveno.megago.R
import cl.norveno.megago.TestApp
import cl.norveno.megago.activities.MainActivity
import cl.norveno.megago.datasource.remote.firebase.FirestoreAdapter
import cl.norveno.megago.fragments.home.HomeFragment
import cl.norveno.megago.fragments.player.PlayerFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Apis

/** Jobs 21-24: playback from the season, home and live screens, continue-watching progress, ads, analytics. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class PlayerTest {

    @Test
    fun episodeFromSeasonPlaysItsStreamFromTheSavedPositionAndBackLeaves() {
        // The deep link opens series s1's page, from which openEpisode picks the season and the
        // episode.
        val main = TestApp.launchSignedIn("luz@mail.example", Uri.parse("https://megago.example/serie/s1")).get()
        // Saves 12000 of 30000 for episode s1e2, which the player must resume from and report as
        // its first seek.
        FirestoreAdapter.getInstance().setPosition(main, "s1", "s1e2", 12000f, 30000f) // an earlier session's resume point
        val player = openEpisode(main, "Temporada 1", "El ferry")

        val uri = player.currentMediaItem!!.localConfiguration!!.uri
        assertEquals("/video/md-s1e2.m3u8", uri.path)
        // The collector's start query string carries the ids from the media info.
        assertEquals(listOf("stub-account", "sid-md-s1e2", "pid-md-s1e2", "mgo-smarttv-android"),
            listOf("account", "sid", "pid", "app").map { uri.getQueryParameter(it) })
        assertTrue(player.currentPosition >= 12000)
        // Reads the private collector through reflection; the first "seek" event carries the saved
        // position.
        val seek = collectorEvents(TestApp.fragment(main) as PlayerFragment).first { it.getString("event") == "seek" }
        assertEquals(12000L, seek.getLong("position"))

        // D-pad up shows the overlay with the series title and the season and episode label.
        main.findViewById<View>(R.id.pv_player).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        TestApp.settle(300)
        assertTrue(TestApp.texts(main.window.decorView).containsAll(listOf("Ruta Austral", "T1 E2: El ferry")))
        // The first back only hides the overlay and stays on the player; the second returns to the
        // season page.
        main.onBackPressed()
        TestApp.settle(1000)
        assertEquals(R.id.player, TestApp.nav(main).currentDestination?.id)
        assertFalse(TestApp.texts(main.window.decorView).contains("Ruta Austral"))
        main.onBackPressed()
        TestApp.settle(1000)
        assertEquals(R.id.season, TestApp.nav(main).currentDestination?.id)
    }

    @Test
    fun progressIsSavedAndHomeContinueWatchingShowsItUntilTheEnd() {
        val first = TestApp.launchSignedIn("mar@mail.example", Uri.parse("https://megago.example/serie/s2"))
        val player = openEpisode(first.get(), "Temporada 1", "Primer día")
        // Lets playback run until at least 15000 ms before leaving, so a position is stored.
        TestApp.settle(20000) { player.currentPosition >= 15000 }
        leavePlayer(first.get())
        // Closes the first activity completely before the second launch reads the saved progress.
        first.pause().stop().destroy()

        val main = TestApp.launchSignedIn("mar@mail.example").get()
        TestApp.settle(10000) { find(main.window.decorView, "Primer día") != null }
        var card = find(main.window.decorView, "Primer día")!!
        // Climbs from the matched title to the card ancestor that holds the progress bar.
        while (card.findViewById<View>(R.id.pb_episode_progress) == null) card = card.parent as View
        val progress = card.findViewById<ProgressBar>(R.id.pb_episode_progress)
        assertTrue(progress.isShown)
        // A loose band rather than an exact value, since playback was stopped somewhere past 15 s.
        assertTrue(progress.progress in 30..70)

        // The card resumes there; watched to the end, the episode leaves the row.
        card.performClick()
        TestApp.settle(10000) { playerOf(main)?.playbackState == Player.STATE_READY }
        // The resumed position is checked against 10000, a little below the 15000 that was
        // reached.
        assertTrue(playerOf(main)!!.currentPosition >= 10000)
        TestApp.settle(30000) { playerOf(main)!!.playbackState == Player.STATE_ENDED }
        leavePlayer(main)
        TestApp.settle(5000) { TestApp.nav(main).currentDestination?.id == R.id.home && TestApp.texts(main.window.decorView).contains("Series") }
        // An episode watched to its end is no longer found on home.
        assertNull(find(main.window.decorView, "Primer día"))
    }

    @Test
    fun onlyUsersWithoutPaidSubscriptionGetAnAdsConfiguration() {
        var main = TestApp.launchSignedIn("sol@mail.example", Uri.parse("https://megago.example/serie/s3")).get()
        var item = openEpisode(main, "Temporada 1", "Desaparecido").currentMediaItem!!
        // The ad tag names the show.
        assertTrue(item.localConfiguration!!.adsConfiguration!!.adTagUri.toString().contains("id%3Ds3%2C"))

        // A paid subscriber's first sign-in on this device (their first profile is created then).
        assertTrue(Apis.makePaid("u-2104"))
        main = TestApp.launchSignedIn("paz@mail.example", Uri.parse("https://megago.example/serie/s3")).get()
        item = openEpisode(main, "Temporada 1", "Desaparecido").currentMediaItem!!
        assertNull(item.localConfiguration!!.adsConfiguration)
    }

    @Test
    fun liveChannelFromHomePlaysItsLiveStream() {
        val main = TestApp.launchSignedIn("luz@mail.example").get()
        val player = openFromHome(main, "Canal Uno", R.id.btn_live_watch_now)

        assertEquals("/live-stream/md-l1.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.path)
        // isCurrentMediaItemLive confirms the player treats the stream as live, not as a finite
        // video.
        assertTrue(player.isCurrentMediaItemLive)
        assertTrue(TestApp.texts(main.window.decorView).contains("Canal Uno"))
    }

    /** Scrolls home's rows to the card showing [title], opens its page and presses its watch-now button. */
    private fun openFromHome(main: MainActivity, title: String, watchNow: Int): ExoPlayer {
        val rows = (TestApp.fragment(main) as HomeFragment).binding.vgvHome
        // Home needs more than two rows before scrolling; the loop scrolls row by row until the
        // card is found or rows run out.
        TestApp.settle(10000) { (rows.adapter?.itemCount ?: 0) > 2 }
        for (row in 0 until rows.adapter!!.itemCount) {
            if (find(rows, title) != null) break
            rows.scrollToPosition(row)
            TestApp.settle(300)
        }
        click(main, title)
        TestApp.settle(10000) { TestApp.fragment(main)?.view?.findViewById<View>(watchNow)?.isShown == true }
        main.findViewById<View>(watchNow).performClick()
        TestApp.settle(10000) { playerOf(main)?.playbackState == Player.STATE_READY }
        return playerOf(main) ?: error("no player: ${TestApp.texts(main.window.decorView)}")
    }

    /**
     * Null while the current fragment is not the player or its view holds no ExoPlayer.
     */
    private fun playerOf(main: MainActivity): ExoPlayer? =
        (TestApp.fragment(main) as? PlayerFragment)?.view?.findViewById<StyledPlayerView>(R.id.pv_player)?.player as? ExoPlayer

    private fun openEpisode(main: MainActivity, season: String, episode: String): ExoPlayer {
        TestApp.settle(10000) { find(main.window.decorView, season) != null }
        click(main, season)
        TestApp.settle(10000) { find(main.window.decorView, episode) != null }
        click(main, episode)
        TestApp.settle(10000) { playerOf(main)?.playbackState == Player.STATE_READY }
        return playerOf(main)!!
    }

    private fun leavePlayer(main: MainActivity) {
        // Presses back at most twice, and only while still on the player, because the first press
        // may just hide the overlay.
        repeat(2) {
            if (TestApp.nav(main).currentDestination?.id == R.id.player) main.onBackPressed()
            TestApp.settle(500)
        }
    }

    private fun collectorEvents(f: PlayerFragment): List<JSONObject> {
        val field = PlayerFragment::class.java.getDeclaredField("collector").apply { isAccessible = true }
        return (field.get(f) as MGOMDSPlayerCollector).events
    }

    /**
     * Depth-first search for the first shown TextView containing the text as a substring, so "El
     * ferry" matches "T1 E2: El ferry".
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString().contains(text) && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the card or button that shows [text]. */
    private fun click(main: MainActivity, text: String) {
        var v = find(main.window.decorView, text) ?: error("no $text in ${TestApp.texts(main.window.decorView)}")
        // Text views inside a card are often not clickable themselves, so the click goes to the
        // nearest clickable ancestor.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }
}
