/*
 * Builds the navigation directions for leaving the landscape category screen. Each companion
 * factory wraps its argument in a private data class, which hands the navigation controller an
 * action id and a Bundle. The two global actions are taken from NavMainGraphDirections. The
 * private constructor leaves the companion as the only entry point.
 */
package cl.norveno.megago.fragments.categories

import android.os.Bundle

import androidx.navigation.NavDirections

import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

class CategoryLandscapeFragmentDirections private constructor() {
  private data class ActionCategoryLandscapeToTvShow(
    val id: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_category_landscape_to_tv_show

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The destination reads the show under the key "id", so renaming the key here breaks that
        // lookup.
        result.putString("id", this.id)
        return result
      }
  }

  private data class ActionCategoryLandscapeCategoriesToError(
    val error: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_category_landscape_categories_to_error

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("error", this.error)
        return result
      }
  }

  companion object {
    fun actionCategoryLandscapeToTvShow(id: String): NavDirections =
        ActionCategoryLandscapeToTvShow(id)

    fun actionCategoryLandscapeCategoriesToError(error: String): NavDirections =
        ActionCategoryLandscapeCategoriesToError(error)

    fun actionGlobalProviders(): NavDirections = NavMainGraphDirections.actionGlobalProviders()

    fun actionGlobalSignUpQRFragment(): NavDirections =
        NavMainGraphDirections.actionGlobalSignUpQRFragment()
  }
}
