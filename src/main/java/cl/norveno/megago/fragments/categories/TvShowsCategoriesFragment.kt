/*
 * Shows series in a grid of TV show cards. onCreateView inflates the binding, attaches the adapter
 * to the grid, then observes the view model's series. Each non-null list is mapped to TvShow items
 * that replace the adapter's contents. initializeTvShows must run after inflation, since binding
 * throws while _binding is null.
 */
package cl.norveno.megago.fragments.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cl.norveno.megago.R
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.databinding.FragmentTvShowsBinding
import cl.norveno.megago.model.ott.Serie
import cl.norveno.megago.models.TvShow

class TvShowsCategoriesFragment : Fragment() {
    private var _binding: FragmentTvShowsBinding? = null
    private val binding get() = _binding!!

    private val tvAdapter = TVAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating only when null reuses the existing view tree if onCreateView runs again for
        // this fragment instance.
        if (_binding == null) {
            _binding = FragmentTvShowsBinding.inflate(inflater, container, false)
        }

        //Se incializa el VerticalGridView que mostrará los listados de las series
        initializeTvShows()

        val viewModel = ViewModelProvider(this).get(TvShowsCategoriesViewModel::class.java)

        viewModel.mSeries.observe(viewLifecycleOwner) { state ->
            if(state != null) {
                binding.isLoading.root.visibility = View.VISIBLE
                processSeriesResult(state)
                binding.isLoading.root.visibility = View.GONE
            }
        }

        viewModel.mCategoies.observe(viewLifecycleOwner) { state ->

        }

        return binding.root
    }

    private fun processSeriesResult(obj: List<Serie>){
        val shows = ArrayList<TvShow>()

        for (serie in obj) {
            // Only the id, title, publishing date and the TV poster and hero images come from the
            // Serie. A null imagesTV leaves poster and banner null, and the other fields get fixed
            // values.
            val tvShow = TvShow(
                    id = serie.id,
                    title = serie.title,
                    overview = serie.title,
                    released = serie.datePublishing,
                    runtime = 1,
                    rating = 1.0,
                    poster = serie.imagesTV?.poster,
                    banner = serie.imagesTV?.hero,
                    genres = ArrayList(),
                    seasons = ArrayList(),
                    seasonsSize = 1
            )

            shows.add(tvShow)
        }

        displayTvShows(shows)
    }

    private fun initializeTvShows() {
        val tvShowsGrid = binding.vgvTvShows
        tvShowsGrid.apply {
            adapter = tvAdapter
            // The dimension comes back in pixels as a Float and toInt truncates it, so 12.7
            // becomes 12.
            setItemSpacing(requireContext().resources.getDimension(R.dimen.tv_shows_spacing).toInt())
        }
    }

    private fun displayTvShows(tvShows : List<TvShow>){
        val items = tvAdapter.items
        // Clearing before addAll makes the grid show only the latest list, and an empty list
        // leaves the grid empty.
        items.clear()

        tvShows.forEach { it.itemType = TVAdapter.Type.TV_SHOW_GRID_ITEM }
        items.addAll(tvShows)

        tvAdapter.notifyDataSetChanged()
    }
}
