package cl.norveno.megago.more

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cl.norveno.megago.R
import cl.norveno.megago.TestApp
import cl.norveno.megago.activities.MainActivity
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.models.Category
import cl.norveno.megago.models.Live
import cl.norveno.megago.models.People
import cl.norveno.megago.models.TvShow
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore

/** What the browse screens show, found the way a user finds it: by the cards on screen and their titles. */
object Screens {

    fun title(item: TVAdapter.Item): String? = when (item) {
        is TvShow -> item.title
        is Live -> item.title
        is People -> item.name
        is Category -> item.name
        else -> null
    }

    /** The cards laid out on screen (every TVAdapter list in the tree), each with the item it shows. */
    fun cards(root: View): List<Pair<View, TVAdapter.Item>> = when {
        !root.isShown -> emptyList()
        root is RecyclerView && root.adapter is TVAdapter -> (0 until root.childCount).flatMap { i ->
            val child = root.getChildAt(i)
            val position = root.getChildAdapterPosition(child)
            val item = (root.adapter as TVAdapter).items.getOrNull(position)
            (if (item == null || item is Category) emptyList() else listOf(child to item)) + cards(child)
        }
        root is ViewGroup -> (0 until root.childCount).flatMap { cards(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows of a grouped screen (category name to the titles of its cards), as its list holds them. */
    fun rows(main: MainActivity): Map<String, List<String?>> {
        val grid = main.findViewById<RecyclerView>(R.id.vgv_home)
        return (grid.adapter as TVAdapter).items.filterIsInstance<Category>().associate { it.name to it.list.map(::title) }
    }

    /** Clicks the card showing [title] and waits for the screen it opens. */
    fun open(main: MainActivity, title: String) = moveOn(main) {
        val card = cards(main.window.decorView).firstOrNull { title(it.second) == title }
            ?: throw AssertionError("no card \"$title\" on " + TestApp.fragment(main) + ": " + cards(main.window.decorView).map { title(it.second) })
        card.first.performClick()
    }

    fun click(main: MainActivity, id: Int) {
        main.findViewById<View>(id).performClick()
        TestApp.settle(1000)
    }

    /** A side-menu item, as the user picks it (the menu shows on home, search, categories and favourites). */
    fun menu(main: MainActivity, id: Int) = moveOn(main) {
        val item = main.findViewById<ViewGroup>(R.id.nav_main).findViewById<View>(id)
        TestApp.settle(10000) { item.isShown }
        check(item.isShown) { "side menu not shown on " + TestApp.fragment(main) }
        item.performClick()
    }

    fun back(main: MainActivity) = moveOn(main) { main.onBackPressed() }

    /** Opens the side menu's [id] screen and goes home again before that screen's requests have answered. */
    fun leaveAtOnce(main: MainActivity, id: Int) {
        val menu = main.findViewById<ViewGroup>(R.id.nav_main)
        val screens = main.supportFragmentManager.findFragmentById(R.id.nav_main_fragment)!!.childFragmentManager
        for (item in listOf(id, R.id.home)) {
            menu.findViewById<View>(item).performClick()
            screens.executePendingTransactions()
        }
        TestApp.settle(3000)
    }

    fun destination(main: MainActivity): Int? = TestApp.nav(main).currentDestination?.id

    /** Does [action] and waits until another screen is up and done loading. */
    fun moveOn(main: MainActivity, action: () -> Unit) {
        val before = TestApp.fragment(main)
        action()
        TestApp.settle(10000) {
            val now = TestApp.fragment(main)
            now != null && now !== before && now.isResumed && now.view?.findViewById<View>(R.id.is_loading)?.isShown != true
        }
        TestApp.settle(500)
    }

    /** Whether the button shows the given icon (left compound drawable). */
    fun shows(main: MainActivity, button: Int, icon: Int): Boolean =
        main.findViewById<TextView>(button).compoundDrawables[0]?.constantState === main.getDrawable(icon)?.constantState

    /** The stored series document of the user's default profile (the profile id is the user's sub). */
    fun serieDoc(sub: String, serieId: String): DocumentReference = FirebaseFirestore.getInstance()
        .collection("users").document(sub).collection("profiles").document(sub).collection("series").document(serieId)
}
