/*
 * Builds the single navigation action from a person's page to a series page, passing the series id
 * under "id", the key that TvShowFragmentArgs.fromBundle requires.
 */
package cl.norveno.megago.fragments.people

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import cl.norveno.megago.R

class PeopleFragmentDirections private constructor() {
    private data class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override fun getActionId(): Int = id

        override fun getArguments(): Bundle = args
    }

    companion object {
        fun actionPeopleToTvShow(id: String): NavDirections = Action(R.id.action_people_to_tv_show, bundleOf("id" to id))
    }
}
