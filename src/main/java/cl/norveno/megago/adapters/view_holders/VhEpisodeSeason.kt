/*
 * Shows a Season as a row on the episode screen. bind stores the season and, only when the binding
 * is an ItemSeasonForEpisodeBinding, calls displayItem to set listeners and fill the poster and
 * title. A click finds the activity's current fragment and, if it is an EpisodeSeasonFragment,
 * passes it the bound season through updateEpisodes. Focus changes switch the title's background
 * between two drawables.
 */
package cl.norveno.megago.adapters.view_holders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cl.norveno.megago.R
import cl.norveno.megago.databinding.ItemSeasonForEpisodeBinding
import cl.norveno.megago.fragments.episode_season.EpisodeSeasonFragment
import cl.norveno.megago.models.Season
import cl.norveno.megago.utils.getCurrentFragment
import cl.norveno.megago.utils.toActivity
import com.bumptech.glide.Glide

class VhEpisodeSeason(private val _binding: ViewBinding) :
    RecyclerView.ViewHolder(_binding.root) {
    /**
     * Set by bind before displayItem runs. The click listener reads this field when the click
     * happens, so after the holder is rebound it uses the newest season.
     */
    private lateinit var season: Season
    private val context = itemView.context

    fun bind(season: Season) {
        this.season = season
        // Any other binding type is ignored, and the row keeps whatever it showed before.
        when (_binding) {
            is ItemSeasonForEpisodeBinding -> {
                displayItem(_binding)
            }
        }
    }

    private fun displayItem(binding: ItemSeasonForEpisodeBinding) {
        binding.root.apply {
            setOnClickListener {
                // If the context does not resolve to an activity, the call chain gives null and
                // the click does nothing.
                val fragment = toActivity(context)?.getCurrentFragment()
                if (fragment is EpisodeSeasonFragment) {
                    fragment.updateEpisodes(this@VhEpisodeSeason.season)
                }
            }
            setOnFocusChangeListener { _, hasFocus ->
                val bg = if (hasFocus) R.drawable.bg_gray_selected else R.drawable.bg_focus_border

                binding.tvSeasonTitle.background = ContextCompat.getDrawable(context, bg)

            }
        }

        // Clips drawing to the view's outline, so the loaded image takes the shape of the view's
        // background.
        binding.ivSeasonPoster.clipToOutline = true
        Glide.with(binding.ivSeasonPoster.context)
            .load(season.poster)
            .centerCrop()
            .into(binding.ivSeasonPoster)

        binding.ivSeasonPoster.visibility = View.VISIBLE
        binding.tvSeasonTitle.text = season.title

    }
}
