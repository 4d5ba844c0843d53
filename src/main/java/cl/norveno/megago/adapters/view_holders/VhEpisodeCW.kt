/*
 * Shows one continue-watching episode row. `bind` stores the episode and hands an
 * `ItemEpisodeBinding` to `displayItem`. `displayItem` asks `OttApiAdapter` for the episode's
 * media content, keyed by the episode id. When the response arrives, the callback copies number,
 * season, title, release date, poster, pay flag and a built `TvShow` into the bound `EpisodeCW`.
 * It then sets focus and click listeners, loads the banner with rounded corners, and fills the
 * progress bar, info line and lock icon. The listeners read the holder's episode when the event
 * fires, and a response whose id no longer matches the bound episode is ignored.
 */
package cl.norveno.megago.adapters.view_holders

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cl.norveno.megago.R
import cl.norveno.megago.databinding.ItemEpisodeBinding
import cl.norveno.megago.datasource.remote.Resultproces4Abstract
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.fragments.home.HomeFragment
import cl.norveno.megago.fragments.home.HomeFragmentDirections
import cl.norveno.megago.fragments.player.PlayerFragment
import cl.norveno.megago.fragments.season.SeasonFragment
import cl.norveno.megago.fragments.season.SeasonFragmentDirections
import cl.norveno.megago.model.ott.MediaContent
import cl.norveno.megago.models.EpisodeCW
import cl.norveno.megago.models.TvShow
import cl.norveno.megago.utils.getCurrentFragment
import cl.norveno.megago.utils.toActivity
import cl.norveno.megago.utils.toCalendar

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget

/**
 * Upper limit on the characters of the info line; longer text is cut to this many characters and
 * "..." is appended.
 */
private const val MAX_CW_TITLE_LENGTH = 45

/**
 * Accepts any `ViewBinding`, but only an `ItemEpisodeBinding` receives content; any other binding
 * type is left untouched by `bind`.
 */
class VhEpisodeCW(private val _binding: ViewBinding) : RecyclerView.ViewHolder(_binding.root) {
    /**
     * Assigned by `bind` before the load starts. The callback and every listener read it through
     * `vhEpisodeCW`, so they always see the episode bound most recently, not the one that started
     * the request.
     */
    private lateinit var episode: EpisodeCW

    fun bind(episode: EpisodeCW) {
        // Replacing the episode before the request starts means a request still running for the
        // previous episode finds a different id in its callback and drops its result.
        this.episode = episode
        when (_binding) {
            is ItemEpisodeBinding -> displayItem(_binding)
        }
    }

    /**
     * Nothing in the views is reset here; every view change waits for the asynchronous callback
     * below, so the row keeps its earlier look until the response arrives.
     */
    private fun displayItem(binding: ItemEpisodeBinding) {
        val root = binding.root
        // Explicit reference to the holder, used inside the anonymous callback and listeners to
        // reach the current `episode` field.
        val vhEpisodeCW = this
        // The episode id is both the request key and the marker kept to detect a rebind before the
        // response arrives.
        val url = episode.id
        OttApiAdapter.loadMediaContentVOD(
            root.context,
            url,
            object : Resultproces4Abstract<Context, MediaContent>(root.context) {
                override fun onComplete(
                    context: Context,
                    mediaContent: MediaContent?,
                ) {
                    // A response for an episode this row no longer shows is dropped.
                    if (vhEpisodeCW.episode.id != url) return
                    // A null response, or one without an id, counts as a failed load: only a toast
                    // is shown and no field, listener or view is changed.
                    if (mediaContent != null && mediaContent.id != null) {
                        // The episode number comes from order and defaults to 0. The click paths
                        // and the info line all show it plus one.
                        val indexSeason = mediaContent.order ?: 0
                        // Passed unconverted as the `TvShow` release value, while
                        // `episode.released` receives the same value converted by `toCalendar`.
                        val earnedDate = mediaContent.datePublishing

                        // These assignments mutate the bound `EpisodeCW`; the listeners, the info
                        // line and the lock check below read the values back from it.
                        episode.number = indexSeason
                        // Season order falls back to 1 when the response has no season or the
                        // season has no order.
                        episode.seasonNumber = mediaContent.season?.order ?: 1
                        episode.title = mediaContent.title
                        episode.released = (mediaContent.datePublishing).toCalendar()
                        // A missing thumbnail falls back to a fixed placeholder image address.
                        episode.poster = mediaContent.imagesTV?.thumbnail
                            ?: "https://cdn.example/ott/placeholders-imgs/placeholder-thumbnail.jpg"
                        episode.pay = mediaContent.pay
                        if (mediaContent.serie != null) {
                            // A row that was hidden for an episode without a series is shown again.
                            binding.root.visibility = View.VISIBLE
                            binding.root.isFocusable = true
                            // Children removed by `removeAllViews` in the no-series branch are
                            // re-added only when detached, so a row that kept them gets no
                            // duplicates.
                            with(binding) { listOf(ivEpisodePoster, ivLock, pbEpisodeProgress, tvEpisodeInfo, tvEpisodeTitle) }
                                .forEach { if (it.parent == null) binding.root.addView(it) }
                            // Runtime, rating and the empty genre, cast and director lists are
                            // fixed values. `seasonsSize` falls back to 1 when the season list is
                            // missing, and that value later picks the info line format.
                            episode.tvShow = TvShow(
                                id = mediaContent.serie.id,
                                title = mediaContent.serie?.title ?: "",
                                overview = mediaContent.serie?.resume ?: "",
                                released = earnedDate,
                                runtime = 1,
                                rating = 1.0,
                                poster = mediaContent.imagesTV?.poster
                                    ?: "https://cdn.example/ott/placeholders-imgs/placeholder-thumbnail.jpg",
                                banner = mediaContent.imagesTV?.hero
                                    ?: "https://cdn.example/ott/placeholders-imgs/placeholder-hero.jpg",
                                logo = mediaContent.imagesTV?.logo
                                    ?: "https://cdn.example/ott/placeholders-imgs/placeholder-logo.png",
                                genres = arrayListOf(),
                                cast = arrayListOf(),
                                directors = arrayListOf(),
                                pay = mediaContent.pay,
                                seasonsSize = mediaContent.serie?.seasons?.size ?: 1
                            )
                        } else {
                            // Without a series the row is hidden, emptied and made unfocusable until
                            // it is bound to an episode with a series. The listeners below are still
                            // attached to it.
                            binding.root.visibility = View.GONE
                            binding.root.removeAllViews()
                            binding.root.isFocusable = false
                        }

                        // Set again on every successful load; `setOnFocusChangeListener` replaces
                        // the listener a previous load placed on the same root view.
                        root.setOnFocusChangeListener { _, hasFocus ->
                            val anim = if (hasFocus) {
                                AnimationUtils.loadAnimation(context, R.anim.zoom_in)
                            } else {
                                AnimationUtils.loadAnimation(context, R.anim.zoom_out)
                            }
                            binding.root.startAnimation(anim)
                            // With `fillAfter` the zoomed-in or zoomed-out scale stays after the
                            // animation ends, so a focused row remains enlarged until it loses
                            // focus.
                            anim.fillAfter = true
                            // Only a `HomeFragment` is told about focus changes: focus passes 4,
                            // and losing focus passes 0, together with the current episode. Other
                            // fragments get no call.
                            if (hasFocus) {
                                val currentFragment = context.toActivity()?.getCurrentFragment()
                                if (currentFragment is HomeFragment) currentFragment.updateVgs(
                                    4,
                                    vhEpisodeCW.episode
                                )
                            } else {
                                val currentFragment = context.toActivity()?.getCurrentFragment()
                                if (currentFragment is HomeFragment) currentFragment.updateVgs(
                                    0,
                                    vhEpisodeCW.episode
                                )
                            }
                        }
                        // Click order: a paid episode without the subscription flag goes to the
                        // upgrade screen first; otherwise a series is required, and the target
                        // depends on the fragment shown.
                        root.setOnClickListener {
                            // The preference is read at click time, so a change in the
                            // subscription flag applies without rebinding the row.
                            if (vhEpisodeCW.episode.pay && !MegaGOPreferences.getInstance(
                                    context
                                ).preferences.getBoolean("prefSubscriptionPaidOut", false)
                            ) {
                                it.findNavController().navigate(R.id.upgrade_plan)
                            } else
                                if (mediaContent.serie != null) {

                                    val currentFragment = context.toActivity()?.getCurrentFragment()
                                    // From the season screen the subtitle's season number comes
                                    // from `episode.season`, falling back to 1.
                                    if (currentFragment is SeasonFragment) { // Season
                                        val action =
                                            SeasonFragmentDirections.actionSeasonToPlayer(
                                                id = vhEpisodeCW.episode.id,
                                                title = vhEpisodeCW.episode.tvShow?.title ?: "",
                                                subtitle = context.getString(
                                                    R.string.video_tv_show_subtitle,
                                                    vhEpisodeCW.episode.season?.number ?: 1,
                                                    vhEpisodeCW.episode.number + 1,
                                                    vhEpisodeCW.episode.title
                                                ),
                                                videoType = PlayerFragment.VideoType.Episode(
                                                    id = vhEpisodeCW.episode.id,
                                                    number = vhEpisodeCW.episode.number + 1,
                                                    title = vhEpisodeCW.episode.title,
                                                    poster = vhEpisodeCW.episode.poster
                                                        ?: "https://cdn.example/ott/placeholders-imgs/placeholder-thumbnail.jpg",
                                                    tvShow = PlayerFragment.VideoType.Episode.TvShow(
                                                        id = vhEpisodeCW.episode.tvShow?.id ?: "",
                                                        title = vhEpisodeCW.episode.tvShow?.title
                                                            ?: "",
                                                        poster = vhEpisodeCW.episode.tvShow?.poster
                                                            ?: "https://cdn.example/ott/placeholders-imgs/placeholder-hero.jpg",
                                                        banner = vhEpisodeCW.episode.tvShow?.banner
                                                            ?: "https://cdn.example/ott/placeholders-imgs/placeholder-hero.jpg"
                                                    ),
                                                    season = PlayerFragment.VideoType.Episode.Season(
                                                        number = vhEpisodeCW.episode.season?.number
                                                            ?: 1,
                                                        title = vhEpisodeCW.episode.season?.title
                                                            ?: ""
                                                    ),
                                                    duration = vhEpisodeCW.episode.duration,
                                                    position = vhEpisodeCW.episode.positon
                                                )
                                            )
                                        it.findNavController().navigate(action)
                                    } else if (currentFragment is HomeFragment && it.findNavController().currentDestination?.id == R.id.home) {
                                        // Unlike the season path, both the subtitle and the
                                        // `Season` object take their number from `seasonNumber`,
                                        // which was set from the response.
                                        val action = HomeFragmentDirections.actionHomeToPlayer(
                                            id = vhEpisodeCW.episode.id,
                                            title = vhEpisodeCW.episode.tvShow?.title ?: "",
                                            subtitle = context.getString(
                                                R.string.video_tv_show_subtitle,
                                                vhEpisodeCW.episode.seasonNumber,
                                                vhEpisodeCW.episode.number + 1,
                                                vhEpisodeCW.episode.title
                                            ),
                                            videoType = PlayerFragment.VideoType.Episode(
                                                id = vhEpisodeCW.episode.id,
                                                number = vhEpisodeCW.episode.number + 1,
                                                title = vhEpisodeCW.episode.title,
                                                poster = vhEpisodeCW.episode.poster
                                                    ?: "https://cdn.example/ott/placeholders-imgs/placeholder-thumbnail.jpg",
                                                tvShow = PlayerFragment.VideoType.Episode.TvShow(
                                                    id = vhEpisodeCW.episode.tvShow?.id ?: "",
                                                    title = vhEpisodeCW.episode.tvShow?.title
                                                        ?: "",
                                                    poster = vhEpisodeCW.episode.tvShow?.poster
                                                        ?: "https://cdn.example/ott/placeholders-imgs/placeholder-hero.jpg",
                                                    banner = vhEpisodeCW.episode.tvShow?.banner
                                                        ?: "https://cdn.example/ott/placeholders-imgs/placeholder-hero.jpg"
                                                ),
                                                season = PlayerFragment.VideoType.Episode.Season(
                                                    number = vhEpisodeCW.episode.seasonNumber,
                                                    title = vhEpisodeCW.episode.season?.title ?: "",
                                                ),
                                                duration = vhEpisodeCW.episode.duration,
                                                position = vhEpisodeCW.episode.positon
                                            )
                                        )
                                        it.findNavController().navigate(action)
                                    }
                                } else {
                                    // Shown when the loaded content has no series, so there is no
                                    // player route to take.
                                    Toast.makeText(
                                        context,
                                        R.string.no_avaible_content,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                        }

                        val view = binding.ivEpisodePoster
                        // Makes the image view clip its drawing to its outline, in addition to the
                        // rounded drawable set by `loadImageWithCorners`.
                        view.clipToOutline = true

                        // The banner comes from the `TvShow` built above, which exists only when
                        // the response had a series; without one, a fixed hero placeholder is
                        // loaded.
                        if (vhEpisodeCW.episode.tvShow != null) {
                            loadImageWithCorners(vhEpisodeCW.episode.tvShow?.banner!!,
                                view, context)
                        }else{
                            loadImageWithCorners("https://cdn.example/ott/placeholders-imgs/placeholder-hero.jpg",
                                view, context)
                        }

                        // Actualiza la barra de progreso del video.
                        try {
                            // Only a positive position is divided, so an unwatched episode never
                            // reaches the division. For example, position 1200 and duration 3600
                            // give 1200 * 100 / 3600 = 33. A duration of 0 gives 0.
                            val progress = if (vhEpisodeCW.episode.positon > 0 && vhEpisodeCW.episode.duration > 0) {
                                // Both values become Int before the math, and the multiplication
                                // by 100 comes first so the percentage does not truncate to 0 for
                                // partial progress.
                                vhEpisodeCW.episode.positon.toInt() * 100 / vhEpisodeCW.episode.duration.toInt()
                            } else {
                                0
                            }

                            binding.pbEpisodeProgress.progress = progress

                            // Solo muestra la barra de progreso si el video ha sido visto.
                            binding.pbEpisodeProgress.isVisible = vhEpisodeCW.episode.positon > 0
                        } catch (e: Exception) {
                            // Any exception while computing or setting progress is only printed;
                            // the bar keeps whatever value it had before.
                            e.printStackTrace()
                        }

                        // The info and title text are set only when a series was found; otherwise
                        // both keep their earlier text.
                        if (vhEpisodeCW.episode.tvShow != null) {


                            // The displayed episode number is order plus one, so an order of 0
                            // shows as episode 1.
                            val passedEpisode = episode.number + 1
                            // The season appears only when the series has more than one season.
                            // `tvShow` is non-null inside this branch, which the `!!` relies on.
                            val season = if (episode.tvShow?.seasonsSize!! > 1) {
                                episode.seasonNumber.toString()
                            } else {
                                ""
                            }

                            val title = episode.title
                            // The same season count picks the format string: `tv_serie_tp_space`
                            // takes season, episode and title, while `tv_serie_p_space` takes only
                            // episode and title.
                            val resDesc = if (episode.tvShow?.seasonsSize!! > 1) {
                                R.string.tv_serie_tp_space
                            } else {
                                R.string.tv_serie_p_space
                            }
                            // `resDesc` is checked again so each format string receives the number
                            // of arguments it expects.
                            val desc = if (resDesc == R.string.tv_serie_tp_space) {
                                context.getString(
                                    resDesc,
                                    season,
                                    passedEpisode,
                                    title
                                )
                            } else {
                                context.getString(
                                    resDesc,
                                    passedEpisode,
                                    title
                                )
                            }

                            // For example, a 50-character description becomes its first 45
                            // characters plus "...", 48 in total; 45 characters or fewer are shown
                            // unchanged.
                            binding.tvEpisodeInfo.text =
                                desc.take(MAX_CW_TITLE_LENGTH).let { if (it.length < desc.length) "$it..." else it }

                            // The row's title line shows the series title, while the episode title
                            // appears only inside the info line.
                            binding.tvEpisodeTitle.text = episode.tvShow?.title ?: ""
                        }

                        // Si el usuario no es premium entonces muestra el candado.
                        if (vhEpisodeCW.episode.pay) {
                            // For paid content the lock shows when the stored subscription flag is
                            // false or missing; free content never shows it.
                            val isPaidOutSubscription =
                                MegaGOPreferences.getInstance(context).preferences
                                    .getBoolean("prefSubscriptionPaidOut", false)

                            binding.ivLock.isVisible = !isPaidOutSubscription
                        } else {
                            binding.ivLock.isVisible = false
                        }
                    } else {
                        // Reached only when the response is null or carries no id.
                        Toast.makeText(
                            context,
                            R.string.error_loading_episode,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Every error status gets the same toast; the row keeps its previous content and
                // listeners.
                override fun onCompleteError(
                    context: Context,
                    statuCode: Int,
                ) {
                    Toast.makeText(
                        context,
                        R.string.error_loading_episode,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }

    /**
     * Loads the address as a bitmap, center-cropped. The primary color shows while loading and on
     * failure, and with `RESOURCE` only the decoded, transformed result is cached on disk.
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
                // Overridden so the bitmap is wrapped in a rounded drawable instead of being set
                // on the view directly.
                override fun setResource(resource: Bitmap?) {
                    // Show the bitmap with rounded corners
                    val rounded = RoundedBitmapDrawableFactory.create(context.resources, resource)
                    // `cornerRadius` is in pixels, not dp, so the visible rounding changes with
                    // screen density.
                    rounded.cornerRadius = 20f // Set the desired corner radius
                    // Sets the drawable on the same view that was given to the target.
                    view.setImageDrawable(rounded)
                }
            })
    }
}
