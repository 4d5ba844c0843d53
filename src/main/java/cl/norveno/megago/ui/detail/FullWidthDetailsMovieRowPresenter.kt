/*
 * Presenter for a full-width details row that sets up the shared-element entrance and supplies the
 * row's action buttons. Actions get ids equal to Options ordinals, and the click listener maps an
 * id back to its option to show that option's string as a toast.
 */
package cl.norveno.megago.ui.detail

import android.app.Activity
import android.widget.Toast

import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper
import androidx.leanback.widget.OnActionClickedListener

import cl.norveno.megago.R

class FullWidthDetailsMovieRowPresenter(private val activity: Activity) :
    FullWidthDetailsOverviewRowPresenter(DetailsDescriptionPresenter()) {

    init {
        with(FullWidthDetailsOverviewSharedElementHelper()) {
            setSharedElementEnterTransition(activity, "extra:hero")
            // Inside with, this is the helper, which is registered as the presenter's listener.
            setListener(this)
            isParticipatingEntranceTransition = true
        }
    }

    fun buildActions() =
        ArrayObjectAdapter().apply {
            // This sets the presenter's listener, not the adapter's, on every call; an id with no
            // matching ordinal makes first throw. Example: FAVORITE has ordinal 1, so id 1 shows
            // its string.
            onActionClickedListener = OnActionClickedListener { action ->
                val stringRes =
                    Options.values().first { it.ordinal == action.id.toInt() }.stringRes
                Toast.makeText(activity, stringRes, Toast.LENGTH_SHORT).show()
            }
            Options.values().forEach {
                add(Action(it.ordinal.toLong(), activity.getString(it.stringRes)))
            }
        }

    private enum class Options(val stringRes: Int) {
        WATCH_TRAILER(R.string.watch_trailer),
        FAVORITE(R.string.favorite);
    }
}
