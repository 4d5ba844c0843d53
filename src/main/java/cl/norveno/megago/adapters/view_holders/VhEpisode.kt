/*
 * Binds an Episode to one of two RecyclerView item layouts, picking the layout from the runtime
 * type of the view binding given to the constructor. Each display path first reads the saved
 * playback position and duration for the episode id from FirestoreAdapter and writes them onto the
 * episode. It then sets a click listener that either opens the upgrade_plan destination or
 * navigates to the player with a filled-in VideoType.Episode. A focus listener zooms the item and
 * reports it to HomeFragment, and the remaining steps fill the poster, the progress bar, the texts
 * and the lock icon.
 */
package cl.norveno.megago.adapters.view_holders

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cl.norveno.megago.R
import cl.norveno.megago.databinding.ItemEpisodeBinding
import cl.norveno.megago.databinding.ItemEpisodeForEpisodeBinding
import cl.norveno.megago.datasource.remote.firebase.FirestoreAdapter
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.fragments.episode_season.EpisodeSeasonFragment
import cl.norveno.megago.fragments.episode_season.EpisodeSeasonFragmentDirections
import cl.norveno.megago.fragments.home.HomeFragment
import cl.norveno.megago.fragments.home.HomeFragmentDirections
import cl.norveno.megago.fragments.player.PlayerFragment
import cl.norveno.megago.fragments.season.SeasonFragment
import cl.norveno.megago.fragments.season.SeasonFragmentDirections
import cl.norveno.megago.models.Episode
import cl.norveno.megago.utils.getCurrentFragment
import cl.norveno.megago.utils.toActivity
import com.bumptech.glide.Glide

/**
 * Character cap for the episode info text in displayItem; the ellipsis is appended after the cut,
 * so a shortened text is 48 characters long.
 */
private const val MAX_CW_TITLE_LENGTH = 45

/**
 * One holder class serves both layouts, and the type of _binding alone decides which display
 * method runs.
 */
class VhEpisode(
    private val _binding: ViewBinding
) : RecyclerView.ViewHolder(_binding.root) {

    /**
     * Taken from itemView once at construction, and used for string lookups and the preference
     * read in the display methods.
     */
    private val context: Context = itemView.context

    /**
     * Assigned only by bind. The listeners read this property when an event fires, not when they
     * were set, so after the holder is rebound a click or focus change acts on the newest episode.
     */
    private lateinit var episode: Episode

    fun bind(episode: Episode) {
        this.episode = episode

        // The when has no else branch, so a binding of any other type stores the episode but draws
        // nothing and sets no listeners.
        when (_binding) {
            is ItemEpisodeBinding -> displayItem(_binding)
            is ItemEpisodeForEpisodeBinding -> displayEpisodesItem(_binding)
        }
    }

    private fun displayEpisodesItem(binding: ItemEpisodeForEpisodeBinding) = with(binding) {
        // Mutates the shared Episode object; with no sync data, both position and duration are
        // reset to 0, overwriting any values already on it.
        val syncData = FirestoreAdapter.getInstance().getVod(episode.id)
        episode.positon = syncData?.positionInMilliseconds ?: 0L
        episode.duration = syncData?.durationInMilliseconds ?: 0L

        root.setOnClickListener {
            // The preference defaults to false, so a missing flag counts as unpaid and sends paid
            // episodes to upgrade_plan.
            if (episode.pay && !MegaGOPreferences.getInstance(root.context).preferences.getBoolean("prefSubscriptionPaidOut", false)) {
                it.findNavController().navigate(R.id.upgrade_plan)
            } else {
                val activity = root.context.toActivity()
                val destination = activity?.getCurrentFragment()

                // Only EpisodeSeasonFragment is handled here; when the activity is null or another
                // fragment is current, the click does nothing.
                when (destination) {
                    is EpisodeSeasonFragment -> {
                        // Missing season data falls back to season number 1, and missing show
                        // fields fall back to empty strings or a fixed image URL, so the player
                        // always receives non-null arguments.
                        it.findNavController().navigate(
                            EpisodeSeasonFragmentDirections.actionEpisodeSeasonToPlayer(
                                id = episode.id,
                                title = episode.tvShow?.title ?: "",
                                subtitle = root.context.getString(
                                    R.string.video_tv_show_subtitle,
                                    episode.season?.number ?: 1,
                                    episode.number,
                                    episode.title
                                ),
                                videoType = PlayerFragment.VideoType.Episode(
                                    id = episode.id,
                                    number = episode.number,
                                    title = episode.title,
                                    poster = episode.poster ?: "https://images.cdn.example/ott/placeholders-imgs/placeholder-thumbnail.jpg",
                                    tvShow = PlayerFragment.VideoType.Episode.TvShow(
                                        id = episode.tvShow?.id ?: "",
                                        title = episode.tvShow?.title ?: "",
                                        poster = episode.tvShow?.poster ?: "https://images.cdn.example/ott/placeholders-imgs/placeholder-hero.jpg",
                                        banner = episode.tvShow?.banner ?: "https://images.cdn.example/ott/placeholders-imgs/placeholder-hero.jpg"
                                    ),
                                    season = PlayerFragment.VideoType.Episode.Season(
                                        number = episode.season?.number ?: 1,
                                        title = episode.season?.title ?: ""
                                    ),
                                    duration = episode.duration,
                                    position = episode.positon,
                                )
                            )
                        )
                    }
                }
            }
        }

        // Both display methods install the same focus behaviour.
        root.setOnFocusChangeListener { view, hasFocus ->
            val anim = if (hasFocus) {
                AnimationUtils.loadAnimation(root.context, R.anim.zoom_in)
            } else {
                AnimationUtils.loadAnimation(root.context, R.anim.zoom_out)
            }

            root.startAnimation(anim)
            // fillAfter keeps the animation's end state, so a focused item stays enlarged until
            // zoom_out runs on focus loss.
            anim.fillAfter = true

            // HomeFragment gets updateVgs(4, episode) on focus gain and updateVgs(0, episode) on
            // loss; other fragments get nothing.
            if (hasFocus) {
                val activity = root.context.toActivity()
                val destination = activity?.getCurrentFragment()
                when (destination) {
                    is HomeFragment -> {
                        destination.updateVgs(4, episode)
                    }
                }
            } else {
                val activity = root.context.toActivity()
                val destination = activity?.getCurrentFragment()
                when (destination) {
                    is HomeFragment -> {
                        destination.updateVgs(0, episode)
                    }
                }
            }
        }


        // Clips the loaded poster to the view's outline, so the shape given by the view's
        // background also applies to the image.
        ivEpisodePosterTvShow.clipToOutline = true
        Glide.with(ivEpisodePosterTvShow.context)
            .load(episode.poster)
            .centerCrop().into(ivEpisodePosterTvShow)

        val progressBar = pbEpisodeProgressTvShow
        // If anything in this block throws, the trace is printed and the bar keeps whatever
        // progress and visibility a previous bind left on it.
        try {
            // Integer percent of position over duration: 600000 ms of 1200000 ms gives 60000000 /
            // 1200000 = 50. With no saved position (or no duration) the bar gets 0.
            val progress = if (episode.positon > 0L && episode.duration > 0L) {
                ((episode.positon.toInt() * 100) / episode.duration.toInt())
            } else {
                0
            }
            progressBar.progress = progress
            // Visibility depends on the position alone, so a positive position with a zero
            // duration shows an empty bar.
            progressBar.visibility =  if (episode.positon > 0L) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        tvEpisodeInfoTvShow.text = episode.title


        // With seasonSize 3, seasonNumber 2 and number 5, season_episode_number gets (2, 5); with
        // seasonSize 0 or 1, episode_number gets only 5.
        if (episode.seasonSize > 1) {
            tvEpisodeNumber.text = context.getString(R.string.season_episode_number, episode.seasonNumber, episode.number)
        } else {
            tvEpisodeNumber.text = context.getString(R.string.episode_number, episode.number)
        }

        tvEpisodeTitleTvShow.text = episode.tvShow?.title ?: ""

        // The lock uses isPay(), while the click gate reads the pay field directly. Both branches
        // set visibility, so a recycled view never keeps a stale lock.
        if (episode.isPay() && !MegaGOPreferences.getInstance(context).preferences.getBoolean("prefSubscriptionPaidOut", false)) {
            ivLock.visibility = View.VISIBLE
        } else {
            ivLock.visibility = View.GONE
        }

        // INVISIBLE still reserves the view's space in the layout, unlike the GONE used by
        // displayItem.
        tvEpisodeTitleTvShow.visibility = View.INVISIBLE
    }

    /**
     * Binds the ItemEpisodeBinding layout. Unlike displayEpisodesItem, its click handles both
     * SeasonFragment and HomeFragment, and its info line depends on the show's season count and is
     * truncated.
     */
    private fun displayItem(binding: ItemEpisodeBinding) = with(binding) {
        val syncData = FirestoreAdapter.getInstance().getVod(episode.id)
        episode.positon = syncData?.positionInMilliseconds ?: 0L
        episode.duration = syncData?.durationInMilliseconds ?: 0L

        root.setOnClickListener {
            if (episode.pay && !MegaGOPreferences.getInstance(root.context).preferences.getBoolean("prefSubscriptionPaidOut", false)) {
                it.findNavController().navigate(R.id.upgrade_plan)
            } else {
                val activity = root.context.toActivity()
                val destination = activity?.getCurrentFragment()

                when (destination) {
                    is SeasonFragment -> {

                        it.findNavController().navigate(
                            SeasonFragmentDirections.actionSeasonToPlayer(
                                id = episode.id,
                                title = episode.tvShow?.title ?: "",
                                subtitle = root.context.getString(
                                    R.string.video_tv_show_subtitle,
                                    episode.season?.number ?: 1,
                                    episode.number,
                                    episode.title
                                ),
                                videoType = PlayerFragment.VideoType.Episode(
                                    id = episode.id,
                                    number = episode.number,
                                    title = episode.title,
                                    poster = episode.poster ?: "https://images.cdn.example/ott/placeholders-imgs/placeholder-thumbnail.jpg",
                                    tvShow = PlayerFragment.VideoType.Episode.TvShow(
                                        id = episode.tvShow?.id ?: "",
                                        title = episode.tvShow?.title ?: "",
                                        poster = episode.tvShow?.poster ?: "https://images.cdn.example/ott/placeholders-imgs/placeholder-hero.jpg",
                                        banner = episode.tvShow?.banner ?: "https://images.cdn.example/ott/placeholders-imgs/placeholder-hero.jpg"
                                    ),
                                    season = PlayerFragment.VideoType.Episode.Season(
                                        number = episode.season?.number ?: 1,
                                        title = episode.season?.title ?: ""
                                    ),
                                    duration = episode.duration,
                                    position = episode.positon,

                            )
                        )
                        )

                    }
                    is HomeFragment -> {
                        // HomeFragmentDirections actions only exist from the home destination; the
                        // Navigation library throws when an action is unknown from the current
                        // destination, so the click is ignored elsewhere.
                        if (it.findNavController().currentDestination?.id == R.id.home) {
                            // This branch takes the season number from seasonNumber rather than
                            // season?.number, both in the subtitle and in the Season argument.
                            it.findNavController().navigate(
                                HomeFragmentDirections.actionHomeToPlayer(
                                    id = episode.id,
                                    title = episode.tvShow?.title ?: "",
                                    subtitle = root.context.getString(
                                        R.string.video_tv_show_subtitle,
                                        episode.seasonNumber,
                                        episode.number,
                                        episode.title
                                    ),
                                    videoType = PlayerFragment.VideoType.Episode(
                                        id = episode.id,
                                        number = episode.number,
                                        title = episode.title,
                                        poster = episode.poster ?: "https://images.cdn.example/ott/placeholders-imgs/placeholder-thumbnail.jpg",
                                        tvShow = PlayerFragment.VideoType.Episode.TvShow(
                                            id = episode.tvShow?.id ?: "",
                                            title = episode.tvShow?.title ?: "",
                                            poster = episode.tvShow?.poster
                                                ?: "https://images.cdn.example/ott/placeholders-imgs/placeholder-hero.jpg",
                                            banner = episode.tvShow?.banner
                                                ?: "https://images.cdn.example/ott/placeholders-imgs/placeholder-hero.jpg"
                                        ),
                                        season = PlayerFragment.VideoType.Episode.Season(
                                            number = episode.seasonNumber,
                                            title = episode.season?.title ?: ""
                                        ),
                                        duration = episode.duration,
                                        position = episode.positon,

                                    )
                                )
                            )
                        }
                    }
               }
            }
        }

        root.setOnFocusChangeListener { view, hasFocus ->
            val anim = if (hasFocus) {
                AnimationUtils.loadAnimation(root.context, R.anim.zoom_in)
            } else {
                AnimationUtils.loadAnimation(root.context, R.anim.zoom_out)
            }

            root.startAnimation(anim)
            anim.fillAfter = true

            if (hasFocus) {
                val activity = root.context.toActivity()
                val destination = activity?.getCurrentFragment()
                when (destination) {
                    is HomeFragment -> {
                        destination.updateVgs(4, episode)
                    }
                }
            } else {
                val activity = root.context.toActivity()
                val destination = activity?.getCurrentFragment()
                when (destination) {
                    is HomeFragment -> {
                        destination.updateVgs(0, episode)
                    }
                }
            }
        }


        // Same poster handling as the other layout, applied to this layout's image view.
        ivEpisodePoster.clipToOutline = true
        Glide.with(ivEpisodePoster.context)
                .load(episode.poster)
                .centerCrop().into(ivEpisodePoster)

        val progressBar = pbEpisodeProgress
        try {
            // Same percent as the other layout: 600000 ms of 1200000 ms gives 50. It stays 0 when
            // nothing has been played, or when the duration is unknown.
            val progress = if (episode.positon > 0L && episode.duration > 0L) {
                ((episode.positon.toInt() * 100) / episode.duration.toInt())
            } else {
                0
            }
            progressBar.progress = progress
            progressBar.visibility =  if (episode.positon > 0L) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Without show data or a season count the episode counts as single-season.
        val seasonInfo = if ((episode.tvShow?.seasonsSize ?: 0) > 1) episode.seasonNumber.toString() else ""
        // With seasonsSize 2, seasonNumber 1, number 4 and title "X", tv_serie_tp_space gets ("1",
        // 4, "X"); with seasonsSize 1, tv_serie_p_space gets (4, "X").
        val infoRes = if ((episode.tvShow?.seasonsSize ?: 0) > 1) R.string.tv_serie_tp_space else R.string.tv_serie_p_space
        // Only the multi-season format takes the season number
        val episodeInfo = if (infoRes == R.string.tv_serie_tp_space) {
            context.getString(infoRes, seasonInfo, episode.number, episode.title)
        } else {
            context.getString(infoRes, episode.number, episode.title)
        }
        // take never fails on a short string: a 30-character text comes back whole, while a
        // 50-character one yields its first 45.
        val episodeInfoCut = episodeInfo.take(MAX_CW_TITLE_LENGTH)
        // Compares lengths to detect a cut, so a text of exactly 45 characters is shown without an
        // ellipsis.
        tvEpisodeInfo.text = if (episodeInfoCut.length < episodeInfo.length) "$episodeInfoCut..." else episodeInfoCut
        tvEpisodeTitle.text = episode.tvShow?.title ?: ""

        // Same lock rule as the other layout: paid per isPay() and no paid-out flag; both branches
        // set visibility.
        if (episode.isPay() && !MegaGOPreferences.getInstance(context).preferences.getBoolean("prefSubscriptionPaidOut", false)) {
            ivLock.visibility = View.VISIBLE
        } else {
            ivLock.visibility = View.GONE
        }

        // The show title text is still set above, but GONE removes the view from the layout
        // entirely.
        tvEpisodeTitle.visibility = View.GONE
    }
}
