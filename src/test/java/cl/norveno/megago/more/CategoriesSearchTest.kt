/*
 * Opens three screens of a signed-in app: the categories screen from the main menu, the plain grid
 * of all series by its destination, and search. The Screens helpers read rows and card titles and
 * move between screens. Each test checks which series titles are shown and that opening one
 * navigates to R.id.tv_show with that series' id. The tests also check that a screen left behind
 * stops observing SerieRepository's series, and that leaving categories at once ends back on home.
 */
package cl.norveno.megago.more

import android.view.inputmethod.EditorInfo
import androidx.leanback.widget.SearchEditText
import cl.norveno.megago.R
import cl.norveno.megago.TestApp
import cl.norveno.megago.more.Screens.cards
import cl.norveno.megago.more.Screens.destination
import cl.norveno.megago.more.Screens.leaveAtOnce
import cl.norveno.megago.more.Screens.menu
import cl.norveno.megago.more.Screens.moveOn
import cl.norveno.megago.more.Screens.open
import cl.norveno.megago.more.Screens.rows
import cl.norveno.megago.more.Screens.title
import cl.norveno.megago.repository.SerieRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 17 and 18: the categories screens and search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class CategoriesSearchTest {

    /**
     * Collects the card titles over the whole window as a set, so order and repeats do not matter.
     */
    private fun shownTitles(main: cl.norveno.megago.activities.MainActivity) = cards(main.window.decorView).map { title(it.second) }.toSet()

    private fun openedSerie(main: cl.norveno.megago.activities.MainActivity) =
        TestApp.nav(main).currentBackStackEntry?.arguments?.getString("id")

    @Test
    fun categoriesGroupSeriesByCategoryNameAndOpenThem() {
        val main = TestApp.launchSignedIn("rosa@mail.example").get()

        menu(main, R.id.tv_shows_categories_landscape)
        // Waits until three rows are shown before reading them.
        TestApp.settle(5000) { rows(main).size == 3 }
        val rows = rows(main)
        assertEquals(setOf("Drama", "Comedia", "Suspenso"), rows.keys)
        // A series can sit in more than one row: Niebla en el Puerto is under both Drama and
        // Suspenso.
        assertEquals(setOf("Ruta Austral", "Niebla en el Puerto"), rows["Drama"]!!.toSet())
        assertEquals(listOf("Oficina Central"), rows["Comedia"])
        assertEquals(listOf("Niebla en el Puerto"), rows["Suspenso"])
        open(main, "Oficina Central")
        assertEquals(R.id.tv_show, destination(main))
        assertEquals("s2", openedSerie(main))
        assertFalse(seriesWatched(main)) // the screen left behind no longer follows the series

        // The plain grid of every series, reached by its destination.
        moveOn(main) { TestApp.nav(main).navigate(R.id.tv_shows_categories) }
        assertEquals(setOf("Ruta Austral", "Oficina Central", "Niebla en el Puerto"), shownTitles(main))
        open(main, "Ruta Austral")
        assertEquals("s1", openedSerie(main))
        assertFalse(seriesWatched(main))
    }

    @Test
    fun leavingCategoriesBeforeTheyArriveKeepsTheAppRunning() {
        val main = TestApp.launchSignedIn("rosa@mail.example").get()
        leaveAtOnce(main, R.id.tv_shows_categories_landscape)
        assertEquals(R.id.home, destination(main))
    }

    /**
     * This is true while anything observes the repository's series; it is used to check that a
     * screen left behind no longer does.
     */
    private fun seriesWatched(main: cl.norveno.megago.activities.MainActivity) =
        SerieRepository.getInstance(main.application).series.hasObservers()

    @Test
    fun searchShowsEverySeriesThenMatchesTitlesIgnoringCaseAndOpensTheResult() {
        val main = TestApp.launchSignedIn("rosa@mail.example").get()
        menu(main, R.id.search)
        assertEquals(setOf("Ruta Austral", "Oficina Central", "Niebla en el Puerto"), shownTitles(main))

        val field = main.findViewById<SearchEditText>(R.id.et_search)
        // Types the text, fires the search action as the keyboard would, and waits up to 5000 ms
        // for the expected set before asserting it.
        fun search(text: String, expected: Set<String>) {
            field.setText(text)
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            TestApp.settle(5000) { shownTitles(main) == expected }
            assertEquals(expected, shownTitles(main))
        }
        // A query with no match leaves no cards shown.
        search("zorro", emptySet())
        // Surrounding spaces and upper case still find Niebla en el Puerto.
        search("  NIEBLA ", setOf("Niebla en el Puerto"))

        open(main, "Niebla en el Puerto")
        assertEquals(R.id.tv_show, destination(main))
        assertEquals("s3", openedSerie(main))
    }
}
