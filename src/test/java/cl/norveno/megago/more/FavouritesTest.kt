/*
 * Drives the signed-in app through the Screens helpers and checks both what is shown and the
 * Firestore series documents that serieDoc points at. The first two tests toggle the favourite and
 * thumb buttons on a series page, then read back the stored field and the button icon. The third
 * seeds documents before launch and checks the grouped rows, the plain grid and that leaving the
 * screen drops its observer. The fourth leaves favourites before its data arrives.
 */
package cl.norveno.megago.more

import android.view.View
import cl.norveno.megago.R
import cl.norveno.megago.TestApp
import cl.norveno.megago.more.Screens.back
import cl.norveno.megago.more.Screens.cards
import cl.norveno.megago.more.Screens.click
import cl.norveno.megago.more.Screens.destination
import cl.norveno.megago.more.Screens.leaveAtOnce
import cl.norveno.megago.more.Screens.menu
import cl.norveno.megago.more.Screens.moveOn
import cl.norveno.megago.more.Screens.open
import cl.norveno.megago.more.Screens.rows
import cl.norveno.megago.more.Screens.serieDoc
import cl.norveno.megago.more.Screens.shows
import cl.norveno.megago.more.Screens.title
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.repository.FavoriteRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 15 and 16: favourite and thumbs on the series page, and the favourites screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class FavouritesTest {

    /**
     * Reads the task's result straight away, so the document must already be available; null when
     * the document or the field is absent.
     */
    private fun stored(sub: String, serie: String, field: String): Any? = serieDoc(sub, serie).get().result.data?.get(field)

    /**
     * isShown is true only when the view and every ancestor are visible.
     */
    private fun emptyMessageShown(main: cl.norveno.megago.activities.MainActivity) = main.findViewById<View>(R.id.emptyMsg).isShown

    @Test
    fun favouriteAddedThenRemovedOnTheSeriesPageAndTheFavouritesScreenFollows() {
        val main = TestApp.launchSignedIn("flor@mail.example").get()
        open(main, "Ruta Austral")
        assertEquals(R.id.tv_show, destination(main))

        click(main, R.id.btSSerieFavorite)
        // serieDoc uses the sub as both the user and the profile id, so this reads the default
        // profile's copy of series s1.
        assertEquals(true, stored("u-3001", "s1", "favorite"))
        back(main)
        menu(main, R.id.tv_shows_favorite_landscape)
        // The rows list starts empty and fills once the categories arrive, so the check waits for
        // it.
        TestApp.settle(5000) { rows(main).isNotEmpty() }
        assertEquals(mapOf("Drama" to listOf("Ruta Austral")), rows(main))
        assertFalse(emptyMessageShown(main))

        open(main, "Ruta Austral")
        // Reopening shows the filled star, so the page reads the stored favourite back rather than
        // keeping local state.
        assertTrue(shows(main, R.id.btSSerieFavorite, R.drawable.ic_action_star))
        click(main, R.id.btSSerieFavorite)
        assertEquals(false, stored("u-3001", "s1", "favorite"))
        back(main)
        // Back returns to favourites, where the page was opened from, and the list must drop the
        // series without a reopen.
        assertEquals(R.id.tv_shows_favorite_landscape, destination(main))
        TestApp.settle(5000) { rows(main).isEmpty() }
        assertEquals(emptyMap<String, List<String>>(), rows(main))
        assertTrue(emptyMessageShown(main))
    }

    @Test
    fun thumbsAreStoredExclusiveAndShownAgainOnReturn() {
        val main = TestApp.launchSignedIn("flor@mail.example").get()
        open(main, "Oficina Central")

        // The thumbs are exclusive: pressing down after up replaces the stored value and clears
        // the up icon.
        click(main, R.id.btThumbUP)
        assertEquals("UP", stored("u-3001", "s2", "thumb"))
        click(main, R.id.btThumbDown)
        assertEquals("DOWN", stored("u-3001", "s2", "thumb"))
        assertTrue(shows(main, R.id.btThumbUP, R.drawable.ic_action_thumbup_outline))

        back(main)
        open(main, "Oficina Central")
        // After a fresh open, both icons are rebuilt from the stored value.
        assertTrue(shows(main, R.id.btThumbDown, R.drawable.ic_action_thumbdown))
        assertTrue(shows(main, R.id.btThumbUP, R.drawable.ic_action_thumbup_outline))
        // Pressing the active thumb again stores "NONE" and shows the outline.
        click(main, R.id.btThumbDown)
        assertEquals("NONE", stored("u-3001", "s2", "thumb"))
        assertTrue(shows(main, R.id.btThumbDown, R.drawable.ic_action_thumbdown_outline))
    }

    @Test
    fun favouritesAreGroupedByCategoryNameAndOpenTheirSeries() {
        // Left by an earlier session: two favourites (one in two categories), one no longer favourite, one no longer offered.
        serieDoc("u-3002", "s1").set(mapOf("id" to "s1", "title" to "Ruta Austral", "favorite" to true))
        // The expected rows below leave out s2, stored with favorite false, and s9, even though it
        // is stored as favourite.
        serieDoc("u-3002", "s3").set(mapOf("id" to "s3", "title" to "Niebla en el Puerto", "favorite" to true))
        serieDoc("u-3002", "s2").set(mapOf("id" to "s2", "title" to "Oficina Central", "favorite" to false))
        serieDoc("u-3002", "s9").set(mapOf("id" to "s9", "title" to "Retirada del catálogo", "favorite" to true))
        val main = TestApp.launchSignedIn("tomas@mail.example").get()

        menu(main, R.id.tv_shows_favorite_landscape)
        TestApp.settle(5000) { rows(main).size == 2 }
        val rows = rows(main)
        assertEquals(setOf("Drama", "Suspenso"), rows.keys)
        // Niebla en el Puerto sits in both rows, so one series can appear under several
        // categories.
        assertEquals(setOf("Ruta Austral", "Niebla en el Puerto"), rows["Drama"]!!.toSet())
        assertEquals(listOf("Niebla en el Puerto"), rows["Suspenso"])
        assertTrue(TestApp.texts(main.window.decorView).containsAll(listOf("Drama", "Suspenso")))

        open(main, "Niebla en el Puerto")
        assertEquals(R.id.tv_show, destination(main))
        // The opened series id travels as the "id" navigation argument.
        assertEquals("s3", TestApp.nav(main).currentBackStackEntry?.arguments?.getString("id"))
        assertFalse(favouritesWatched(main)) // the screen left behind no longer follows the favourites

        // The plain grid of favourites, reached by its destination.
        moveOn(main) { TestApp.nav(main).navigate(R.id.tv_shows_favorites) }
        // cards skips Category items, so only the series cards are compared.
        assertEquals(setOf("Ruta Austral", "Niebla en el Puerto"), cards(main.window.decorView).map { title(it.second) }.toSet())
        open(main, "Ruta Austral")
        assertEquals("s1", TestApp.nav(main).currentBackStackEntry?.arguments?.getString("id"))
        assertFalse(favouritesWatched(main))
    }

    @Test
    fun leavingFavouritesBeforeTheCategoriesArriveKeepsTheAppRunning() {
        val main = TestApp.launchSignedIn("flor@mail.example").get()
        // The favourites screen is opened and home is picked at once, with fragment transactions
        // run between them; the test passes if nothing throws and home is the destination.
        leaveAtOnce(main, R.id.tv_shows_favorite_landscape)
        assertEquals(R.id.home, destination(main))
    }

    /**
     * Uses the same repository instance the app gets, keyed by the profile id stored in
     * preferences, with "" when none is saved.
     */
    private fun favouritesWatched(main: cl.norveno.megago.activities.MainActivity) = FavoriteRepository.getInstance(
        main.application, MegaGOPreferences.getInstance(main).preferences.getString("prefProfileId", "")).favorites.hasObservers()
}
