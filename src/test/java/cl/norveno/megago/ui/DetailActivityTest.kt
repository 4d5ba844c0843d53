/*
 * Starts DetailActivity directly with a Movie in the "extra:movie" extra and checks that its
 * title, date and description appear as text on screen.
 */
package cl.norveno.megago.ui

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import cl.norveno.megago.TestApp
import cl.norveno.megago.domain.Movie
import cl.norveno.megago.ui.detail.DetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {

    @Test
    fun detailsScreenOpenedWithAMovieShowsItsTitle() {
        // As the home cards of ui.home.HomeFragment open it.
        val movie = Movie.create("Bajo la Cordillera", "2021-03-10", "Un rescate en la montaña.", null, null)
        val intent = Intent(ApplicationProvider.getApplicationContext(), DetailActivity::class.java).putExtra("extra:movie", movie)
        // setup() runs the activity through create, start and resume, so the views are populated
        // before the texts are read.
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        TestApp.settle(1000)

        val texts = TestApp.texts(detail.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Bajo la Cordillera", "2021-03-10", "Un rescate en la montaña.")))
    }
}
