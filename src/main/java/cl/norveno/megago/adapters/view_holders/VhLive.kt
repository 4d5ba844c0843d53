/*
 * Fills a Live channel into whichever of six layouts the holder was built with, and bind picks the
 * work by the binding's runtime type. Card bindings go through displayItem, which sets the poster,
 * texts and lock badge and installs the click and focus listeners. The page binding goes through
 * displayLive, whose watch button opens either the upgrade destination or the player. The cast and
 * recommendation rows are rebuilt by showRow. bind stores the channel first, and the listeners
 * read that field when they fire, so no event can be handled before a bind.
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
import cl.norveno.megago.databinding.ContentLiveBinding
import cl.norveno.megago.databinding.ContentLiveCastsBinding
import cl.norveno.megago.databinding.ContentLiveRecommendationsBinding
import cl.norveno.megago.databinding.ItemLiveBinding
import cl.norveno.megago.databinding.ItemLiveContinueWatchingBinding
import cl.norveno.megago.databinding.ItemLiveGridBinding
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.fragments.home.HomeFragment
import cl.norveno.megago.fragments.home.HomeFragmentDirections
import cl.norveno.megago.fragments.live.LiveFragment
import cl.norveno.megago.fragments.live.LiveFragmentDirections
import cl.norveno.megago.fragments.lives.LivesFragment
import cl.norveno.megago.fragments.lives.LivesFragmentDirections
import cl.norveno.megago.fragments.player.PlayerFragment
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
 * Live channel holder for the card layouts (LIVE_ITEM, LIVE_GRID_ITEM, LIVE_CONTINUE_WATCHING_ITEM)
 * and the rows of the live page (LIVE, LIVE_CASTS, LIVE_RECOMMENDATIONS).
 */
class VhLive(private val _binding: ViewBinding) : RecyclerView.ViewHolder(_binding.root) {
    /**
     * Set at the top of each bind. Listeners read it when they fire, not when they are installed,
     * so after a recycled holder is rebound they act on the newest channel.
     */
    private lateinit var live: Live
    private val context: Context = itemView.context

    fun bind(live: Live) {
        this.live = live
        when (_binding) {
            is ItemLiveBinding -> with(_binding) { displayItem(ivLivePoster, ivLock, tvLiveTitle, tvLiveReleasedYear, tvLiveQuality) }
            is ItemLiveGridBinding -> with(_binding) { displayItem(ivLivePoster, ivLock, tvLiveTitle, tvLiveReleasedYear, tvLiveQuality) }
            is ItemLiveContinueWatchingBinding -> with(_binding) {
                // Null goes in for quality because this card has no quality view, and
                // displayItem's safe call then skips that text.
                displayItem(ivLivePoster, ivLock, tvLiveTitle, tvLiveReleasedYear, null)
                pbLiveProgress.visibility = View.GONE
            }
            is ContentLiveBinding -> displayLive(_binding)
            is ContentLiveCastsBinding -> _binding.hgvLiveCasts.showRow(live.cast, 80)
            is ContentLiveRecommendationsBinding -> {
                // Each recommendation gets a card item type before the adapter is built, so
                // TVAdapter draws it as a card. This changes the model objects themselves, and
                // items of any other kind keep their old type.
                live.recommendations.forEach {
                    when (it) {
                        is Movie -> it.itemType = TVAdapter.Type.MOVIE_ITEM
                        is TvShow -> it.itemType = TVAdapter.Type.TV_SHOW_ITEM
                        is Live -> it.itemType = TVAdapter.Type.LIVE_ITEM
                    }
                }
                _binding.hgvLiveRecommendations.showRow(live.recommendations, 20)
            }
        }
    }

    private fun displayItem(poster: ImageView, lock: ImageView, title: TextView, year: TextView, quality: TextView?) {
        // The target depends on the fragment on screen. From home it navigates only while home is
        // the current destination. In unlisted fragments, or when no activity is found, the click
        // does nothing.
        itemView.setOnClickListener {
            val nav = it.findNavController()
            when (context.toActivity()?.getCurrentFragment()) {
                is HomeFragment -> if (nav.currentDestination?.id == R.id.home) nav.navigate(HomeFragmentDirections.actionHomeToLive(live.id))
                is LivesFragment -> nav.navigate(LivesFragmentDirections.actionLivesToLive(live.id))
                is LiveFragment -> nav.navigate(LiveFragmentDirections.actionLiveToLive(live.id))
                is SearchFragment -> nav.navigate(SearchFragmentDirections.actionSearchToLive(live.id))
            }
        }
        // On focus the card zooms in, and when home is on screen updateVgs receives 4 and this
        // channel. On losing focus the card zooms out and updateVgs receives 0.
        itemView.setOnFocusChangeListener { _, hasFocus ->
            val anim = AnimationUtils.loadAnimation(context, if (hasFocus) R.anim.zoom_in else R.anim.zoom_out)
            itemView.startAnimation(anim)
            // fillAfter keeps the end scale once the animation finishes, so a focused card stays
            // enlarged.
            anim.fillAfter = true
            val fragment = context.toActivity()?.getCurrentFragment()
            if (fragment is HomeFragment) fragment.updateVgs(if (hasFocus) 4 else 0, live)
        }

        Glide.with(context).load(live.poster).centerCrop().into(poster)
        title.text = live.title
        year.text = live.released?.format("yyyy") ?: ""
        quality?.text = live.quality ?: "N/A"
        // Set both ways on each bind, so a recycled holder does not keep the previous channel's
        // badge.
        lock.visibility = if (isLocked()) View.VISIBLE else View.GONE
    }

    private fun displayLive(binding: ContentLiveBinding) = with(binding) {
        Glide.with(context).load(live.logo).into(ivLivePoster)
        tvLiveTitle.text = live.title
        tvLiveOverview.text = live.overview
        // Shows one decimal with String.format's half-up rounding, so 7.25 shows as 7.3, with the
        // default locale's separator. A missing rating shows N/A.
        tvLiveRating.text = live.rating?.let { String.format("%.1f", it) } ?: "N/A"
        tvLiveQuality.text = live.quality ?: "N/A"
        tvLiveReleased.text = live.released?.format("yyyy") ?: ""
        tvLiveRuntime.text = context.getString(R.string.tv_show_runtime_minutes, live.runtime ?: 0)
        pbLiveProgress.visibility = View.GONE
        btnLiveTrailer.visibility = View.GONE

        // The lock is tested again at click time, so a subscription flag stored after bind takes
        // effect without a rebind.
        btnLiveWatchNow.setOnClickListener {
            if (isLocked()) {
                it.findNavController().navigate(R.id.upgrade_plan)
            } else {
                // The player receives the release year for display. Inside VideoType.Live it also
                // gets the full yyyy-MM-dd date and the poster, each an empty string when absent.
                it.findNavController().navigate(
                    LiveFragmentDirections.actionLiveToPlayer(
                        live.id,
                        live.title,
                        live.released?.format("yyyy") ?: "",
                        PlayerFragment.VideoType.Live(
                            id = live.id,
                            title = live.title,
                            releaseDate = live.released?.format("yyyy-MM-dd") ?: "",
                            poster = live.poster ?: ""
                        )
                    )
                )
            }
        }
    }

    // Same paid test as the episode cards: a paid channel needs the subscription flag.
    private fun isLocked(): Boolean = live.pay &&
            !MegaGOPreferences.getInstance(context).preferences.getBoolean("prefSubscriptionPaidOut", false)

    /**
     * Each call swaps in a new TVAdapter holding list and drops the old one. Row height wraps its
     * content, and spacing sets the gap between items.
     */
    private fun HorizontalGridView.showRow(list: List<TVAdapter.Item>, spacing: Int) {
        setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        adapter = TVAdapter().apply { items.addAll(list) }
        setItemSpacing(spacing)
    }
}
