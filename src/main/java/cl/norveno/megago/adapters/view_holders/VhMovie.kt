/*
 * Fills a Movie into one of six layouts, and bind chooses among them by the binding's runtime
 * type. Card bindings share displayItem for the poster, texts, lock badge and listeners. The page
 * binding uses displayMovie, whose watch button opens the upgrade destination or the player. Cast
 * and recommendation rows are rebuilt by showRow. bind writes the movie field first and every
 * listener reads it when fired, so events need a prior bind.
 */
package cl.norveno.megago.adapters.view_holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cl.norveno.megago.R
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.databinding.ContentMovieBinding
import cl.norveno.megago.databinding.ContentMovieCastsBinding
import cl.norveno.megago.databinding.ContentMovieRecommendationsBinding
import cl.norveno.megago.databinding.ItemMovieBinding
import cl.norveno.megago.databinding.ItemMovieContinueWatchingBinding
import cl.norveno.megago.databinding.ItemMovieGridBinding
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.fragments.home.HomeFragment
import cl.norveno.megago.fragments.home.HomeFragmentDirections
import cl.norveno.megago.fragments.player.PlayerFragment
import cl.norveno.megago.fragments.player.PlayerFragmentArgs
import cl.norveno.megago.fragments.search.SearchFragment
import cl.norveno.megago.fragments.search.SearchFragmentDirections
import cl.norveno.megago.models.Live
import cl.norveno.megago.models.Movie
import cl.norveno.megago.models.TvShow
import cl.norveno.megago.utils.format
import cl.norveno.megago.utils.getCurrentFragment
import cl.norveno.megago.utils.toActivity
import com.bumptech.glide.Glide

/**
 * Movie holder for the six movie layouts TVAdapter gives it: the cards (MOVIE_ITEM, MOVIE_GRID_ITEM,
 * MOVIE_CONTINUE_WATCHING_ITEM) and the page rows (MOVIE, MOVIE_CASTS, MOVIE_RECOMMENDATIONS).
 */
class VhMovie(private val _binding: ViewBinding) : RecyclerView.ViewHolder(_binding.root) {
    /**
     * Replaced by each bind, so the listeners of a rebound recycled holder use the new movie.
     */
    private lateinit var movie: Movie
    private val context: Context = itemView.context

    fun bind(movie: Movie) {
        this.movie = movie
        when (_binding) {
            is ItemMovieBinding -> with(_binding) { displayItem(ivMoviePoster, ivLock, tvMovieTitle, tvMovieReleasedYear, tvMovieQuality) }
            is ItemMovieGridBinding -> with(_binding) { displayItem(ivMoviePoster, ivLock, tvMovieTitle, tvMovieReleasedYear, tvMovieQuality) }
            is ItemMovieContinueWatchingBinding -> with(_binding) {
                // This card has no quality view, so null is passed and the quality text is
                // skipped.
                displayItem(ivMoviePoster, ivLock, tvMovieTitle, tvMovieReleasedYear, null)
                pbMovieProgress.visibility = View.GONE
            }
            is ContentMovieBinding -> displayMovie(_binding)
            is ContentMovieCastsBinding -> _binding.hgvMovieCasts.showRow(movie.cast, 80)
            is ContentMovieRecommendationsBinding -> {
                // Item types are rewritten on the recommendation objects so the row's adapter
                // draws them as cards. Kinds other than the three listed keep their old type.
                movie.recommendations.forEach {
                    when (it) {
                        is Movie -> it.itemType = TVAdapter.Type.MOVIE_ITEM
                        is TvShow -> it.itemType = TVAdapter.Type.TV_SHOW_ITEM
                        is Live -> it.itemType = TVAdapter.Type.LIVE_ITEM
                    }
                }
                _binding.hgvMovieRecommendations.showRow(movie.recommendations, 20)
            }
        }
    }

    private fun displayItem(poster: ImageView, lock: ImageView, title: TextView, year: TextView, quality: TextView?) {
        itemView.setOnClickListener {
            val nav = it.findNavController()
            // Only home and search lead to a movie. From home the action fires only while home is
            // the current destination, and anywhere else the click does nothing.
            when (context.toActivity()?.getCurrentFragment()) {
                is HomeFragment -> if (nav.currentDestination?.id == R.id.home) nav.navigate(HomeFragmentDirections.actionHomeToMovie(movie.id))
                is SearchFragment -> nav.navigate(SearchFragmentDirections.actionSearchToMovie(movie.id))
            }
        }
        itemView.setOnFocusChangeListener { _, hasFocus ->
            val anim = AnimationUtils.loadAnimation(context, if (hasFocus) R.anim.zoom_in else R.anim.zoom_out)
            itemView.startAnimation(anim)
            // Keeps the zoomed-in or zoomed-out scale after the animation ends.
            anim.fillAfter = true
            val fragment = context.toActivity()?.getCurrentFragment()
            // With home on screen, focus passes 4 and blur passes 0 to updateVgs, together with
            // this movie.
            if (fragment is HomeFragment) fragment.updateVgs(if (hasFocus) 4 else 0, movie)
        }

        Glide.with(context).load(movie.poster).centerCrop().into(poster)
        title.text = movie.title
        year.text = movie.released?.format("yyyy") ?: ""
        // Only set when a quality view exists, and a null quality shows N/A.
        quality?.text = movie.quality ?: "N/A"
        // Recomputed on each bind, so the badge matches the bound movie's lock state at bind time.
        lock.visibility = if (isLocked()) View.VISIBLE else View.GONE
    }

    private fun displayMovie(binding: ContentMovieBinding) = with(binding) {
        Glide.with(context).load(movie.logo).into(ivMoviePoster)
        tvMovieTitle.text = movie.title
        tvMovieOverview.text = movie.overview
        // Rounded half-up to one decimal, so 6.75 shows as 6.8 in a locale that uses a dot. A
        // missing rating gives N/A.
        tvMovieRating.text = movie.rating?.let { String.format("%.1f", it) } ?: "N/A"
        tvMovieQuality.text = movie.quality ?: "N/A"
        tvMovieReleased.text = movie.released?.format("yyyy") ?: ""
        // A null runtime fills the minutes placeholder with 0.
        tvMovieRuntime.text = context.getString(R.string.tv_show_runtime_minutes, movie.runtime ?: 0)
        pbMovieProgress.visibility = View.GONE
        btnMovieTrailer.visibility = View.GONE

        // isLocked runs on each click, so a subscription stored later unlocks the button without
        // rebinding.
        btnMovieWatchNow.setOnClickListener {
            if (isLocked()) {
                it.findNavController().navigate(R.id.upgrade_plan)
            } else {
                // No Directions class has a movie-to-player action, so the player destination is
                // reached by its id with the player's own arguments.
                it.findNavController().navigate(
                    R.id.player,
                    PlayerFragmentArgs(
                        movie.id,
                        movie.title,
                        movie.released?.format("yyyy") ?: "",
                        PlayerFragment.VideoType.Movie(
                            id = movie.id,
                            title = movie.title,
                            releaseDate = movie.released?.format("yyyy-MM-dd") ?: "",
                            poster = movie.poster ?: ""
                        )
                    ).toBundle()
                )
            }
        }
    }

    /**
     * True only for a paid movie while the stored subscription flag is false or was never saved,
     * so a free movie is never locked.
     */
    private fun isLocked(): Boolean = movie.pay &&
            !MegaGOPreferences.getInstance(context).preferences.getBoolean("prefSubscriptionPaidOut", false)

    /**
     * Sets a fresh TVAdapter filled with list on every bind and discards the previous one. The
     * cast row uses 80 as item spacing and the recommendations row uses 20.
     */
    private fun HorizontalGridView.showRow(list: List<TVAdapter.Item>, spacing: Int) {
        setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        adapter = TVAdapter().apply { items.addAll(list) }
        setItemSpacing(spacing)
    }
}
