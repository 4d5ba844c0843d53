/*
 * Navigation factories for the logout screen: a local action to providers and two global actions
 * from NavMainGraphDirections.
 */
package cl.norveno.megago.fragments.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

class LogoutFragmentDirections private constructor() {
    companion object {
        /**
         * Used by both cancel and accept in LogoutFragment.
         */
        fun actionLogoutToProviders(): NavDirections =
            ActionOnlyNavDirections(R.id.action_logout_to_providers)

        fun actionGlobalProviders(): NavDirections = NavMainGraphDirections.actionGlobalProviders()

        fun actionGlobalSignUpQRFragment(): NavDirections =
            NavMainGraphDirections.actionGlobalSignUpQRFragment()
    }
}
