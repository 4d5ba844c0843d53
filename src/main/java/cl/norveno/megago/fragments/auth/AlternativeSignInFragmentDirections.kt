/*
 * Navigation factories for the alternative sign-in screen: one local pop action, plus two global
 * actions delegated to NavMainGraphDirections.
 */
package cl.norveno.megago.fragments.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

class AlternativeSignInFragmentDirections private constructor() {
    companion object {
        /**
         * Used by the sign-in screen's alternative-option button to leave.
         */
        fun actionAlternativeSignInFragmentPop(): NavDirections =
            ActionOnlyNavDirections(R.id.action_AlternativeSignInFragment_pop)

        fun actionGlobalProviders(): NavDirections = NavMainGraphDirections.actionGlobalProviders()

        fun actionGlobalSignUpQRFragment(): NavDirections =
            NavMainGraphDirections.actionGlobalSignUpQRFragment()
    }
}
