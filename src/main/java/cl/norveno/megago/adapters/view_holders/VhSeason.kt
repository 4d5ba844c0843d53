/*
 * Shows a Season as a card on the TV show screen. bind stores the season and, only when the
 * binding is an ItemSeasonBinding, calls displayItem. A click builds a navigation action to the
 * season screen that carries the show's id, title, poster and banner along with the season's id,
 * number and title. Focus changes play a zoom animation that holds its last frame.
 */
package cl.norveno.megago.adapters.view_holders

import android.view.View
import android.view.animation.AnimationUtils
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cl.norveno.megago.R
import cl.norveno.megago.databinding.ItemSeasonBinding
import cl.norveno.megago.fragments.tv_show.TvShowFragmentDirections
import cl.norveno.megago.models.Season
import com.bumptech.glide.Glide

class VhSeason(private val _binding: ViewBinding) :
    RecyclerView.ViewHolder(_binding.root) {
    /**
     * Set by bind. The click listener reads it when the click happens, so a rebound holder
     * navigates with its newest season.
     */
    private lateinit var season: Season
    private val context = itemView.context

    fun bind(season: Season) {
        this.season = season
        when (_binding) {
            is ItemSeasonBinding -> {
                displayItem(_binding)
            }
        }
    }

    private fun displayItem(binding: ItemSeasonBinding) {
        binding.root.apply {
            setOnClickListener {
                // If season.tvShow is null, the id and title fall back to empty strings, and the
                // poster and banner are passed as null.
                val action = TvShowFragmentDirections.actionTvShowToSeason(
                    season.tvShow?.id ?: "",
                    season.tvShow?.title ?: "",
                    season.tvShow?.poster,
                    season.tvShow?.banner,
                    season.id,
                    season.number,
                    season.title
                )
                it.findNavController().navigate(action)
            }
            setOnFocusChangeListener { _, hasFocus ->
                val animation = if (hasFocus) {
                    AnimationUtils.loadAnimation(context, R.anim.zoom_in)
                } else {
                    AnimationUtils.loadAnimation(context, R.anim.zoom_out)
                }
                binding.root.startAnimation(animation)

                // fillAfter keeps the card at the animation's end state after it finishes, instead
                // of snapping back.
                animation.fillAfter = true
            }
        }

        // Clips the poster to the view's outline, so the image follows the shape of the
        // background.
        binding.ivSeasonPoster.clipToOutline = true
        Glide.with(binding.ivSeasonPoster.context)
            .load(season.poster)
            .centerCrop()
            .into(binding.ivSeasonPoster)

        // Set to visible on every bind, so a poster that was hidden in an earlier use of this
        // recycled view shows again.
        binding.ivSeasonPoster.visibility = View.VISIBLE
        binding.tvSeasonTitle.text = season.title

    }
}
