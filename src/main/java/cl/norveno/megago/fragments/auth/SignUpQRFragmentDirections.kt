/*
 * Navigation actions for the QR sign-up screen, each an argument-free NavDirections. The global
 * actions delegate to NavMainGraphDirections, and the private constructor leaves only the
 * companion functions for use.
 */
package cl.norveno.megago.fragments.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

class SignUpQRFragmentDirections private constructor() {
  companion object {
    fun actionSignUpQRFragmentPop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpQRFragment_pop)

    fun actionGlobalProviders(): NavDirections =
        NavMainGraphDirections.actionGlobalProviders()

    fun actionGlobalSignUpQRFragment(): NavDirections =
        NavMainGraphDirections.actionGlobalSignUpQRFragment()
  }
}
