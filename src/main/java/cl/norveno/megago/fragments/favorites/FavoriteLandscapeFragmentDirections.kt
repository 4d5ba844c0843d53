/*
 * Supplies the navigation directions the favorites landscape screen can follow. Two private data
 * classes each pair a fixed action id with a Bundle holding one string argument. The companion
 * object's factory methods are the only way to build them, and they expose just the NavDirections
 * interface. The two global actions are passed through from NavMainGraphDirections.
 */
package cl.norveno.megago.fragments.favorites

import android.os.Bundle
import androidx.navigation.NavDirections
import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

class FavoriteLandscapeFragmentDirections private constructor() {
    private data class ActionFavoriteLandscapeToTvShow(val id: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_favorite_landscape_to_tv_show

        override fun getArguments(): Bundle =
            Bundle().apply {
                // Because this is a data class, two directions built with the same id compare
                // equal.
                putString("id", id)
            }
    }

    private data class ActionFavoriteLandscapeCategoriesToError(val error: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_favorite_landscape_categories_to_error

        override fun getArguments(): Bundle =
            Bundle().apply {
                // The error text is stored as given under the "error" key, with no check on its
                // content.
                putString("error", error)
            }
    }

    companion object {
        fun actionFavoriteLandscapeToTvShow(id: String): NavDirections =
            ActionFavoriteLandscapeToTvShow(id)

        fun actionFavoriteLandscapeCategoriesToError(error: String): NavDirections =
            ActionFavoriteLandscapeCategoriesToError(error)

        fun actionGlobalProviders(): NavDirections =
            NavMainGraphDirections.actionGlobalProviders()

        fun actionGlobalSignUpQRFragment(): NavDirections =
            NavMainGraphDirections.actionGlobalSignUpQRFragment()
    }
}
