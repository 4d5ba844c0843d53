/*
 * Drives one RecyclerView that mixes many kinds of media cells, each kind available in several
 * layouts. Every entry in items carries a Type. getItemViewType hands RecyclerView that Type's
 * ordinal, and onCreateViewHolder turns the ordinal back into the Type and inflates the matching
 * layout into a holder class. onBindViewHolder then picks the model cast from the holder's class.
 * Several Types share one holder class and differ only in layout, so the Type chooses the look
 * while the holder class chooses which model is bound.
 */
package cl.norveno.megago.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cl.norveno.megago.adapters.view_holders.VhCategory
import cl.norveno.megago.adapters.view_holders.VhEpisode
import cl.norveno.megago.adapters.view_holders.VhEpisodeCW
import cl.norveno.megago.adapters.view_holders.VhEpisodeSeason
import cl.norveno.megago.adapters.view_holders.VhLive
import cl.norveno.megago.adapters.view_holders.VhMovie
import cl.norveno.megago.adapters.view_holders.VhPeople
import cl.norveno.megago.adapters.view_holders.VhProfile
import cl.norveno.megago.adapters.view_holders.VhSeason
import cl.norveno.megago.adapters.view_holders.VhTvShow
import cl.norveno.megago.databinding.ContentCategorySwiperBinding
import cl.norveno.megago.databinding.ContentLiveBinding
import cl.norveno.megago.databinding.ContentLiveCastsBinding
import cl.norveno.megago.databinding.ContentLiveRecommendationsBinding
import cl.norveno.megago.databinding.ContentMovieBinding
import cl.norveno.megago.databinding.ContentMovieCastsBinding
import cl.norveno.megago.databinding.ContentMovieRecommendationsBinding
import cl.norveno.megago.databinding.ContentPeopleBinding
import cl.norveno.megago.databinding.ContentSeasonsForEpisodesBinding
import cl.norveno.megago.databinding.ContentTvShowBinding
import cl.norveno.megago.databinding.ContentTvShowCastsBinding
import cl.norveno.megago.databinding.ContentTvShowRecommendationsBinding
import cl.norveno.megago.databinding.ContentTvShowSeasonsBinding
import cl.norveno.megago.databinding.ItemCategoryBinding
import cl.norveno.megago.databinding.ItemEpisodeBinding
import cl.norveno.megago.databinding.ItemEpisodeForEpisodeBinding
import cl.norveno.megago.databinding.ItemLiveBinding
import cl.norveno.megago.databinding.ItemLiveContinueWatchingBinding
import cl.norveno.megago.databinding.ItemLiveGridBinding
import cl.norveno.megago.databinding.ItemMovieBinding
import cl.norveno.megago.databinding.ItemMovieContinueWatchingBinding
import cl.norveno.megago.databinding.ItemMovieGridBinding
import cl.norveno.megago.databinding.ItemPeopleBinding
import cl.norveno.megago.databinding.ItemProviderBinding
import cl.norveno.megago.databinding.ItemSeasonBinding
import cl.norveno.megago.databinding.ItemSeasonForEpisodeBinding
import cl.norveno.megago.databinding.ItemTvShowBinding
import cl.norveno.megago.databinding.ItemTvShowGridBinding
import cl.norveno.megago.models.Category
import cl.norveno.megago.models.Episode
import cl.norveno.megago.models.EpisodeCW
import cl.norveno.megago.models.Live
import cl.norveno.megago.models.Movie
import cl.norveno.megago.models.People
import cl.norveno.megago.models.ProfileAvatar
import cl.norveno.megago.models.Season
import cl.norveno.megago.models.TvShow

/**
 * items is the list the adapter reads on every count, type and bind call. It holds the reference
 * passed in, so the caller's changes show up here, but RecyclerView only redraws after the
 * matching notify call. Without an argument it starts empty, giving a count of zero.
 */
@Suppress("unused")
class TVAdapter(val items: MutableList<Item> = mutableListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * RecyclerView calls this when it needs a new holder for a view type, passing the value
     * getItemViewType returned. Type.values()[viewType] reverses the ordinal, so a viewType
     * outside 0 until the number of Types throws ArrayIndexOutOfBoundsException. The when has no
     * else and covers every Type, so adding a constant without a branch here stops the build.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (Type.values()[viewType]) {
            // Each layout is inflated with the parent for layout params but not attached, since
            // RecyclerView adds the holder's view itself. CATEGORY_ITEM and CATEGORY_SWIPER build
            // the same holder class from different bindings.
            Type.CATEGORY_ITEM -> VhCategory(ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.CATEGORY_SWIPER -> VhCategory(ContentCategorySwiperBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.EPISODE_ITEM -> VhEpisode(ItemEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // Reuses the plain episode layout, and only the holder class differs, so this Type
            // binds an EpisodeCW rather than an Episode.
            Type.EPISODE_CONTINUE_WATCHING_ITEM -> VhEpisodeCW(ItemEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // The six movie Types all share VhMovie, so which layout appears depends only on the
            // item's Type. For example, MOVIE_GRID_ITEM inflates the grid layout, while MOVIE
            // inflates the full movie content.
            Type.MOVIE_ITEM -> VhMovie(ItemMovieBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.MOVIE_GRID_ITEM -> VhMovie(ItemMovieGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.MOVIE_CONTINUE_WATCHING_ITEM -> VhMovie(ItemMovieContinueWatchingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.MOVIE -> VhMovie(ContentMovieBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.MOVIE_CASTS -> VhMovie(ContentMovieCastsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.MOVIE_RECOMMENDATIONS -> VhMovie(ContentMovieRecommendationsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.LIVE_CONTINUE_WATCHING_ITEM -> VhLive(ItemLiveContinueWatchingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.LIVE_ITEM -> VhLive(ItemLiveBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.LIVE_GRID_ITEM -> VhLive(ItemLiveGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.LIVE -> VhLive(ContentLiveBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.LIVE_CASTS -> VhLive(ContentLiveCastsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.LIVE_RECOMMENDATIONS -> VhLive(ContentLiveRecommendationsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.PEOPLE_ITEM -> VhPeople(ItemPeopleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.PEOPLE -> VhPeople(ContentPeopleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // PROFILE builds VhProfile from the provider item layout, and onBindViewHolder gives
            // it a ProfileAvatar.
            Type.PROFILE -> VhProfile(ItemProviderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.SEASON_ITEM -> VhSeason(ItemSeasonBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.TV_SHOW_GRID_ITEM -> VhTvShow(ItemTvShowGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.TV_SHOW_ITEM -> VhTvShow(ItemTvShowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.TV_SHOW -> VhTvShow(ContentTvShowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.TV_SHOW_SEASONS -> VhTvShow(ContentTvShowSeasonsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.TV_SHOW_CASTS -> VhTvShow(ContentTvShowCastsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.TV_SHOW_RECOMMENDATIONS -> VhTvShow(ContentTvShowRecommendationsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.TV_SHOW_SEASONS_EPISODES -> VhTvShow(ContentSeasonsForEpisodesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // EPISODE_SEASON_ITEM produces VhEpisodeSeason, which binds a Season.
            // SEASON_EPISODE_ITEM produces VhEpisode, which binds an Episode. The two names are
            // easy to swap by mistake.
            Type.EPISODE_SEASON_ITEM -> VhEpisodeSeason(ItemSeasonForEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Type.SEASON_EPISODE_ITEM -> VhEpisode(ItemEpisodeForEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * The branch is chosen by the holder's class, not by the item's Type, and the item is then
     * cast to that holder's model. An item whose Type leads to a holder expecting another model,
     * such as a Season tagged MOVIE_ITEM, throws ClassCastException here. Every holder class
     * onCreateViewHolder can build has a branch, so no created holder is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VhCategory -> holder.bind(items[position] as Category)
            is VhEpisode -> holder.bind(items[position] as Episode)
            is VhEpisodeCW -> holder.bind(items[position] as EpisodeCW)
            is VhMovie -> holder.bind(items[position] as Movie)
            is VhPeople -> holder.bind(items[position] as People)
            is VhProfile -> holder.bind(items[position] as ProfileAvatar)
            is VhSeason -> holder.bind(items[position] as Season)
            is VhTvShow -> holder.bind(items[position] as TvShow)
            is VhLive -> holder.bind(items[position] as Live)
            is VhEpisodeSeason -> holder.bind(items[position] as Season)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // The view type is the ordinal of the item's Type
    override fun getItemViewType(position: Int): Int {
        // For example, an item whose itemType is MOVIE_GRID_ITEM returns 5, which
        // onCreateViewHolder maps back to MOVIE_GRID_ITEM to inflate the movie grid layout. Items
        // with equal Types can reuse each other's recycled holders.
        return items[position].itemType.ordinal
    }

    /**
     * The declaration order sets the view type numbers. They are read only at runtime through
     * ordinal and values(), so reordering keeps creation and lookup consistent. Removing a
     * constant also requires removing its branch in onCreateViewHolder.
     */
    enum class Type {
        CATEGORY_ITEM,
        CATEGORY_SWIPER,
        EPISODE_ITEM,
        EPISODE_CONTINUE_WATCHING_ITEM,
        MOVIE_ITEM,
        MOVIE_GRID_ITEM,
        MOVIE_CONTINUE_WATCHING_ITEM,
        LIVE_ITEM,
        LIVE_GRID_ITEM,
        LIVE_CONTINUE_WATCHING_ITEM,
        LIVE,
        LIVE_CASTS,
        LIVE_RECOMMENDATIONS,
        MOVIE,
        MOVIE_CASTS,
        MOVIE_RECOMMENDATIONS,
        PEOPLE_ITEM,
        PEOPLE,
        PROFILE,
        SEASON_ITEM,
        TV_SHOW_ITEM,
        TV_SHOW_GRID_ITEM,
        TV_SHOW,
        TV_SHOW_SEASONS,
        TV_SHOW_CASTS,
        TV_SHOW_RECOMMENDATIONS,
        TV_SHOW_SEASONS_EPISODES,
        EPISODE_SEASON_ITEM,
        SEASON_EPISODE_ITEM,
    }

    /**
     * Each entry in items must also be the model class that its Type's holder casts to. itemType
     * is mutable, so one model object can be shown in another layout by changing it before the
     * list is rebound.
     */
    interface Item {
        var itemType: Type
    }
}
