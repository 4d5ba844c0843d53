/*
 * Builds the navigation actions available from the profiles screen. The two local actions carry no
 * arguments. The two global ones are delegated to NavMainGraphDirections, so they resolve in the
 * main graph.
 */
package cl.norveno.megago.fragments.profiles

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class ProfilesFragmentDirections private constructor() {
  companion object {
    fun actionProvidersToLogout(): NavDirections = ActionOnlyNavDirections(R.id.action_providers_to_logout)

    fun actionProvidersToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_providers_to_home)

    fun actionGlobalProviders(): NavDirections = NavMainGraphDirections.actionGlobalProviders()

    fun actionGlobalSignUpQRFragment(): NavDirections = NavMainGraphDirections.actionGlobalSignUpQRFragment()
  }
}
