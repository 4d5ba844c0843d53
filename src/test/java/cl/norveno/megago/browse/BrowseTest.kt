/*
 * Drives the signed-in TV app under Robolectric for user u-4001 and checks browsing: home rows,
 * the swiper, series and season pages, episodes by season, and continue watching. Each test seeds
 * its progress through FirestoreAdapter.setPosition, and forgetProgress removes it after the test,
 * so one test's cards do not leak into the next. The helpers walk the current fragment's view tree
 * to find shown text, then climb to the clickable view or grid card around that text. They also
 * read the navigation destination and the player arguments that a tap leads to.
 */
package cl.norveno.megago.browse

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.BaseGridView
import androidx.test.core.app.ApplicationProvider
import cl.norveno.megago.R
import cl.norveno.megago.TestApp
import cl.norveno.megago.activities.MainActivity
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.adapters.view_holders.VhEpisode
import cl.norveno.megago.databinding.ItemEpisodeBinding
import cl.norveno.megago.datasource.remote.firebase.FirestoreAdapter
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.fragments.episode_season.EpisodeSeasonFragmentDirections
import cl.norveno.megago.fragments.home.HomeFragment
import cl.norveno.megago.fragments.player.PlayerFragment.VideoType
import cl.norveno.megago.fragments.player.PlayerFragmentArgs
import cl.norveno.megago.models.Category
import cl.norveno.megago.models.Episode
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.Apis
import stubs.server.StubServers

/** Jobs 9-14: home rows, swiper, series page, a season's episodes, episodes by season, continue watching. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class BrowseTest {
    /**
     * These tests expect progress that watched writes under USER to show for the account signed in
     * with EMAIL.
     */
    private companion object {
        const val EMAIL = "bruno@mail.example"
        const val USER = "u-4001"
    }

    /**
     * Holds the id of each VOD whose progress a test wrote, so forgetProgress deletes exactly
     * those documents.
     */
    private val seeded = mutableListOf<String>()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Points at the continue_watching documents of profile USER under user USER; forgetProgress
     * deletes from here by VOD id.
     */
    private val cw = FirebaseFirestore.getInstance().collection("users").document(USER)
        .collection("profiles").document(USER).collection("continue_watching")
    private lateinit var main: MainActivity

    /** Progress saved through the app's own writer, as the player does, for this area's user. */
    private fun watched(serieId: String, vodId: String, positionMs: Float, durationMs: Float) {
        // Setting both the subscriber and profile ids to USER makes the write land under this
        // user's profile, the path held in cw.
        MegaGOPreferences.getInstance(context).storePrefData("prefSubscriberId", USER)
        MegaGOPreferences.getInstance(context).storePrefData("prefProfileId", USER)
        FirestoreAdapter.getInstance().setPosition(context, serieId, vodId, positionMs, durationMs)
        seeded += vodId
        Thread.sleep(5) // each its own viewedLastAt
    }

    /**
     * Launches signed in and keeps the activity in main, which every view and navigation helper
     * below reads, so this must be called before them.
     */
    private fun launchAs(email: String = EMAIL) = TestApp.launchSignedIn(email).get().also { main = it }

    @After
    fun forgetProgress() {
        // Deletes each seeded document after every test so that earlier progress does not change
        // later rows; the delete tasks are not awaited.
        seeded.forEach { cw.document(it).delete() }
    }

    /**
     * Flattens a view tree depth first, each group before its children and the groups themselves
     * included; a view that is not a group gives a one-element list.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun screen(): View = TestApp.fragment(main)!!.requireView()

    /**
     * Returns the first TextView whose whole text equals text. isShown also rules out views that
     * sit inside hidden parents.
     */
    private fun shown(text: String): TextView? =
        views(screen()).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /** The card (grid child) that shows [text]. */
    private fun card(text: String): View {
        var v: View = shown(text) ?: error("'$text' not shown in ${TestApp.texts(screen())}")
        // Climbs the parents until the next one is a BaseGridView, so the result is the grid's
        // direct child that holds the text, which is its card.
        while ((v.parent as View) !is BaseGridView) v = v.parent as View
        return v
    }

    private fun click(v: View) {
        v.performClick()
        // Each click is followed by TestApp.settle(2000), so the caller asserts on what the click
        // led to.
        TestApp.settle(2000)
    }

    /** Presses what shows [text]: the text itself or the nearest clickable view around it. */
    private fun tap(text: String) {
        var v: View = shown(text) ?: error("'$text' not shown in ${TestApp.texts(screen())}")
        // Climbs from the text to the nearest ancestor that has a click listener, so a text inside
        // a clickable card or button presses that card or button.
        while (!v.hasOnClickListeners()) v = v.parent as View
        click(v)
    }

    private fun waitFor(text: String) = TestApp.settle(10000) { shown(text) != null }

    private fun destination() = TestApp.nav(main).currentDestination?.id

    /**
     * Parses the current back-stack entry's arguments as the player's navigation args; this is
     * only meaningful once destination() is R.id.player.
     */
    private fun playerArgs() = PlayerFragmentArgs.fromBundle(TestApp.nav(main).currentBackStackEntry!!.arguments!!)

    private fun home() = TestApp.fragment(main) as HomeFragment

    /** The row titled [title] on home: its cards. */
    private fun row(title: String): ViewGroup =
        views(card(title)).filterIsInstance<BaseGridView>().first()

    /**
     * Seeds three progress entries, then checks four things: home lists its four rows in order,
     * continue watching keeps one card per series, finished episodes are dropped, and the focused
     * card fills the swiper header.
     */
    @Test
    fun homeShowsCatalogueRowsAndContinueWatchingFromFirestore() {
        watched("s1", "s1e1", 300_000f, 2_580_000f) // older progress of the same series: not a second card
        watched("s1", "s1e3", 600_000f, 2_700_000f)
        watched("s2", "s2e1", 1_495_000f, 1_500_000f) // watched to the end: not continued
        launchAs()
        waitFor("Ruta Austral")

        // The row names come from the home adapter's items, each a Category, so this is the
        // adapter's order and not the layout's.
        val rows = (home().binding.vgvHome.adapter as TVAdapter).items.map { (it as Category).name }
        assertEquals(listOf("Continuar viendo", "Series", "Nuevos episodios", "En vivo"), rows)
        // The row's texts are its title, then the card's episode line, then the series title.
        assertEquals(listOf("Continuar viendo", "T2 E1 | El regreso", "Ruta Austral"), TestApp.texts(row("Continuar viendo").parent as View))
        val cw = card("Ruta Austral")
        // The progress is the percentage of s1's newest entry: 600000 / 2700000 is about 22.2,
        // which shows as 22.
        assertEquals(22, views(cw).filterIsInstance<ProgressBar>().single().progress)
        // Only one card remains: s1e1 is older progress of the same series, and s2e1 stopped 5000
        // ms, that is 5 s, before its 1500000 ms end.
        assertEquals(1, row("Continuar viendo").childCount)

        // Focusing the card moves the swiper header to that card's series and episode.
        cw.requestFocus()
        TestApp.settle(500)
        val header = with(home().binding) { listOf(tvSwiperTitle, tvSwiperTvShowLastEpisode, tvSwiperOverview) }
        assertEquals(listOf("Ruta Austral", "T2 E1", "El regreso"), header.map { it.text.toString() })

        // Row index 2, Nuevos episodios, is scrolled into view and waited for before its cards are
        // looked up.
        home().binding.vgvHome.scrollToPosition(2)
        waitFor("T2 E1 | Marea alta")
        assertEquals(listOf("Nuevos episodios", "T2 E1 | Marea alta", "Niebla en el Puerto", "T2 E1 | El ascenso", "Oficina Central"),
            TestApp.texts(row("Nuevos episodios").parent as View))
    }

    /**
     * Checks that DPAD_RIGHT makes the swiper wrap from its last item to its first, that its
     * episodes button opens a series page, and that its play button starts playback.
     */
    @Test
    fun swiperCyclesOpensAndPlays() {
        launchAs()
        waitFor("Episodios")
        // Sends DPAD_RIGHT to the shown Episodios button and then allows 300 ms, which is how
        // these tests step the swiper.
        val right = { shown("Episodios")!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)); TestApp.settle(300) }
        right()
        assertTrue(shown("Una detective investiga desapariciones en un puerto.") != null)
        right()
        right() // past the last item: back to the first
        assertTrue(shown("Dos hermanas recorren el sur buscando a su padre.") != null)
        right()

        // Four presses from the first of three items end on the second item, so the series page
        // that opens carries id s3.
        tap("Episodios")
        assertEquals(R.id.tv_show, destination())
        assertEquals("s3", TestApp.nav(main).currentBackStackEntry!!.arguments!!.getString("id"))

        main.onBackPressed()
        waitFor("Ver ahora")
        tap("Ver ahora")
        // Back on home, Ver ahora must lead to the player with s1e1; the wait ends as soon as the
        // player is the destination.
        TestApp.settle(5000) { destination() == R.id.player }
        assertEquals(R.id.player, destination())
        assertEquals("s1e1", playerArgs().id)
    }

    /**
     * Opens the first Series card, which has no saved progress, and checks the details and the
     * season tiles; playing must then start s2e1 at position 0.
     */
    @Test
    fun seriesPageShowsDetailsSeasonsAndPlays() {
        launchAs()
        waitFor("Series")
        click(row("Series").getChildAt(0))
        assertEquals(R.id.tv_show, destination())
        waitFor("Un equipo improbable y un jefe aún más improbable.")

        val texts = TestApp.texts(screen())
        // The list is passed as the assertion message so that a failure prints every text that was
        // on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("2022", "2 temporadas", "T1 E1: Primer día", "Ver ahora", "Temporada 2", "Temporada 1")))
        assertPostersShown()

        tap("Ver ahora")
        assertEquals(R.id.player, destination())
        val episode = playerArgs().videoType as VideoType.Episode
        assertEquals("s2e1" to 0L, episode.id to episode.position)
    }

    /**
     * Because season 1 is finished, s1's page offers its next episode, T2 E1. On s3's page, where
     * s3e1 is half watched, the progress reads 50 and playback resumes from the saved spot.
     */
    @Test
    fun seriesPageResumesInProgressOrOffersTheNextEpisode() {
        watched("s1", "s1e2", 2_640_000f, 2_640_000f) // season 1 finished: next is season 2's first
        // 1500000 of 3000000 ms is 50 percent, which is the value checked on the series page
        // below.
        watched("s3", "s3e1", 1_500_000f, 3_000_000f)
        launchAs()
        waitFor("Episodios")
        tap("Episodios")
        waitFor("T2 E1: El regreso")
        assertTrue(shown("Ver ahora") != null)
        main.onBackPressed()
        waitFor("Episodios")
        // One DPAD_RIGHT from the first swiper item reaches the item whose page lists s3e1.
        shown("Episodios")!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        TestApp.settle(300)
        tap("Episodios")
        waitFor("T1 E1: Desaparecido")
        assertEquals(50, screen().findViewById<ProgressBar>(R.id.pb_episode_progress_tv_show).progress)

        // Here the play button reads Continuar viendo and passes the saved 1500000 ms on to the
        // player.
        tap("Continuar viendo")
        val episode = playerArgs().videoType as VideoType.Episode
        assertEquals("s3e1" to 1_500_000L, episode.id to episode.position)
    }

    /**
     * Marks u-4002 as paid and signs in with a second account. The season 2 paid episode must then
     * show no lock and open the player with s1e4.
     */
    @Test
    fun paidUserPlaysPaidEpisode() {
        StubServers.start()
        Apis.makePaid("u-4002")
        launchAs("carla@mail.example")
        waitFor("Episodios")
        tap("Episodios")
        waitFor("Temporada 2")
        tap("Temporada 2")
        waitFor("T2 E2 | Fin del camino")
        assertEquals(View.GONE, card("T2 E2 | Fin del camino").findViewById<View>(R.id.ivLock).visibility)

        tap("T2 E2 | Fin del camino")
        assertEquals(R.id.player, destination())
        assertEquals("s1e4", playerArgs().id)
    }

    /**
     * For the default user, the paid episode shows a lock and leads to R.id.upgrade_plan. The free
     * episode plays with its subtitle from its saved 600000 ms.
     */
    @Test
    fun seasonEpisodesLockPaidOnesAndPlayTheRest() {
        watched("s1", "s1e3", 600_000f, 2_700_000f)
        launchAs()
        waitFor("Episodios")
        tap("Episodios")
        waitFor("Temporada 2")
        tap("Temporada 2")
        assertEquals(R.id.season, destination())
        waitFor("T2 E2 | Fin del camino")

        assertEquals(View.VISIBLE, card("T2 E2 | Fin del camino").findViewById<View>(R.id.ivLock).visibility)
        tap("T2 E2 | Fin del camino")
        assertEquals(R.id.upgrade_plan, destination())
        main.onBackPressed()
        waitFor("T2 E1 | El regreso")

        // 600000 / 2700000 gives 22 again, this time on the season page's card.
        assertEquals(22, views(card("T2 E1 | El regreso")).filterIsInstance<ProgressBar>().single().progress)
        tap("T2 E1 | El regreso")
        assertEquals(R.id.player, destination())
        assertEquals("T2 E1: El regreso", playerArgs().subtitle)
        assertEquals(600_000L, (playerArgs().videoType as VideoType.Episode).position)
    }

    /**
     * Checks the episodes-by-season screen: the first season shown, switching seasons, the order
     * toggle, the order being kept across seasons, and the error path for an unknown series.
     */
    @Test
    fun episodesBySeasonSwitchAndReverse() {
        launchAs()
        waitFor("Episodios")
        tap("Episodios")
        waitFor("Temporada 2")
        click(views(screen()).first { it.id == R.id.episodes })
        assertEquals(R.id.episode_season, destination())
        waitFor("La partida")
        // Reads the shown episode titles of the horizontal grid in layout order; it is a lambda so
        // that each call reads the grid anew.
        val episodes = { views(screen().findViewById(R.id.hgv_show_episodes)).filterIsInstance<TextView>()
            .filter { it.id == R.id.tv_episode_info_tv_show }.map { it.text.toString() } }
        assertEquals(listOf("La partida", "El ferry"), episodes())
        assertPostersShown()

        // the order button pressed before the chosen season's episodes have come does nothing
        var season2: View = shown("Temporada 2")!!
        while (!season2.hasOnClickListeners()) season2 = season2.parent as View
        // This click has no settle after it, so the order click below lands while season 2's
        // episodes are still on their way.
        season2.performClick()
        screen().findViewById<View>(R.id.episodesOrder).performClick()
        waitFor("El regreso")
        assertEquals(listOf("El regreso", "Fin del camino"), episodes())

        // Now that the episodes are shown, the toggle reverses them.
        click(screen().findViewById(R.id.episodesOrder))
        assertEquals(listOf("Fin del camino", "El regreso"), episodes())
        tap("Temporada 1")
        assertEquals(listOf("La partida", "El ferry"), episodes())
        tap("Temporada 2") // the reversed order is kept
        assertEquals(listOf("Fin del camino", "El regreso"), episodes())

        // a series the catalogue no longer has: the failure is told and the loading overlay goes
        TestApp.nav(main).navigate(EpisodeSeasonFragmentDirections.actionEpisodeSeasonFragmentSelf("no-such-serie"))
        // Waits for any toast at all; ShadowToast reports the latest toast shown in this test, and
        // the next check requires 404 in it.
        TestApp.settle(5000) { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("404"))
        assertFalse(screen().findViewById<View>(R.id.is_loading).isShown)
    }

    /** The season tiles show their posters. */
    private fun assertPostersShown() {
        // isNotEmpty is needed because all on an empty list is true, which would pass with no
        // posters at all.
        val posters = views(screen()).filter { it.id == R.id.iv_season_poster }
        assertTrue(posters.isNotEmpty() && posters.all { it.visibility == View.VISIBLE })
    }

    @Test
    fun anEpisodeCardWithoutItsSeriesShowsItsNumberAndTitle() {
        // Binds a card directly, without an activity, to check the text used when an episode has
        // no series: the tv_serie_p_space string filled with number 3 and the title.
        val binding = ItemEpisodeBinding.inflate(LayoutInflater.from(context))
        VhEpisode(binding).bind(Episode("s9e1", 3, "Sin serie", pay = false))
        assertEquals(context.getString(R.string.tv_serie_p_space, 3, "Sin serie"), binding.tvEpisodeInfo.text.toString())
    }

    @Test
    fun continueWatchingCardPlaysFromSavedPosition() {
        watched("s3", "s3e2", 125_000f, 2_950_000f)
        launchAs()
        waitFor("Niebla en el Puerto")

        tap("Niebla en el Puerto")
        assertEquals(R.id.player, destination())
        val episode = playerArgs().videoType as VideoType.Episode
        assertEquals(Triple("s3e2", 125_000L, 2), Triple(episode.id, episode.position, episode.number))
    }
}
