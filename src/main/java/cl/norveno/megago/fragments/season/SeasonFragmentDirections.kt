/*
 * Builds the season page's navigation actions. The player action gets its bundle from
 * PlayerFragmentArgs.toBundle, and the error action carries the message under "error".
 */
package cl.norveno.megago.fragments.season

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import cl.norveno.megago.R
import cl.norveno.megago.fragments.player.PlayerFragment
import cl.norveno.megago.fragments.player.PlayerFragmentArgs

class SeasonFragmentDirections private constructor() {
    private data class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override fun getActionId(): Int = id

        override fun getArguments(): Bundle = args
    }

    companion object {
        /**
         * The player's bundle is packed by PlayerFragmentArgs rather than from keys written here,
         * so id, title, subtitle and videoType travel in that class's format.
         */
        fun actionSeasonToPlayer(
            id: String,
            title: String,
            subtitle: String,
            videoType: PlayerFragment.VideoType
        ): NavDirections = Action(R.id.action_season_to_player, PlayerFragmentArgs(id, title, subtitle, videoType).toBundle())

        fun actionSeasonToError(error: String): NavDirections = Action(R.id.action_season_to_error, bundleOf("error" to error))
    }
}
