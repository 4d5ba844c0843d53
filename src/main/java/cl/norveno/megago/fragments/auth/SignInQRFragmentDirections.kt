/*
 * Navigation actions for the QR sign-in screen, each an argument-free NavDirections. The two
 * global actions delegate to NavMainGraphDirections, so this screen can use them as well.
 */
package cl.norveno.megago.fragments.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

/**
 * The private constructor means only the companion's factory functions are used.
 */
class SignInQRFragmentDirections private constructor() {
  companion object {
    fun actionSignInQRFragmentPop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signInQRFragment_pop)

    fun actionSignInQRFragmentToHome(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signInQRFragment_to_home)

    fun actionSignInQRFragmentToAlternativeSignIn(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signInQRFragment_to_AlternativeSignIn)

    fun actionGlobalProviders(): NavDirections =
        NavMainGraphDirections.actionGlobalProviders()

    fun actionGlobalSignUpQRFragment(): NavDirections =
        NavMainGraphDirections.actionGlobalSignUpQRFragment()
  }
}
