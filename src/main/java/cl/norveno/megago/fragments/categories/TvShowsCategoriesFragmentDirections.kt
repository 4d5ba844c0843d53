/*
 * Builds the navigation directions for leaving the TV shows category screen. Each companion
 * factory wraps its argument in a private data class that supplies an action id and a Bundle. The
 * two global actions come from NavMainGraphDirections. Because these are data classes, two
 * directions with equal arguments compare equal.
 */
package cl.norveno.megago.fragments.categories

import android.os.Bundle

import androidx.navigation.NavDirections

import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

class TvShowsCategoriesFragmentDirections private constructor() {
  private data class ActionTvShowsToTvShow(
    val id: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tv_shows_to_tv_show

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("id", this.id)
        return result
      }
  }

  private data class ActionTvShowsCategoriesToError(
    val error: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tv_shows_categories_to_error

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The error text travels under the key "error", which the destination uses to read it
        // back.
        result.putString("error", this.error)
        return result
      }
  }

  companion object {
    fun actionTvShowsToTvShow(id: String): NavDirections = ActionTvShowsToTvShow(id)

    fun actionTvShowsCategoriesToError(error: String): NavDirections =
        ActionTvShowsCategoriesToError(error)

    fun actionGlobalProviders(): NavDirections = NavMainGraphDirections.actionGlobalProviders()

    fun actionGlobalSignUpQRFragment(): NavDirections =
        NavMainGraphDirections.actionGlobalSignUpQRFragment()
  }
}
