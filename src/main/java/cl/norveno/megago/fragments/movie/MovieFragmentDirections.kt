/*
 * Builds the NavDirections for action_movie_to_people and action_movie_to_tv_show. Each carries
 * the target's id under "id", the key that PeopleFragment reads and that
 * TvShowFragmentArgs.fromBundle requires.
 */
package cl.norveno.megago.fragments.movie

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import cl.norveno.megago.R

/** Actions of the page that LiveFragment shows (destination R.id.live). */
class MovieFragmentDirections private constructor() {
    private data class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override fun getActionId(): Int = id

        override fun getArguments(): Bundle = args
    }

    companion object {
        fun actionMovieToPeople(id: String): NavDirections = Action(R.id.action_movie_to_people, bundleOf("id" to id))

        fun actionMovieToTvShow(id: String): NavDirections = Action(R.id.action_movie_to_tv_show, bundleOf("id" to id))
    }
}
