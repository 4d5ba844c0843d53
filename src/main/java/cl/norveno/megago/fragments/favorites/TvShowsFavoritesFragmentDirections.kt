/*
 * Supplies the navigation directions the favorites TV shows screen can follow. Its private data
 * classes bind a fixed action id to a Bundle with a single string argument, and they can only be
 * created through the companion's factory methods. The two global actions are forwarded from
 * NavMainGraphDirections.
 */
package cl.norveno.megago.fragments.favorites

import android.os.Bundle
import androidx.navigation.NavDirections
import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

class TvShowsFavoritesFragmentDirections private constructor() {
    private data class ActionTvShowsToTvShow(val id: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_tv_shows_to_tv_show

        override fun getArguments(): Bundle =
            Bundle().apply {
                putString("id", id)
            }
    }

    private data class ActionTvShowsFavoritesToError(val error: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_tv_shows_favorites_to_error

        override fun getArguments(): Bundle =
            Bundle().apply {
                // The destination reads the error text under the "error" key, so this key must
                // match its argument name.
                putString("error", error)
            }
    }

    companion object {
        fun actionTvShowsToTvShow(id: String): NavDirections =
            ActionTvShowsToTvShow(id)

        fun actionTvShowsFavoritesToError(error: String): NavDirections =
            ActionTvShowsFavoritesToError(error)

        fun actionGlobalProviders(): NavDirections =
            NavMainGraphDirections.actionGlobalProviders()

        fun actionGlobalSignUpQRFragment(): NavDirections =
            NavMainGraphDirections.actionGlobalSignUpQRFragment()
    }
}
