/*
 * Builds navigation actions that leave the lives screen. Two local actions each carry one string
 * argument in a Bundle, and two global actions delegate to NavMainGraphDirections. The private
 * constructor leaves the companion factories as the only entry point.
 */
package cl.norveno.megago.fragments.lives

import android.os.Bundle
import androidx.navigation.NavDirections
import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

class LivesFragmentDirections private constructor() {
  companion object {
    fun actionLivesToLive(id: String): NavDirections =
        ActionLivesToLive(id)

    fun actionLivesToError(error: String): NavDirections =
        ActionLivesToError(error)

    fun actionGlobalProviders(): NavDirections = NavMainGraphDirections.actionGlobalProviders()

    fun actionGlobalSignUpQRFragment(): NavDirections =
        NavMainGraphDirections.actionGlobalSignUpQRFragment()
  }

  /**
   * Being a data class, two actions with the same id compare equal; every call to getArguments
   * builds a new Bundle.
   */
  private data class ActionLivesToLive(
    public val id: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_lives_to_live

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("id", this.id)
      return result
    }
  }

  /**
   * Carries the error text under the key "error" to the error destination.
   */
  private data class ActionLivesToError(
    public val error: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_lives_to_error

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("error", this.error)
      return result
    }
  }
}
