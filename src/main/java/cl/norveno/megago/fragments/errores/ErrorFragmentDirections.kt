/*
 * Supplies the NavDirections the error screen can follow. Companion factory functions build them,
 * and the private constructor stops the class from being instantiated. Actions that carry an
 * argument use private data classes that put it into a Bundle under "id" or "error". The home
 * action carries no arguments, and the two global actions are taken from NavMainGraphDirections.
 */
package cl.norveno.megago.fragments.errores

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

class ErrorFragmentDirections private constructor() {
  private data class ActionErrorToTvShow(
    val id: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_error_to_tv_show

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("id", this.id)
        return result
      }
  }

  /**
   * Following this action reopens the error screen with a new message, which ErrorFragmentArgs
   * reads back under the same "error" key.
   */
  private data class ActionErrorSelf(
    val error: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_error_self

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("error", this.error)
        return result
      }
  }

  companion object {
    fun actionErrorToTvShow(id: String): NavDirections =
        ActionErrorToTvShow(id)

    @Suppress("FunctionName")
    fun actionErrorToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_error_to_home)

    fun actionErrorSelf(error: String): NavDirections = ActionErrorSelf(error)

    @Suppress("FunctionName")
    fun actionGlobalProviders(): NavDirections =
        NavMainGraphDirections.actionGlobalProviders()

    @Suppress("FunctionName")
    fun actionGlobalSignUpQRFragment(): NavDirections =
        NavMainGraphDirections.actionGlobalSignUpQRFragment()
  }
}
