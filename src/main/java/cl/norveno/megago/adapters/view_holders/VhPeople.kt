/*
 * Shows a People entry in one of two layouts, chosen by the binding type. An ItemPeopleBinding is
 * a focusable card, and a ContentPeopleBinding is a detail view with a horizontal filmography row.
 * On the card, a click picks a navigation action from the type of the activity's current fragment
 * and passes people.id, and focus plays a zoom animation. The detail view fills the name and image
 * and builds a new TVAdapter from the filmography, with each entry tagged with a view type.
 */
package cl.norveno.megago.adapters.view_holders

import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cl.norveno.megago.R
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.databinding.ContentPeopleBinding
import cl.norveno.megago.databinding.ItemPeopleBinding
import cl.norveno.megago.fragments.live.LiveFragment
import cl.norveno.megago.fragments.movie.MovieFragmentDirections
import cl.norveno.megago.fragments.tv_show.TvShowFragment
import cl.norveno.megago.fragments.tv_show.TvShowFragmentDirections
import cl.norveno.megago.models.Live
import cl.norveno.megago.models.Movie
import cl.norveno.megago.models.People
import cl.norveno.megago.models.TvShow
import cl.norveno.megago.utils.getCurrentFragment
import cl.norveno.megago.utils.toActivity
import com.bumptech.glide.Glide

class VhPeople(private val _binding: ViewBinding) :
    RecyclerView.ViewHolder(_binding.root) {
    /**
     * Set by bind. The card's click listener reads it when the click happens, not when the
     * listener is set.
     */
    private lateinit var people: People
    private val context = itemView.context

    fun bind(people: People) {
        this.people = people
        // Bindings of any other type leave the view untouched.
        when (_binding) {
            is ItemPeopleBinding -> {
                displayItem(_binding)
            }
            is ContentPeopleBinding -> {
                displayPeople(_binding)
            }

        }
    }

    private fun displayItem(binding: ItemPeopleBinding) {
        binding.root.apply {
            // If the current fragment is neither of the two types checked below, or no activity is
            // found, the click does nothing.
            setOnClickListener {
                val fragment = toActivity(context)?.getCurrentFragment()
                if (fragment is LiveFragment) {
                    val action = MovieFragmentDirections.actionMovieToPeople(people.id)
                    it.findNavController().navigate(action)
                } else if (fragment is TvShowFragment) {
                    val action = TvShowFragmentDirections.actionTvShowToPeople(people.id)
                    it.findNavController().navigate(action)
                }

            }
            setOnFocusChangeListener { _, hasFocus ->
                val animation = if (hasFocus) {
                    AnimationUtils.loadAnimation(context, R.anim.zoom_in)
                } else {
                    AnimationUtils.loadAnimation(context, R.anim.zoom_out)
                }
                binding.root.startAnimation(animation)
                // fillAfter keeps the view at the animation's last frame, so the card keeps its
                // zoomed state until the opposite animation replaces it.
                animation.fillAfter = true
            }
        }

        binding.ivPeopleImage.clipToOutline = true
        // The placeholder drawable shows until the image loads; centerCrop fills the view and
        // trims the overflow.
        Glide.with(binding.ivPeopleImage.context)
            .load(people.image)
            .placeholder(R.drawable.ic_person_placeholder)
            .centerCrop()
            .into(binding.ivPeopleImage)

        binding.tvPeopleName.text = people.name

    }

    private fun displayPeople(binding: ContentPeopleBinding) {
        binding.tvPeopleName.text = people.name

        binding.ivPeopleImage.clipToOutline = true
        Glide.with(binding.ivPeopleImage.context)
            .load(people.image)
            .placeholder(R.drawable.ic_person_placeholder)
            .centerCrop()
            .into(binding.ivPeopleImage)

        binding.hgvPeopleFilmography.apply {
            // The row height wraps its content, so the row takes the height of the cards the
            // adapter creates.
            setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            // A new adapter is made on every bind, which replaces the previous filmography.
            adapter = TVAdapter().apply {

                val filmography = people.filmography
                // Each entry gets its view type before it is added.
                filmography.forEach { e ->
                    when (e) {
                        is Movie -> e.itemType = TVAdapter.Type.MOVIE_ITEM
                        is TvShow -> e.itemType = TVAdapter.Type.TV_SHOW_ITEM
                        is Live -> e.itemType = TVAdapter.Type.LIVE_ITEM
                    }
                }
                // The items are filled inside apply, before the adapter is assigned, so the grid
                // sees the full list when it first binds.
                items.addAll(filmography)
            }
            setItemSpacing(20)
        }
    }


}
