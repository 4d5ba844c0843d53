/*
 * Shows the current profile's favorites as a grid of TV show cards. onCreateView inflates the
 * binding, attaches the adapter to the grid, and then observes favorites from a fragment-scoped
 * view model. Each non-null list is converted to TvShow objects and replaces the adapter's
 * contents wholesale. The adapter is created once per fragment instance, and its item list is
 * mutated in place.
 */
package cl.norveno.megago.fragments.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cl.norveno.megago.R
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.databinding.FragmentTvShowsBinding
import cl.norveno.megago.model.ott.Favorite
import cl.norveno.megago.models.TvShow

class TvShowsFavoritesFragment : Fragment() {

    private val binding get() = _binding!!
    private var _binding: FragmentTvShowsBinding? = null

    private val tvAdapter: TVAdapter = TVAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (_binding == null) {
            _binding = FragmentTvShowsBinding.inflate(inflater, container, false)
        }

        // This reads the grid from binding, so it can only run after the inflation above.
        initializeTvShows()

        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes but is not shared with the activity.
        val model = ViewModelProvider(this)[TvShowsFavoritesViewModel::class.java]

        // Observation is tied to the fragment view's lifecycle; null lists are ignored.
        model.mFavorites.observe(viewLifecycleOwner, object : Observer<List<Favorite>> {
            override fun onChanged(t: List<Favorite>?) {
                t?.let { tv ->
                    processSeriesResult(tv)
                }
            }
        })

        model.mFavorites.observe(viewLifecycleOwner, object : Observer<List<Favorite>> {
            override fun onChanged(t: List<Favorite>?) {
            }
        })

        return binding.root
    }

    private fun processSeriesResult(tv: List<Favorite>) {

        var tvShows = arrayListOf<TvShow>()

        for (t in tv) {
            // A favorite supplies only an id, title, publish date and optional images. The title
            // therefore fills two slots, and every other field gets a fixed value. A favorite
            // without imagesTV yields a null poster and hero.
            val tvShow = TvShow(
                t.id,
                t.title,
                t.title,
                t.datePublishing,
                1,
                null,
                null,
                1.0,
                t.imagesTV?.poster,
                t.imagesTV?.hero,
                null,
                emptyList(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                emptyList(),
                false,
                null,
                null,
                1
            )
            tvShows.add(tvShow)
        }

        displayTvShows(tvShows)

    }

    private fun initializeTvShows() {
        val gridTvShows = binding.vgvTvShows
        gridTvShows.adapter = tvAdapter

        gridTvShows.setItemSpacing(
            requireContext().resources.getDimension(R.dimen.tv_shows_spacing).toInt()
        )
    }

    private fun displayTvShows(tvShows: List<TvShow>) {
        val favoritesList = tvAdapter.items

        // Clearing and refilling the adapter's own list, then calling notifyDataSetChanged,
        // redraws the whole grid. For example, 5 shown items followed by a 3-item update leave
        // exactly those 3.
        favoritesList.clear()

        for (tvShow in tvShows) {
            // Every item is set to the grid item type before it reaches the adapter.
            tvShow.itemType = TVAdapter.Type.TV_SHOW_GRID_ITEM
        }

        favoritesList.addAll(tvShows)

        tvAdapter.notifyDataSetChanged()
    }

}
