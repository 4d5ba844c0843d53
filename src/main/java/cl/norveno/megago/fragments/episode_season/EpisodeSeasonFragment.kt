/*
 * Shows a TV show's banner, logo, season list and the episodes of one selected season, with a
 * button that reverses the episode order. onCreateView requests the show by args.id; when
 * TvShowViewModel reports success, displayTvShow fills the season list, selects the first season
 * and asks SeasonViewModel for its episodes. Episodes that arrive are cached in seasons under the
 * selected key, and the episode list is rebuilt from that cache. lastSeasonNumber is the shared
 * selection: displayTvShow, updateEpisodes and the episode observer all read or set it.
 */
package cl.norveno.megago.fragments.episode_season

import android.content.Context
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
import cl.norveno.megago.databinding.FragmentEpisodeSeasonBinding
import cl.norveno.megago.fragments.season.SeasonViewModel
import cl.norveno.megago.fragments.tv_show.TvShowFragmentArgs
import cl.norveno.megago.fragments.tv_show.TvShowViewModel
import cl.norveno.megago.models.Episode
import cl.norveno.megago.models.Season
import cl.norveno.megago.models.TvShow
import com.bumptech.glide.Glide

class EpisodeSeasonFragment : Fragment() {

    private var _binding: FragmentEpisodeSeasonBinding? = null
    val binding get() = _binding!!
    private var ctx: Context? = null
    /**
     * Number of seasons of the loaded show; refreshAdapter stamps it onto every episode item.
     */
    private var seasonSize = 0
    private var TAG = "EpisodeSeasonFragment"

    private val tvShowviewModel: TvShowViewModel by viewModels()
    private val seasonViewModel: SeasonViewModel by viewModels()
    private val args: TvShowFragmentArgs by navArgs()

    //Variables de uso para el correcto orden de los episodios
    private var lastSeasonNumber = -1
    /**
     * Keys are season number minus one. Each list is kept in its displayed order, because
     * reversing replaces the stored list.
     */
    private val seasons: HashMap<Int, List<Episode>> = HashMap()
    private var orderAscendent = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates only when no binding exists yet, so a repeated onCreateView reuses the existing
        // binding.
        if (_binding == null) _binding = FragmentEpisodeSeasonBinding.inflate(inflater, container, false)

        // The result is not returned here; it arrives through the state observed in onViewCreated.
        tvShowviewModel.getTvShowById(context, args.id)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvShowviewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is TvShowViewModel.State.SuccessLoading) {
                displayTvShow(state.tvShow)
                binding.isLoading.root.visibility = View.GONE
            } else if (state is TvShowViewModel.State.FailedLoading) {
                Toast.makeText(requireContext(), state.error.message, Toast.LENGTH_SHORT).show()
                binding.isLoading.root.visibility = View.GONE
            } else if (state is TvShowViewModel.State.Loading) {
                binding.isLoading.root.visibility = View.VISIBLE
            }
        }

        seasonViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is SeasonViewModel.State.LoadingEpisodes) {
                binding.isLoading.root.visibility = View.VISIBLE
            } else if (state is SeasonViewModel.State.SuccessLoadingEpisodes) {
                saveRefreshEpisodes(state.episodes)
                binding.isLoading.root.visibility = View.GONE
            } else if (state is SeasonViewModel.State.FailedLoadingEpisodes) {
                Toast.makeText(requireContext(), state.error.message, Toast.LENGTH_SHORT).show()
                binding.isLoading.root.visibility = View.GONE
            }
        }
    }

    private fun saveRefreshEpisodes(episodes: List<Episode>) {
        // -1 means displayTvShow has not selected a season yet, so episodes arriving earlier are
        // dropped.
        if (lastSeasonNumber == -1) return

        // An existing cache entry wins over the delivered list, which keeps a reversed order the
        // user chose.
        if (seasons.containsKey(lastSeasonNumber)) refreshAdapter(seasons[lastSeasonNumber]!!)
        else {
            seasons[lastSeasonNumber] = episodes
            refreshAdapter(episodes)
        }
    }

    private fun refreshAdapter(episodes: List<Episode>) {
        // updateOrderIcon dereferences seasons[lastSeasonNumber] with !!, so both callers store or
        // find that entry before calling here.
        updateOrderIcon()

        with(binding) {
            // Builds a new adapter on every refresh and writes seasonSize and the item type into
            // each Episode object before adding it.
            hgvShowEpisodes.adapter = TVAdapter().apply {
                episodes.forEach { it.seasonSize = seasonSize; it.itemType = TVAdapter.Type.SEASON_EPISODE_ITEM }
                items.addAll(episodes)
            }
            hgvShowEpisodes.setItemSpacing(5)
            hgvShowEpisodes.alpha = 1f
        }
    }

    private fun displayTvShow(tvShow: TvShow) {
        if (!isAdded) return

        ctx = requireContext()

        seasonSize = tvShow.seasons.count()

        Glide.with(ctx!!).load(tvShow.banner).into(binding.ivTvShowBanner)
        Glide.with(ctx!!).load(tvShow.logo).into(binding.ivTvShowPoster)

        binding.episodesOrder.setOnClickListener { defineOrderByCurrentSeason() }

        with(binding.episodesSeasonContent) {
            hgvTvShowSeasons.adapter = TVAdapter().apply {
                tvShow.seasons.forEach { it.itemType = TVAdapter.Type.EPISODE_SEASON_ITEM }
                items.addAll(tvShow.seasons)
            }
            hgvTvShowSeasons.setItemSpacing(5)
            hgvTvShowSeasons.alpha = 1f
        }

        val firstSeason = tvShow.seasons.firstOrNull()
        // Converts the season number to the cache key. For example, a first season numbered 1
        // gives key 0. A show with no seasons also gives 0.
        lastSeasonNumber = if (firstSeason != null) firstSeason.number - 1 else 0

        //Obtenemos los episodios de la primera Season del TvShow
        seasonViewModel.getSeasonEpisodesById(ctx, args.id, lastSeasonNumber)

        // Sets the arrow from the current flag before any episodes are loaded. updateOrderIcon
        // later recomputes it from the list.
        val drawable = if (orderAscendent) R.drawable.baseline_arrow_upward_24 else R.drawable.baseline_arrow_downward_24
        binding.episodesOrder.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
    }


    //Funciones que manejan el orden de los elementos
    private fun defineOrderByCurrentSeason() {
        // Reverses the cached list itself, so the new order persists for this season. While the
        // current season's episodes are still loading, there is nothing to reverse.
        seasons[lastSeasonNumber] = (seasons[lastSeasonNumber] ?: return).reversed()
        refreshAdapter(seasons[lastSeasonNumber]!!)
    }

    private fun updateOrderIcon() {
        // Order is inferred from the first episode. For episodes 1..10, the first is 1, so the
        // arrow points up; after reversal the list starts at 10, so it points down. An empty list
        // keeps the previous flag.
        if (seasons[lastSeasonNumber]!!.isNotEmpty()) orderAscendent = seasons[lastSeasonNumber]!![0].number == 1

        val drawable = if (orderAscendent) R.drawable.baseline_arrow_upward_24 else R.drawable.baseline_arrow_downward_24
        binding.episodesOrder.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
    }

    /**
     * Switching to season 3 selects key 2. A cached season is redrawn at once. Otherwise a request
     * starts, and the observer stores the result under whatever key is selected when it arrives.
     */
    fun updateEpisodes(season: Season) {
        lastSeasonNumber = season.number - 1

        if (seasons.containsKey(lastSeasonNumber)) refreshAdapter(seasons[lastSeasonNumber]!!)
        else seasonViewModel.getSeasonEpisodesById(context, args.id, lastSeasonNumber)
    }
}
