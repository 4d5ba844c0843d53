/*
 * Builds NavDirections for the welcome destination. Three functions wrap local action ids in
 * ActionOnlyNavDirections, which carry no arguments, and two delegate to global actions in
 * NavMainGraphDirections. The private constructor leaves the companion functions as the only way
 * in, and WelcomeFragment uses the sign-in and sign-up ones.
 */
package cl.norveno.megago.fragments.welcome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

class WelcomeFragmentDirections private constructor() {
  companion object {
    fun actionWelcomeFragmentToSignInQRFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcomeFragment_to_signInQRFragment)

    fun actionWelcomeFragmentToSignUpQRFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcomeFragment_to_signUpQRFragment)

    fun actionWelcomeFragmentSelf(): NavDirections =
        ActionOnlyNavDirections(R.id.action_WelcomeFragment_self)

    fun actionGlobalProviders(): NavDirections = NavMainGraphDirections.actionGlobalProviders()

    fun actionGlobalSignUpQRFragment(): NavDirections =
        NavMainGraphDirections.actionGlobalSignUpQRFragment()
  }
}
