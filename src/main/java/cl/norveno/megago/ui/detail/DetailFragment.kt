/*
 * Reads the Movie from the hosting activity's intent and shows it as the fragment's only row, a
 * DetailsOverviewRow whose actions come from FullWidthDetailsMovieRowPresenter. The backdrop URL
 * is handed to DetailsBackgroundState to load as the background.
 */
package cl.norveno.megago.ui.detail

import android.os.Bundle

import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DetailsOverviewRow

import cl.norveno.megago.domain.Movie
import cl.norveno.megago.ui.common.loadImageUrl

/**
 * One overview row for the activity's "extra:movie": poster, description, actions, and the
 * backdrop as background.
 */
class DetailFragment : DetailsSupportFragment() {

    private val backgroundState = DetailsBackgroundState(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, onCreate returns early and the fragment has no adapter and no
        // background.
        val movie = requireActivity().intent.getParcelableExtra<Movie>("extra:movie") ?: return
        val rowPresenter = FullWidthDetailsMovieRowPresenter(requireActivity())
        val row = DetailsOverviewRow(movie).apply {
            actionsAdapter = rowPresenter.buildActions()
            loadImageUrl(requireContext(), movie.poster)
        }
        adapter = ArrayObjectAdapter(rowPresenter).apply { add(row) }
        backgroundState.loadUrl(movie.backdrop)
    }
}
