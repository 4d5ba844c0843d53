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
    /**
     * This throws if it is read before onCreateView inflates the binding.
     */
    private val binding get() = _binding!!

    private val tvAdapter = TVAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused, so the views are inflated only once for this fragment
        // instance.
        if (_binding == null) {
            _binding = FragmentTvShowsBinding.inflate(inflater, container, false)
        }

        //Se incializa el VerticalGridView que mostrará los listados de las series
        initializeTvShows()

        val viewModel = ViewModelProvider(this).get(TvShowsCategoriesViewModel::class.java)

        viewModel.getmSeries().observe(requireActivity()) { state ->
            if(state != null) {
                binding.isLoading.root.visibility = View.VISIBLE
                processSeriesResult(state)
                binding.isLoading.root.visibility = View.GONE
            }
        }

        viewModel.getmCategoies().observe(requireActivity()) { state ->

        }

        return binding.root
    }

    /**
     * Series fields with no TvShow counterpart get fixed defaults. Subtitle repeats the title, and
     * the poster and hero are null when imagesTV is null. An empty list clears the grid.
     */
    private fun processSeriesResult(obj: List<Serie>){
        val shows = ArrayList<TvShow>()

        for (serie in obj) {
            val tvShow = TvShow(
                    id = serie.getId(),
                    title = serie.title,
                    subtitle = serie.title,
                    publishedAt = serie.datePublishing,
                    azimuth = 1,
                    publishEndDate = null,
                    expirationDate = null,
                    score = 1.0,
                    posterPhotos = if (serie.imagesTV != null) serie.imagesTV!!.getPoster() else null as String?,
                    heroPhotos = if (serie.imagesTV != null) serie.imagesTV!!.getHero() else null as String?,
                    summary = null,
                    categories = ArrayList(),
                    feedTypes = ArrayList(),
                    seasons = ArrayList(),
                    isFavorite = false,
                    credits = null,
                    status = 1
            )

            shows.add(tvShow)
        }

        displayTvShows(shows)
    }

    private fun initializeTvShows() {
        val tvShowsGrid = binding.vgvTvShows
        tvShowsGrid.apply {
            adapter = tvAdapter
            itemSpacing = requireContext().resources.getDimension(R.dimen.tv_shows_spacing).toInt()
        }
    }

    private fun displayTvShows(tvShows : List<TvShow>){
        // The adapter's own list is replaced in place. It is cleared and refilled, then fully
        // refreshed, because every position may have changed.
        val items = tvAdapter.items
        items.clear()

        // The item type is set before the items are added, so the adapter draws each show as a
        // grid item.
        tvShows.forEach { it.setItemType(TVAdapter.Type.TV_SHOW_GRID_ITEM) }
        items.addAll(tvShows)

        tvAdapter.notifyDataSetChanged()
    }
}
