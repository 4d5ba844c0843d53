/*
 * Covers the live channels list and a person's page for a signed-in user. The first test reads the
 * lock icon on each live card, sends the paid channel's watch-now to the upgrade screen and the
 * free channel's to the player, then checks the player arguments. The second navigates to a
 * person's page by name and opens one of the series listed there.
 */
package cl.norveno.megago.more

import android.view.View
import cl.norveno.megago.R
import cl.norveno.megago.TestApp
import cl.norveno.megago.fragments.player.PlayerFragment
import cl.norveno.megago.fragments.tv_show.TvShowFragmentDirections
import cl.norveno.megago.more.Screens.back
import cl.norveno.megago.more.Screens.cards
import cl.norveno.megago.more.Screens.destination
import cl.norveno.megago.more.Screens.moveOn
import cl.norveno.megago.more.Screens.open
import cl.norveno.megago.more.Screens.title
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 19 and 20: live channels (list, page, watch now) and a person's page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class LivesPeopleTest {

    @Test
    fun livesListOpensAChannelPageWhoseWatchNowOpensThePlayerOrTheUpgradeForAPaidChannel() {
        val main = TestApp.launchSignedIn("rosa@mail.example").get()
        moveOn(main) { TestApp.nav(main).navigate(R.id.lives) }
        val lives = cards(main.window.decorView)
        assertEquals(listOf("Canal Uno", "Canal Noticias", "Canal Estadio"), lives.map { title(it.second) })
        val locks = lives.map { it.first.findViewById<View>(R.id.ivLock).isShown }
        // Only the third channel, the paid one, shows its lock.
        assertEquals(listOf(false, false, true), locks)

        open(main, "Canal Estadio")
        assertEquals(R.id.live, destination(main))
        moveOn(main) { main.findViewById<View>(R.id.btn_live_watch_now).performClick() }
        assertEquals(R.id.upgrade_plan, destination(main))

        // Two backs: the first leaves the upgrade screen for the channel page, the second returns
        // to the lives list.
        back(main)
        back(main)
        open(main, "Canal Uno")
        assertTrue(TestApp.texts(main.window.decorView).containsAll(listOf("Canal Uno", "Señal en vivo.", "2020")))
        main.findViewById<View>(R.id.btn_live_watch_now).performClick()
        TestApp.settle(500)
        assertEquals(R.id.player, destination(main))
        val args = TestApp.nav(main).currentBackStackEntry!!.arguments!!
        assertEquals("l1", args.getString("id"))
        assertEquals("Canal Uno", args.getString("title"))
        // The parcelable video type carries the same channel id as the plain "id" argument.
        assertEquals("l1", args.getParcelable<PlayerFragment.VideoType.Live>("videoType")!!.id)
    }

    @Test
    fun aPersonsPageListsTheSeriesTheyAreInAndOpensThem() {
        val main = TestApp.launchSignedIn("rosa@mail.example").get()
        open(main, "Ruta Austral")
        // The person's page is reached through the generated direction, with the name as its
        // argument.
        moveOn(main) { TestApp.nav(main).navigate(TvShowFragmentDirections.actionTvShowToPeople("Paz Morales")) }

        assertEquals(R.id.people, destination(main))
        assertTrue(TestApp.texts(main.window.decorView).contains("Paz Morales"))
        // The person's own card is titled by name, so it is filtered out before the series are
        // compared.
        assertEquals(setOf("Ruta Austral", "Niebla en el Puerto"), cards(main.window.decorView).map { title(it.second) }.filter { it != "Paz Morales" }.toSet())
        open(main, "Niebla en el Puerto")
        assertEquals(R.id.tv_show, destination(main))
        assertEquals("s3", TestApp.nav(main).currentBackStackEntry?.arguments?.getString("id"))
    }
}
