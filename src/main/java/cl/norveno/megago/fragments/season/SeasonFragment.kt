/*
 * Shows the episodes of one TV show season in a two-column grid. The first call to onCreateView
 * inflates the binding and asks SeasonViewModel to load the episodes, using the navigation
 * arguments. onViewCreated sets up the grid and observes the view model's state. That state
 * toggles the loading overlay, fills the adapter on success or shows the error message in a toast
 * on failure.
 */
package cl.norveno.megago.fragments.season

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import cl.norveno.megago.R
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.databinding.FragmentSeasonBinding
import cl.norveno.megago.fragments.season.SeasonViewModel.State
import cl.norveno.megago.models.Episode
import cl.norveno.megago.models.Season
import cl.norveno.megago.models.TvShow

class SeasonFragment : Fragment() {
    private var _binding: FragmentSeasonBinding? = null
    private val binding get() = _binding!!
    private var seasonNumber = 0

    val viewModel: SeasonViewModel by viewModels()
    private val args: SeasonFragmentArgs by navArgs()
    private val tvAdapter = TVAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is created once per fragment instance, so a recreated view reuses it and the
        // episodes are not requested again.
        if (_binding == null) {
            _binding = FragmentSeasonBinding.inflate(inflater, container, false)
            // The season number from the arguments is made zero-based before it reaches the view
            // model, so season 1 becomes 0.
            seasonNumber = args.seasonNumber - 1

            viewModel.getSeasonEpisodesById(context, args.tvShowId, seasonNumber)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeSeason()

        viewModel.state.observe(viewLifecycleOwner, { state ->
            when {
                state == State.LoadingEpisodes -> {
                    binding.isLoading.root.visibility = View.VISIBLE
                }
                state is State.SuccessLoadingEpisodes -> {
                    displaySeason(state.episodes)
                    binding.isLoading.root.visibility = View.GONE
                }
                state is State.FailedLoadingEpisodes -> {
                    Toast.makeText(requireContext(), state.error.message, Toast.LENGTH_SHORT).show()
                    binding.isLoading.root.visibility = View.GONE
                }
            }
        })
    }

    private fun initializeSeason() {
        binding.tvSeasonTitle.text = args.seasonTitle

        val vgvEpisodes = binding.vgvEpisodes
        vgvEpisodes.adapter = tvAdapter
        vgvEpisodes.setItemSpacing(vgvEpisodes.resources.getDimension(R.dimen.season_episodes_spacing).toInt())
        vgvEpisodes.setNumColumns(2)
    }

    private fun displaySeason(episodes: List<Episode>) {
        tvAdapter.items.clear()

        // Each episode's show and season are rebuilt from the navigation arguments. Only
        // seasonsSize is kept from the episode's existing show, and it is null if the episode had
        // no show.
        episodes.forEach { episode ->
            episode.tvShow = TvShow(args.tvShowId, args.tvShowTitle, poster = args.tvShowPoster, banner = args.tvShowBanner, seasonsSize = episode.tvShow?.seasonsSize)
            episode.season = Season(args.seasonId, args.seasonNumber, args.seasonTitle)
        }

        // The items are cleared and then refilled, so a repeated success state replaces the grid
        // instead of adding to it.
        tvAdapter.items.addAll(episodes)
        tvAdapter.notifyDataSetChanged()
    }
}
