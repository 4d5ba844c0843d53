/*
 * Binds a TV show to one of several Android TV layouts and wires focus, click and rating behaviour
 * for it. The single holder class serves seven view-binding types: bind stores the show and then
 * dispatches on the runtime binding type to a display method. Card layouts open the show screen
 * through Navigation and zoom on focus. The detail layout shows the next or in-progress episode
 * and starts the player. It also reads and writes favorite and thumb state through the
 * FirestoreAdapter singleton. Row layouts fill a leanback HorizontalGridView with a new TVAdapter
 * on every bind.
 */
package cl.norveno.megago.adapters.view_holders

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.leanback.widget.HorizontalGridView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cl.norveno.megago.R
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.databinding.ContentSeasonsForEpisodesBinding
import cl.norveno.megago.databinding.ContentTvShowBinding
import cl.norveno.megago.databinding.ContentTvShowCastsBinding
import cl.norveno.megago.databinding.ContentTvShowRecommendationsBinding
import cl.norveno.megago.databinding.ContentTvShowSeasonsBinding
import cl.norveno.megago.databinding.ItemTvShowBinding
import cl.norveno.megago.databinding.ItemTvShowGridBinding
import cl.norveno.megago.datasource.remote.firebase.FirestoreAdapter
import cl.norveno.megago.fragments.categories.CategoryLandscapeFragment
import cl.norveno.megago.fragments.categories.CategoryLandscapeFragmentDirections
import cl.norveno.megago.fragments.categories.TvShowsCategoriesFragment
import cl.norveno.megago.fragments.categories.TvShowsCategoriesFragmentDirections
import cl.norveno.megago.fragments.favorites.FavoriteLandscapeFragment
import cl.norveno.megago.fragments.favorites.FavoriteLandscapeFragmentDirections
import cl.norveno.megago.fragments.favorites.TvShowsFavoritesFragment
import cl.norveno.megago.fragments.favorites.TvShowsFavoritesFragmentDirections
import cl.norveno.megago.fragments.home.HomeFragment
import cl.norveno.megago.fragments.home.HomeFragmentDirections
import cl.norveno.megago.fragments.live.LiveFragment
import cl.norveno.megago.fragments.movie.MovieFragmentDirections
import cl.norveno.megago.fragments.people.PeopleFragment
import cl.norveno.megago.fragments.people.PeopleFragmentDirections
import cl.norveno.megago.fragments.player.PlayerFragment
import cl.norveno.megago.fragments.search.SearchFragment
import cl.norveno.megago.fragments.search.SearchFragmentDirections
import cl.norveno.megago.fragments.tv_show.TvShowFragment
import cl.norveno.megago.fragments.tv_show.TvShowFragmentDirections
import cl.norveno.megago.fragments.tv_shows.TvShowsFragment
import cl.norveno.megago.model.user.Thumb
import cl.norveno.megago.models.Live
import cl.norveno.megago.models.Movie
import cl.norveno.megago.models.TvShow
import cl.norveno.megago.utils.format
import cl.norveno.megago.utils.getCurrentFragment
import cl.norveno.megago.utils.toActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget

/**
 * The same instance is rebound as the RecyclerView recycles it, so the fields below carry over
 * from one bind to the next until they are overwritten.
 */
class VhTvShow(private val _binding: ViewBinding) : RecyclerView.ViewHolder(_binding.root) {
    /**
     * Assigned first in bind, before any display method runs. Listeners read it when the event
     * fires, so they always act on the most recently bound show.
     */
    private lateinit var tvShow: TvShow
    /**
     * Taken once from itemView, so it is the context of the layout that inflated the row.
     */
    private val context: Context = itemView.context
    /**
     * Favorite and thumb flags mirror the stored profile in displayTvShow and are flipped by its
     * buttons. thumbUp and thumbDown are never both true: every path that sets one clears the
     * other. If getProfileSerie returns null, the flags keep whatever the previous bind left.
     */
    private var favorite = false
    private var thumbUp = false
    private var thumbDown = false

    /**
     * Must be called before any listener set here can fire, because the listeners read the
     * lateinit tvShow.
     */
    fun bind(tvShow: TvShow) {
        this.tvShow = tvShow

        // Picks the renderer from the concrete binding class. A binding of any other type leaves
        // the view untouched, since the when has no else branch.
        when (_binding) {
            is ItemTvShowBinding -> displayItem(_binding)
            is ItemTvShowGridBinding -> displayGridItem(_binding)
            is ContentTvShowBinding -> displayTvShow(_binding)
            is ContentTvShowSeasonsBinding -> displaySeasons(_binding)
            is ContentTvShowCastsBinding -> displayCasts(_binding)
            is ContentTvShowRecommendationsBinding -> displayRecommendations(_binding)
            is ContentSeasonsForEpisodesBinding -> displayGridSeasonItem(_binding)
        }
    }

    private fun displayGridSeasonItem(_binding: ContentSeasonsForEpisodesBinding) {}

    /* LOAD TYPE - ITEM */
    private fun displayItem(binding: ItemTvShowBinding) {
        // The target action depends on which fragment is showing. The currentDestination check
        // skips navigate once the controller has already left that screen, for example on a second
        // quick click. Without the check, Navigation would throw because the action does not start
        // from the new destination. A fragment not listed here makes the click do nothing.
        binding.root.setOnClickListener {
            when (binding.root.context.toActivity()?.getCurrentFragment()) {
                is HomeFragment -> {
                    if (binding.root.findNavController().currentDestination?.id == R.id.home) {
                        binding.root.findNavController()
                            .navigate(HomeFragmentDirections.actionHomeToTvShow(tvShow.id))
                    }
                }
                is LiveFragment -> {
                    if (binding.root.findNavController().currentDestination?.id == R.id.live) {
                        binding.root.findNavController()
                            .navigate(MovieFragmentDirections.actionMovieToTvShow(tvShow.id))
                    }
                }

                is PeopleFragment -> {
                    if (binding.root.findNavController().currentDestination?.id == R.id.people) {
                        binding.root.findNavController()
                            .navigate(PeopleFragmentDirections.actionPeopleToTvShow(tvShow.id))
                    }
                }
                is TvShowFragment -> {
                    if (binding.root.findNavController().currentDestination?.id == R.id.tv_show) {
                        binding.root.findNavController()
                            .navigate(TvShowFragmentDirections.actionTvShowToTvShow(tvShow.id))
                    }
                }
                is CategoryLandscapeFragment ->
                    if (binding.root.findNavController().currentDestination?.id == R.id.tv_shows_categories_landscape) {
                        binding.root.findNavController()
                            .navigate(CategoryLandscapeFragmentDirections.actionCategoryLandscapeToTvShow(tvShow.id))
                    }
                is FavoriteLandscapeFragment ->
                    if (binding.root.findNavController().currentDestination?.id == R.id.tv_shows_favorite_landscape) {
                        binding.root.findNavController()
                            .navigate(FavoriteLandscapeFragmentDirections.actionFavoriteLandscapeToTvShow(tvShow.id))
                    }
            }
        }

        // Focus is the main input on TV. Gaining focus plays zoom_in and losing it plays zoom_out.
        // fillAfter keeps the card at the animation's final scale instead of snapping back.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            val anim: Animation = if (hasFocus)
                AnimationUtils.loadAnimation(binding.root.context, R.anim.zoom_in)
            else
                AnimationUtils.loadAnimation(binding.root.context, R.anim.zoom_out)
            binding.root.startAnimation(anim)
            anim.fillAfter = true
            // On HomeFragment, updateVgs gets 4 on focus gain and 0 on focus loss, together with
            // the focused show. FavoriteLandscapeFragment only reacts to gaining focus, and swaps
            // its background to the show's banner.
            if (hasFocus) {
                when (val f = binding.root.context.toActivity()?.getCurrentFragment()) {
                    is HomeFragment -> f.updateVgs(4, tvShow)
                    is FavoriteLandscapeFragment -> f.updateBackground(tvShow.banner)
                }
            } else {
                when (val f = binding.root.context.toActivity()?.getCurrentFragment()) {
                    is HomeFragment -> f.updateVgs(0, tvShow)
                }
            }
        }

        // Without a poster the view is cleared, so a recycled card drops the previous show's image.
        tvShow.poster?.let { loadImageWithCorners(it, binding.ivTvShowPoster, context) }
            ?: Glide.with(context).clear(binding.ivTvShowPoster)
        // Quality, last-episode and title texts are filled in but then hidden with GONE, so this
        // card shows only the poster.
        binding.tvTvShowQuality.text = tvShow.quality ?: "N/A"
        binding.tvTvShowQuality.visibility = View.GONE

        // Builds the last-episode label from the final season and its final episode. For example,
        // a last season numbered 3 whose last episode is numbered 10 gives the season/episode
        // string with 3 and 10. If there are no seasons, or the last season has no episodes, the
        // generic tv_show_item_type string is used.
        val lastEpisode = tvShow.seasons.lastOrNull()?.let { last ->
            last.episodes.lastOrNull()?.let { lastEp ->
                context.getString(
                    R.string.tv_show_item_season_number_episode_number,
                    last.number,
                    lastEp.number
                )
            } ?: context.getString(R.string.tv_show_item_type)
        } ?: context.getString(R.string.tv_show_item_type)
        binding.tvTvShowLastEpisode.text = lastEpisode
        binding.tvTvShowLastEpisode.visibility = View.GONE

        binding.tvTvShowTitle.text = tvShow.title
        binding.tvTvShowTitle.visibility = View.GONE
    }

    /* LOAD TYPE - GRID */
    private fun displayGridItem(binding: ItemTvShowGridBinding) {
        // Grid cards navigate straight away, choosing the action from the current fragment. An
        // unlisted fragment makes the click do nothing.
        binding.root.setOnClickListener {
            when (binding.root.context.toActivity()?.getCurrentFragment()) {
                is SearchFragment -> {
                    binding.root.findNavController()
                        .navigate(SearchFragmentDirections.actionSearchToTvShow(tvShow.id))
                }
                is TvShowsFragment -> binding.root.findNavController()
                    .navigate(TvShowFragmentDirections.actionTvShowToTvShow(tvShow.id))
                is TvShowsCategoriesFragment -> binding.root.findNavController()
                    .navigate(TvShowsCategoriesFragmentDirections.actionTvShowsToTvShow(tvShow.id))
                is TvShowsFavoritesFragment -> binding.root.findNavController()
                    .navigate(TvShowsFavoritesFragmentDirections.actionTvShowsToTvShow(tvShow.id))
                is CategoryLandscapeFragment -> binding.root.findNavController()
                    .navigate(
                        CategoryLandscapeFragmentDirections.actionCategoryLandscapeToTvShow(
                            tvShow.id
                        )
                    )
                is FavoriteLandscapeFragment -> binding.root.findNavController()
                    .navigate(
                        FavoriteLandscapeFragmentDirections.actionFavoriteLandscapeToTvShow(
                            tvShow.id
                        )
                    )
            }
        }

        // Same zoom-on-focus behaviour as the list card. Only HomeFragment is told about focus
        // changes here.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            val anim: Animation = if (hasFocus)
                AnimationUtils.loadAnimation(binding.root.context, R.anim.zoom_in)
            else
                AnimationUtils.loadAnimation(binding.root.context, R.anim.zoom_out)
            binding.root.startAnimation(anim)
            anim.fillAfter = true
            if (hasFocus) {
                when (val f = binding.root.context.toActivity()?.getCurrentFragment()) {
                    is HomeFragment -> f.updateVgs(4, tvShow)
                }
            } else {
                when (val f = binding.root.context.toActivity()?.getCurrentFragment()) {
                    is HomeFragment -> f.updateVgs(0, tvShow)
                }
            }
        }

        // Each bind issues a fresh Glide request for the view, which replaces any request still
        // pending from the show this holder displayed before.
        Glide.with(context)
            .load(tvShow.poster)
            .centerCrop()
            .into(binding.ivTvShowPoster)
        binding.tvTvShowQuality.text = tvShow.quality ?: "N/A"

        // Same fallback rules as in displayItem: no seasons, or an empty last season, gives the
        // generic type label.
        val lastEpisode = tvShow.seasons.lastOrNull()?.let { last ->
            last.episodes.lastOrNull()?.let { lastEp ->
                context.getString(
                    R.string.tv_show_item_season_number_episode_number,
                    last.number,
                    lastEp.number
                )
            } ?: context.getString(R.string.tv_show_item_type)
        } ?: context.getString(R.string.tv_show_item_type)

        binding.tvTvShowLastEpisode.text = lastEpisode

        binding.tvTvShowTitle.text = tvShow.title

        // As with the list card, every text field ends up GONE, leaving only the poster visible.
        binding.tvTvShowTitle.visibility = View.GONE
        binding.tvTvShowLastEpisode.visibility = View.GONE
        binding.tvTvShowQuality.visibility = View.GONE
    }

    /* LOAD TYPE - TV_SHOW */
    private fun displayTvShow(binding: ContentTvShowBinding) {
        // The show's logo, not its poster, goes into ivTvShowPoster.
        Glide.with(context).load(tvShow.logo).into(binding.ivTvShowPoster)

        //Load Next or Continue
        tvShow.mediacontentToPlay?.let { episode ->

            Glide.with(context)
                .load(episode.imagesSite.thumbnail)
                .into(binding.ivEpisodePosterTvShow)

            // Picks the plural form from the season count. One season, and also zero, uses
            // seasons_number_one; two or more use seasons_number_many.
            val seasonSepisodes =
                if (tvShow.seasons.size > 1) R.string.seasons_number_many else R.string.seasons_number_one
            // order is zero-based, so the first episode (order 0) is shown as 1. The season number
            // uses its order as is, and falls back to "1" when the episode has no season.
            val numberOfEpisode = episode.order + 1
            val numberOfSeason = episode.season?.let { it.order.toString() } ?: "1"
            val titleEpisode = episode.title
            // episode.serie must be set, or this throws NullPointerException. More
            // than one season selects the format that carries a season number; a single-season
            // series drops it.
            val oneEpisode = if (episode.serie.seasons.size > 1) {
                R.string.tv_serie_tp
            } else {
                R.string.tv_serie_p
            }

            // The two format resources take different argument lists. tv_serie_tp gets season,
            // episode and title, while tv_serie_p gets only episode and title.
            val seasonsTitle = if (oneEpisode == R.string.tv_serie_tp) {
                context.getString(oneEpisode, numberOfSeason, numberOfEpisode, titleEpisode)
            } else {
                context.getString(oneEpisode, numberOfEpisode, titleEpisode)
            }

            // The label is shortened to fit the layout; see fixedSizeFormat.
            binding.tvEpisodeInfoTvShow.text = seasonsTitle.fixedSizeFormat()
            binding.tvSeasonsNumber.text =
                context.getString(seasonSepisodes, tvShow.seasons.size)
            // The rating and quality texts set here are overwritten after this block by the
            // general fill below, which also supplies "N/A" for null values.
            binding.tvTvShowRating.text = String.format("%.1f", tvShow.rating)
            binding.tvTvShowQuality.text = tvShow.quality
            binding.tvParentalGuideline.text = "18+"

            val durationPlay = episode.durationInMilliseconds.toFloat()
            val playerPosition = episode.positionInMilliseconds.toFloat()

            // Watched percentage. For example, 600000 ms watched of 2400000 ms gives 25.0 and a
            // progress of 25. A zero duration with zero position gives NaN, which toInt turns into
            // 0, so the bar is hidden.
            val porc = playerPosition / durationPlay * 100f

            binding.pbEpisodeProgressTvShow.progress = porc.toInt()
            binding.pbEpisodeProgressTvShow.visibility =
                if (porc.toInt() == 0) View.INVISIBLE else View.VISIBLE

            // Anything under 1 percent truncates to 0 and counts as not started, so the title
            // reads watch_now rather than continue_watching_title.
            binding.tvEpisodeTitleTvShow.text =
                if (porc.toInt() == 0) context.getString(R.string.watch_now) else context.getString(
                    R.string.continue_watching_title
                )

            // These visibilities are partly overridden later, because the visibility block after
            // this let runs last. Rating, quality and runtime end up INVISIBLE, released ends up
            // VISIBLE, and seasons count and parental guideline keep the values set here.
            binding.tvTvShowRating.visibility = View.GONE
            binding.tvTvShowQuality.visibility = View.GONE
            binding.tvTvShowReleased.visibility = View.GONE
            binding.tvTvShowRuntime.visibility = View.GONE
            binding.tvParentalGuideline.visibility = View.GONE
            binding.tvSeasonsNumber.visibility = View.VISIBLE

            // The player subtitle is rebuilt at click time with the same format choice as the
            // episode label, but without truncation.
            binding.btnTvShowNow.setOnClickListener {
                val order = episode.order + 1
                val season = episode.season.order.toString()
                val title = episode.title

                val oneEpisode = if (episode.serie.seasons.size > 1) {
                    R.string.tv_serie_tp
                } else {
                    R.string.tv_serie_p
                }

                val clue = if (oneEpisode == R.string.tv_serie_tp) {
                    context.getString(oneEpisode, season, order, title)
                } else {
                    context.getString(oneEpisode, order , title)
                }

                // Opens the player for the episode that mediacontentToPlay holds when the button
                // is pressed. The !! reads require that episode, and its imagesTV, to be non-null
                // at that moment, or the click throws. The season falls back to order 1 and an
                // empty name.
                it.findNavController().navigate(
                    TvShowFragmentDirections.actionTvShowToPlayer(
                        id = tvShow.mediacontentToPlay?.id!!,
                        title = tvShow.mediacontentToPlay?.title ?: "",
                        subtitle = clue,
                        videoType = PlayerFragment.VideoType.Episode(
                            id = tvShow.mediacontentToPlay?.id!!,
                            number = tvShow.mediacontentToPlay!!.order + 1,
                            title = tvShow.mediacontentToPlay!!.title,
                            poster = tvShow.mediacontentToPlay?.imagesTV?.poster,
                            tvShow = PlayerFragment.VideoType.Episode.TvShow(
                                id = tvShow.id,
                                title = tvShow.mediacontentToPlay?.title ?: "",
                                poster = tvShow.mediacontentToPlay?.imagesTV!!.poster,
                                banner = tvShow.mediacontentToPlay?.imagesTV!!.poster
                            ),
                            season = PlayerFragment.VideoType.Episode.Season(tvShow.mediacontentToPlay?.season?.order ?: 1, tvShow.mediacontentToPlay?.season?.name ?: ""),
                            duration = tvShow.mediacontentToPlay!!.durationInMilliseconds,
                            position = tvShow.mediacontentToPlay!!.positionInMilliseconds
                            )
                    )
                )
            }

            // episode.duration is treated as whole minutes. For example, 95 gives 1 hour and 35
            // minutes through the hours format, and 45 gives the minutes-only format.
            val mins = episode.duration.toInt()
            val hours = mins / 60
            val minutes = mins % 60
            binding.tvTvShowRuntime.text =
                if (hours > 0) {
                    context.getString(R.string.tv_show_runtime_hours_minutes, hours, minutes)
                } else {
                    context.getString(R.string.tv_show_runtime_minutes, minutes)
                }
                    ?: context.getString(R.string.tv_show_runtime_minutes, 0)
        }

        // Opens the season and episode list for this show. This runs whether or not there is an
        // episode to play.
        binding.episodes.setOnClickListener {
            it.findNavController().navigate(TvShowFragmentDirections.actionTvShowToEpisodeSeason(tvShow.id))
        }

        //UI Filling TV-SHOW data
        binding.tvTvShowTitle.text = tvShow.title
        // Runs after the episode block, so these values are the ones left on screen. A null rating
        // or quality shows "N/A", and a null release date leaves the text empty.
        binding.tvTvShowRating.text = tvShow.rating?.let { String.format("%.1f", it) } ?: "N/A"
        binding.tvTvShowQuality.text = tvShow.quality ?: "N/A"
        // Only the year of the release date is shown.
        binding.tvTvShowReleased.text = tvShow.released?.format(pattern = "yyyy")
        binding.tvTvShowOverview.text = tvShow.overview

        //Visibility
        binding.tvTvShowTitle.visibility = View.GONE
        // This visibility block runs after the episode block and therefore wins. The play button
        // is always shown here and the continue button is always hidden.
        binding.tvTvShowRating.visibility = View.INVISIBLE
        binding.tvTvShowQuality.visibility = View.INVISIBLE
        binding.tvTvShowReleased.visibility = View.VISIBLE
        binding.tvTvShowRuntime.visibility = View.INVISIBLE
        binding.btnTvShowNow.visibility = View.VISIBLE
        binding.btnTvShowCw.visibility = View.INVISIBLE

        //Data source
        FirestoreAdapter.getInstance().getProfileSerie(tvShow.id)?.let { profileSerie ->
            favorite = profileSerie.isFavorite
            when (profileSerie.thumb) {
                Thumb.UP -> {
                    thumbUp = true
                    thumbDown = false
                }
                Thumb.DOWN -> {
                    thumbUp = false
                    thumbDown = true
                }
                else -> {
                    thumbUp = false
                    thumbDown = false
                }
            }
        }

        //Model - State
        if (favorite) {
            binding.btSSerieFavorite.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_action_star,
                0,
                0,
                0
            )
        } else {
            binding.btSSerieFavorite.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_action_star_outline,
                0,
                0,
                0
            )
        }

        // The flag flips at once, but the icon is redrawn only inside the callback passed to
        // setFavoriteSerie, so it changes only when that callback runs. Each click sends the new
        // value.
        binding.btSSerieFavorite.setOnClickListener {
            favorite = !favorite
            FirestoreAdapter.getInstance()
                .setFavoriteSerie(context, tvShow.serieSeasons, favorite) {
                val icon = if (favorite) R.drawable.ic_megago_icon_star else R.drawable.ic_megago_icon_star_outline
                binding.btSSerieFavorite.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            }
        }

        // Three states are drawn: up filled, down filled, or both outlined. Because the two flags
        // are exclusive, the order of the checks does not matter.
        if (thumbUp) {
            binding.btThumbUP.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_action_thumbup,
                0,
                0,
                0
            )
            binding.btThumbDown.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_action_thumbdown_outline,
                0,
                0,
                0
            )
        } else if (thumbDown) {
            binding.btThumbUP.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_action_thumbup_outline,
                0,
                0,
                0
            )
            binding.btThumbDown.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_action_thumbdown,
                0,
                0,
                0
            )
        } else {
            binding.btThumbUP.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_action_thumbup_outline,
                0,
                0,
                0
            )
            binding.btThumbDown.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_action_thumbdown_outline,
                0,
                0,
                0
            )
        }

        // Toggles thumbs up. Pressing it while already up clears the rating to NONE. Otherwise it
        // sets UP, clears down and redraws both icons. The resulting value is written on every
        // click, including NONE.
        binding.btThumbUP.setOnClickListener {
            var thumb = Thumb.NONE
            if (thumbUp) {
                thumbUp = false
                thumb = Thumb.NONE
                binding.btThumbUP.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_action_thumbup_outline,
                    0,
                    0,
                    0
                )
            } else {
                thumbUp = true
                thumbDown = false
                thumb = Thumb.UP
                binding.btThumbUP.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_action_thumbup,
                    0,
                    0,
                    0
                )
                binding.btThumbDown.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_action_thumbdown_outline,
                    0,
                    0,
                    0
                )
            }

            FirestoreAdapter.getInstance().setThumb(context, tvShow.id, thumb)
        }

        // Mirror of the thumbs-up handler: pressing again clears to NONE, otherwise it sets DOWN
        // and clears up.
        binding.btThumbDown.setOnClickListener {
            var thumb = Thumb.NONE
            if (thumbDown) {
                thumbDown = false
                thumb = Thumb.NONE
                binding.btThumbDown.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_action_thumbdown_outline,
                    0,
                    0,
                    0
                )
            } else {
                thumbDown = true
                thumbUp = false
                thumb = Thumb.DOWN
                binding.btThumbUP.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_action_thumbup_outline,
                    0,
                    0,
                    0
                )
                binding.btThumbDown.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_action_thumbdown,
                    0,
                    0,
                    0
                )
            }

            FirestoreAdapter.getInstance().setThumb(context, tvShow.id, thumb)
        }
    }

    // Truncates long episode info to 42 characters plus an ellipsis
    private fun String.fixedSizeFormat() : CharSequence {
        // The result is never longer than 45 characters. For example, a 50-character label becomes
        // its first 42 characters plus "...", 45 in all, while a 45-character label is kept whole.
        return if (this.length > 45) {
            "${this.substring(0, 42)}..."
        } else {
            this
        }
    }

    /* LOAD TYPE - SEASONS */
    private fun displaySeasons(binding: ContentTvShowSeasonsBinding) {
        // Seasons are added in reverse list order, so the last season in the list appears first.
        // Every bind replaces the adapter with a new one.
        binding.hgvTvShowSeasons.apply {
            setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            tvShow.let { tvShow ->
                adapter = TVAdapter().apply { items.addAll(tvShow.seasons.reversed()) }
            }
            // The spacing is in pixels. Seasons and casts use 80, while recommendations use 20.
            setItemSpacing(80)
        }
    }

    /* LOAD TYPE - CASTS */
    private fun displayCasts(binding: ContentTvShowCastsBinding) {
        binding.hgvTvShowCasts.apply {
            setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            // Cast entries are added as they are, without setting an itemType.
            tvShow.let { tvShow ->
                adapter = TVAdapter().apply { items.addAll(tvShow.cast) }
            }
            setItemSpacing(80)
        }
    }

    /* LOAD TYPE - RECOMMENDATIONS */
    private fun displayRecommendations(binding: ContentTvShowRecommendationsBinding) {
        binding.hgvTvShowRecommendations.apply {
            setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            // Each recommendation is tagged with an itemType so TVAdapter can choose a matching
            // layout. Items that are not a Movie, TvShow or Live keep the itemType they already
            // have.
            adapter = TVAdapter().apply {
                tvShow.recommendations.run {
                    forEach {
                        when (it) {
                            is Movie -> it.itemType = TVAdapter.Type.MOVIE_ITEM
                            is TvShow -> it.itemType = TVAdapter.Type.TV_SHOW_ITEM
                            is Live -> it.itemType = TVAdapter.Type.LIVE_ITEM
                        }
                    }
                    // Inside run, this refers to the recommendations list, so the whole list is
                    // added after tagging.
                    items.addAll(this)
                }
            }
            setItemSpacing(20)
        }
    }

    /**
     * Loads the image as a bitmap, center-cropped. A primary-colour placeholder shows while
     * loading and the same colour shows on error. RESOURCE disk caching stores the decoded,
     * transformed result rather than the downloaded data.
     */
    fun loadImageWithCorners(url: String, view: ImageView, context: Context) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .centerCrop()
            .placeholder(R.color.colorPrimary)
            .error(R.color.colorPrimary)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : BitmapImageViewTarget(view) {
                // Overrides the default bitmap display to wrap the bitmap in a
                // RoundedBitmapDrawable with a 20-pixel corner radius before it is set on the
                // view.
                override fun setResource(resource: Bitmap?) {
                    val circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.resources, resource)
                    circularBitmapDrawable.cornerRadius = 20f
                    view.setImageDrawable(circularBitmapDrawable)
                }
            })
    }
}
