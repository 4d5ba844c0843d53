/*
 * Binds one Category to a RecyclerView row in one of two layouts, picked by the binding type given
 * to the constructor: a titled strip of items backed by a TVAdapter, or a swiper that shows only
 * the category's selected item with its logo, overview, dot indicator and two buttons. bind must
 * run before any listener fires, because it stores the category that every handler reads. In the
 * swiper, a right key press on the Episodes button advances category.selectedIndex and asks the
 * adapter to rebind the row, which redraws everything for the next item. Focus on either button
 * repaints the HomeFragment background with the item's banner. Watch Now goes straight from home
 * to the player for movies and live items, while a series first passes through two chained
 * OttApiAdapter callbacks that choose the media to play.
 */
package cl.norveno.megago.adapters.view_holders

import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cl.norveno.megago.R
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.databinding.ContentCategorySwiperBinding
import cl.norveno.megago.databinding.ItemCategoryBinding
import cl.norveno.megago.datasource.remote.Resultproces4Abstract
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter
import cl.norveno.megago.fragments.home.HomeFragment
import cl.norveno.megago.fragments.home.HomeFragmentDirections
import cl.norveno.megago.fragments.player.PlayerFragment
import cl.norveno.megago.model.ott.MediaContentNext
import cl.norveno.megago.model.ott.SerieSeasons
import cl.norveno.megago.models.Category
import cl.norveno.megago.models.Episode
import cl.norveno.megago.models.Live
import cl.norveno.megago.models.Movie
import cl.norveno.megago.models.Season
import cl.norveno.megago.models.Show
import cl.norveno.megago.models.TvShow
import cl.norveno.megago.utils.format
import cl.norveno.megago.utils.getCurrentFragment
import cl.norveno.megago.utils.toActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The same holder class serves both row layouts, and the concrete ViewBinding subtype decides
 * which display routine bind uses.
 */
class VhCategory(private val _binding: ViewBinding) :
    RecyclerView.ViewHolder(_binding.root) {
    /**
     * Taken from itemView once at construction and used later as the Glide request context in the
     * swiper.
     */
    private val context: Context
    /**
     * Set on every bind. Listeners read this field when an event fires, not when they are
     * attached, so after a rebind they see the category that was bound last.
     */
    private lateinit var category: Category

    init {
        context = itemView.context
    }

    private val TAG = "VhCategory"

    /**
     * Stores the category first, because both display routines and every listener they attach read
     * this.category rather than a parameter.
     */
    fun bind(category: Category) {
        this.category = category

        // Any binding type other than these two matches no branch, so the row is left as inflated.
        when (_binding) {
            is ItemCategoryBinding -> displayItem(binding = _binding)
            is ContentCategorySwiperBinding -> displaySwiper(binding = _binding)
        }
    }

    /**
     * Builds a new TVAdapter on every bind and fills it with a copy of the category's items, so a
     * recycled row never shows items from its earlier category.
     */
    private fun displayItem(binding: ItemCategoryBinding) {
        binding.tvCategoryTitle.setText(category.name)

        binding.hgvCategory.apply {
            // WRAP_CONTENT lets the row height follow the item views instead of a fixed size.
            setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

            val adapter = TVAdapter()

            adapter.items.apply {
                addAll(category.list)
            }

            // The adapter is attached only after its items are added, so the view gets the full
            // list on its first layout.
            this.adapter = adapter

            // Spacing comes from the category, so each category can space its items differently.
            setItemSpacing(
                category.itemSpacing)
        }

    }

    private fun displaySwiper(binding: ContentCategorySwiperBinding) {
        // getOrNull returns null when the list is empty or selectedIndex is out of range, and the
        // else branch then draws nothing. A non-null result means the list has at least one
        // element, which the modulo step in the right key handler relies on.
        val content = category.list.getOrNull(category.selectedIndex)

        when (content) {
            is Show -> {

                binding.apply {

                    tvSwiperRating.visibility = View.GONE
                    tvSwiperQuality.visibility = View.GONE
                    // Rating and quality are hidden while their text is still filled in below, and
                    // the Episodes button is always shown for a Show.
                    btnSwiperEpisodes.visibility = View.VISIBLE

                    // Each when over content lists Movie, TvShow and Live, and as an expression it
                    // compiles only if these cover every Show, so each field is read from the
                    // matching subtype.
                    tvSwiperTitle.text = when (content) {
                        is Movie -> content.title
                        is TvShow -> content.title
                        is Live -> content.title
                    }

                    tvSwiperTitle.visibility = View.GONE

                    // A non-null rating is printed with one decimal in the default locale, so 8
                    // becomes "8.0" and 7.25 becomes "7.3". A null rating prints "N/A".
                    tvSwiperRating.text =
                        when (content) {
                            is Movie -> content.rating
                            is TvShow -> content.rating
                            is Live -> content.rating
                        }?.let { String.format("%.1f", it) } ?: "N/A"

                    tvSwiperQuality.text =
                        when (content) {
                            is Movie -> content.quality
                            is TvShow -> content.quality
                            is Live -> content.quality
                        } ?: "N/A"

                    // For a TvShow, takes the last season and that season's last episode. With
                    // seasons 1 and 2, where season 2 ends at episode 8, the resource is formatted
                    // with 2 and 8. With no seasons, or an empty last season, the generic type
                    // string is used. Any other type gets an empty string.
                    tvSwiperTvShowLastEpisode.text = if (content is TvShow) {
                        content.seasons.lastOrNull()?.let { season ->
                            season.episodes.lastOrNull()?.let { episode ->
                                tvSwiperTvShowLastEpisode.context.getString(
                                    R.string.tv_show_item_season_number_episode_number,
                                    season.number,
                                    episode.number
                                )
                            }
                        } ?:
                        tvSwiperTvShowLastEpisode.context.getString(R.string.tv_show_item_type)
                    } else ""
                    // The next statement sets this label to GONE in every case, so it ends up
                    // hidden whatever the content type.
                    tvSwiperTvShowLastEpisode.setVisibility(if (content is TvShow) View.VISIBLE else View.GONE)
                    binding.tvSwiperTvShowLastEpisode.setVisibility(View.GONE)

                    tvSwiperOverview.text = when (content) {
                        is Movie -> content.overview
                        is TvShow -> content.overview
                        is Live -> content.overview
                    }

                    // The logo loads through the holder's context without transformation, decoded
                    // as ARGB_8888 and cached by Glide's automatic disk strategy, and it replaces
                    // whatever a previous bind put in ivCategoryLogo.
                    Glide.with(context)
                        .load(
                            when (content) {
                                is Movie -> content.logo
                                is TvShow -> content.logo
                                is Live -> content.logo
                            }
                        )
                        .apply(
                            RequestOptions()
                                .dontTransform()
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        )
                        .into(this.ivCategoryLogo)

                    // Only a gain of focus acts. The background changes only when the activity's
                    // current fragment is a HomeFragment, and it uses the banner of the content
                    // captured at bind time.
                    btnSwiperWatchNow.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            val context = btnSwiperWatchNow.context
                            val activity = context.toActivity()

                            val fragment =
                                activity?.let {
                                    getCurrentFragment(activity = it)
                                }

                            if (fragment is HomeFragment) {

                                val bg = when (content) {
                                    is Movie -> content.banner
                                    is TvShow -> content.banner
                                    is Live -> content.banner
                                }

                                fragment.updateBackground(bg)
                            }
                        }
                    }

                    // resetLastContent runs on the HomeFragment before any navigation is tried, so
                    // it also runs when the checks below end up navigating nowhere.
                    btnSwiperWatchNow.setOnClickListener {
                        val context = btnSwiperWatchNow.context
                        val activity = context.toActivity()

                        val fragment =
                            activity?.let {
                                getCurrentFragment(activity = it)
                            }

                        if (fragment is HomeFragment) {

                            fragment.resetLastContent()
                        }

                        // Both the null check and the home check are needed, since the home
                        // directions only exist on the home destination. A second click after
                        // leaving home, or a missing destination, does nothing.
                        val currentDestination = btnSwiperWatchNow.findNavController().currentDestination

                        if (currentDestination != null) {
                            if (currentDestination.id == R.id.home) {

                                when (content) {
                                    is Movie -> {
                                        // The year string and the full date are both derived from
                                        // released, and both fall back to an empty string when
                                        // released is null. A missing poster is passed as an empty
                                        // string.
                                        btnSwiperWatchNow.findNavController()
                                            .navigate(
                                                HomeFragmentDirections.actionHomeToPlayer(
                                                    content.id,
                                                    content.title,
                                                    content.released?.format("yyyy") ?: "",
                                                    PlayerFragment.VideoType.Movie(
                                                        id = content.id,
                                                        title = content.title,
                                                        releaseDate = content.released?.format("yyyy-MM-dd") ?: "",
                                                        poster = content.poster ?: "",
                                                    )
                                                )
                                            )
                                    }

                                    is TvShow -> {
                                        // Series playback needs two chained network results before
                                        // it can navigate. A null SerieSeasons from the first call
                                        // ends the flow quietly.
                                        try {
                                            val context = btnSwiperWatchNow.context
                                            // Callbacks receive the button's context. That context
                                            // is later used to build the description string and to
                                            // look up the NavController.
                                            OttApiAdapter.loadSerie(context, content.id, 0, object : Resultproces4Abstract<Context, SerieSeasons>(btnSwiperWatchNow.context) {

                                                override fun onComplete(
                                                    context: Context,
                                                    data: SerieSeasons?
                                                ) {

                                                    if (data != null) {
                                                        // The converted TvShow is kept only as a holder: its
                                                        // id goes into the player arguments and
                                                        // mediacontentToPlay is stored on it.
                                                        val serie = processSeriesResult(data)

                                                        // The second call receives the raw SerieSeasons, not
                                                        // the converted TvShow, and returns the
                                                        // MediaContentNext whose mediaContent is played.
                                                        OttApiAdapter.defineMediaBySerie(context, data, 0, object :
                                                            Resultproces4Abstract<Context, MediaContentNext>(context){
                                                            override fun onComplete(
                                                                context: Context,
                                                                data: MediaContentNext?
                                                            ) {

                                                                serie.mediacontentToPlay = data?.mediaContent
                                                                // No next media ends the flow with no navigation,
                                                                // as a null series does.
                                                                if (serie.mediacontentToPlay == null) return

                                                                // order is zero-based, so a media with order 0 is
                                                                // announced as episode 1, and a missing order also
                                                                // gives 1.
                                                                val episodeNumber = (serie.mediacontentToPlay?.order ?: 0) + 1
                                                                // Season order as text, used only in the description
                                                                // that includes the season.
                                                                val seasonOrder = serie.mediacontentToPlay?.season?.order.toString()
                                                                val episodeTitle = serie.mediacontentToPlay?.title

                                                                // A media without its serie counts as one season. Two
                                                                // or more seasons select the string that includes the
                                                                // season number.
                                                                val resId =
                                                                    if ((serie.mediacontentToPlay?.serie?.seasons?.size ?: 0) > 1) R.string.tv_serie_tp
                                                                    else R.string.tv_serie_p

                                                                // Con una sola temporada el texto no lleva el número de temporada
                                                                val contentDescription =
                                                                    if (resId == R.string.tv_serie_tp)
                                                                        // The argument order differs between the two
                                                                        // strings: with seasons the text takes season order,
                                                                        // episode number and title, and without seasons only
                                                                        // episode number and title. For season order 2,
                                                                        // order 4 and a title, tv_serie_tp receives "2", 5
                                                                        // and that title.
                                                                        context.getString(resId, seasonOrder, episodeNumber, episodeTitle)
                                                                    else
                                                                        context.getString(resId, episodeNumber, episodeTitle)

                                                                // The non-null assertions throw inside the callback
                                                                // if the media lacks an id, an order or imagesTV.
                                                                // The episode number passed here matches
                                                                // episodeNumber, and a missing season order is sent
                                                                // as season 1.
                                                                btnSwiperWatchNow.findNavController()
                                                                    .navigate(
                                                                        HomeFragmentDirections.actionHomeToPlayer(
                                                                            serie.mediacontentToPlay?.id!!,
                                                                            serie.mediacontentToPlay?.title ?: "",
                                                                            contentDescription,
                                                                            PlayerFragment.VideoType.Episode(
                                                                                id = serie.mediacontentToPlay?.id!!,
                                                                                number = serie.mediacontentToPlay!!.order!!.plus(1),
                                                                                title = serie.mediacontentToPlay!!.title,
                                                                                poster = serie.mediacontentToPlay?.imagesTV?.poster,
                                                                                tvShow = PlayerFragment.VideoType.Episode.TvShow(
                                                                                    id = serie.id,
                                                                                    title = serie.mediacontentToPlay?.title ?: "",
                                                                                    poster = serie.mediacontentToPlay!!.imagesTV!!.poster,
                                                                                    banner = serie.mediacontentToPlay!!.imagesTV!!.poster
                                                                                ),
                                                                                season = PlayerFragment.VideoType.Episode.Season(
                                                                                    number = serie.mediacontentToPlay?.season?.order ?: 1,
                                                                                    title = serie.mediacontentToPlay?.season?.name ?: ""
                                                                                ),
                                                                                duration = serie.mediacontentToPlay!!.durationInMilliseconds,
                                                                                position = serie.mediacontentToPlay!!.positionInMilliseconds
                                                                            )
                                                                        )
                                                                    )

                                                            }

                                                            // Both error hooks only delegate to the base class,
                                                            // so any reporting on failure comes from
                                                            // Resultproces4Abstract. No navigation happens.
                                                            override fun onProcessError(
                                                                context: Context,
                                                                t: Throwable
                                                            ) {
                                                                super.onProcessError(context, t)
                                                            }

                                                            override fun onCallFailure(
                                                                context: Context,
                                                                t: Throwable
                                                            ) {
                                                                super.onCallFailure(context, t)
                                                            }

                                                        } )
                                                    }
                                                }

                                            } )

                                        } catch (ex: Exception) {

                                            // An exception thrown by the loadSerie call is logged
                                            // under TAG and the click ends without navigation.
                                            Log.e(TAG, "Exception ", ex)
                                        }


                                    }

                                    is Live -> {
                                        // Same path as a movie, except that the player receives a
                                        // Live video type.
                                        btnSwiperWatchNow.findNavController()
                                            .navigate(
                                                HomeFragmentDirections.actionHomeToPlayer(
                                                    content.id,
                                                    content.title,
                                                    content.released?.format("yyyy") ?: "",
                                                    PlayerFragment.VideoType.Live(
                                                        id = content.id,
                                                        title = content.title,
                                                        releaseDate = content.released?.format("yyyy-MM-dd") ?: "",
                                                        poster = content.poster ?: "",
                                                    )
                                                )
                                            )
                                    }
                                }
                            }
                        }
                    }

                    // Only ACTION_DOWN events are considered. Key-up events and every key other
                    // than up return false, so normal focus movement and clicks still work.
                    btnSwiperWatchNow.setOnKeyListener { _, keyCode, event ->

                        if (event.action == KeyEvent.ACTION_DOWN) {
                            when (event.keyCode) {
                                KeyEvent.KEYCODE_DPAD_UP -> {
                                    // Se consume el evento para que el foco no suba
                                    true
                                }
                                else -> false
                            }
                        } else false
                    }

                    // Same background update as Watch Now, so moving focus between the two buttons
                    // keeps the banner of the shown item.
                    btnSwiperEpisodes.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            val context = btnSwiperEpisodes.context
                            val activity = context.toActivity()

                            val fragment =
                                activity?.let {
                                    getCurrentFragment(activity = it)
                                }

                            if (fragment is HomeFragment) {

                                val bg = when (content) {
                                    is Movie -> content.banner
                                    is TvShow -> content.banner
                                    is Live -> content.banner
                                }

                                fragment.updateBackground(bg)
                            }
                        }
                    }

                    // Right cycles to the next item and up is consumed. Other keys, including left
                    // and down, fall through to default handling.
                    btnSwiperEpisodes.setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            when (event.keyCode) {
                                KeyEvent.KEYCODE_DPAD_RIGHT -> {

                                    // Wraps to the start after the last item. With three items,
                                    // index 2 becomes 0. The list is non-empty here, because an
                                    // empty one leaves content null and no listener is attached.
                                    category.selectedIndex = (category.selectedIndex + 1) % category.list.size

                                    val context = btnSwiperEpisodes.context
                                    val activity = context.toActivity()

                                    val fragment =
                                        activity?.let {
                                            getCurrentFragment(activity = it)
                                        }

                                    if (fragment is HomeFragment) {

                                        // Index is within range after the modulo, so direct
                                        // indexing is used. The background shows the next item's
                                        // banner before the row is redrawn.
                                        when (val nextContent = category.list[category.selectedIndex]) {
                                            is Movie -> fragment.updateBackground(nextContent.banner)
                                            is TvShow -> fragment.updateBackground(nextContent.banner)
                                            is Live -> fragment.updateBackground(nextContent.banner)
                                        }
                                    }

                                    // Rebinding the row runs bind and displaySwiper again with the
                                    // new selectedIndex, which refreshes texts, logo, listeners
                                    // and dots. bindingAdapter is null when the holder is not
                                    // attached to an adapter, and then only the index and
                                    // background change.
                                    bindingAdapter?.notifyItemChanged(bindingAdapterPosition)

                                    true
                                }
                                KeyEvent.KEYCODE_DPAD_UP -> {
                                    // Se consume el evento para que el foco no suba
                                    true
                                }
                                else -> false
                            }
                        } else false
                    }

                    // Opens the detail screen for the content type, using only its id, and uses
                    // the same home-destination check as Watch Now.
                    btnSwiperEpisodes.setOnClickListener {
                        val context = btnSwiperEpisodes.context
                        val activity = context.toActivity()

                        val fragment =
                            activity?.let {
                                getCurrentFragment(activity = it)
                            }

                        if (fragment is HomeFragment) {

                            fragment.resetLastContent()
                        }

                        if (btnSwiperEpisodes.findNavController().currentDestination?.id == R.id.home) {

                            btnSwiperEpisodes.findNavController()
                                .navigate(
                                    when (content) {
                                        is Movie -> HomeFragmentDirections.actionHomeToMovie(content.id)
                                        is TvShow -> HomeFragmentDirections.actionHomeToTvShow(content.id)
                                        is Live -> HomeFragmentDirections.actionHomeToLive(content.id)
                                    }
                                )

                        }
                    }

                    // All dots are removed before adding new ones, because the row is rebound on
                    // every selection change and views would otherwise pile up.
                    binding.llDotsIndicator.apply {

                        removeAllViews()

                        for (i in 0 until category.list.size) {

                            val view =
                                View(binding.llDotsIndicator.context).apply {

                                    // LayoutParams values are in pixels, so each dot is 15 by 15
                                    // pixels with 10 pixels on each side, whatever the screen
                                    // density.
                                    layoutParams =
                                        LinearLayout.LayoutParams(
                                            15,
                                            15
                                        )
                                            .apply {

                                                setMargins(10, 0, 10, 0)
                                            }

                                    setBackgroundResource(R.drawable.bg_dot_indicator)

                                    // Exactly one dot, the one at selectedIndex, is marked
                                    // selected, so the drawable can style it through its selected
                                    // state.
                                    this.isSelected = category.selectedIndex == i
                                }

                            binding.llDotsIndicator.addView(view)
                        }
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * Converts the API series into a TvShow whose seasons and episodes mirror SerieSeasons in
     * order. The non-null assertions on vod id, order and title and on season name and order throw
     * if the response omits them.
     */
    private fun processSeriesResult(serie: SerieSeasons): TvShow {
        val lseason = mutableListOf<Season>()
        var season: Season

        // Each API season becomes a Season with a fresh episode list, so episodes never mix
        // between seasons.
        serie.seasons.forEach { se ->
            val lepiseode = mutableListOf<Episode>()
            // Episode numbers are one-based from the zero-based vod order: order 3 gives episode
            // 4. A vod without a season order is filed as season 1.
            se.vods.forEach { vod ->
                val media = Episode(
                    id = vod.id!!,
                    number = vod.order!!+1,
                    seasonNumber = vod.season?.order?:1,
                    title = vod.title!!,
                    released = vod.datePublishing,
                    poster = vod.imagesTV.thumbnail,
                    positon = vod.positionInMilliseconds,
                )
                lepiseode.add(media)
            }

            // The season name is passed both as the first and the third constructor argument, with
            // the season order between them.
            season = Season(se.name!!, se.order!!, se.name!!,
                episodes = lepiseode)
            lseason.add(season)
        }



        // seasonsSize is the count of seasons in the API response.
        return TvShow(
            serie.id,
            serie.title,
            serie.resume,
            serie.datePublishing,
            1,
            seasons = lseason,
            rating = 1.0,
            logo = serie.imagesTV.poster,
            banner = serie.imagesTV.hero,
            poster = serie.imagesTV.logo,
            serieSeasons = serie,
            seasonsSize = serie.seasons.size
        )

    }
}
