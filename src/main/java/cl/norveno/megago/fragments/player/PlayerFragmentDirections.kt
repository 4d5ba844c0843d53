/*
 * Builds the navigation actions available from the player screen: a local action to the error
 * screen that carries an error text, and two global actions taken from NavMainGraphDirections.
 */
package cl.norveno.megago.fragments.player

import android.os.Bundle

import androidx.navigation.NavDirections

import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

/**
 * The private constructor leaves the companion factories as the only entry points.
 */
class PlayerFragmentDirections private constructor() {
  private data class ActionPlayerToError(
    val error: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_player_to_error

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The error text travels under the key error.
        result.putString("error", this.error)
        return result
      }
  }

  companion object {
    fun actionPlayerToError(error: String): NavDirections = ActionPlayerToError(error)

    fun actionGlobalProviders(): NavDirections = NavMainGraphDirections.actionGlobalProviders()

    fun actionGlobalSignUpQRFragment(): NavDirections = NavMainGraphDirections.actionGlobalSignUpQRFragment()
  }
}
