/*
 * Builds navigation directions for two global actions of the main graph, each carrying only an
 * action ID and no arguments.
 */
package cl.norveno.megago

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavMainGraphDirections private constructor() {
    companion object {
        fun actionGlobalProviders(): NavDirections = ActionOnlyNavDirections(R.id.action_global_providers)

        fun actionGlobalSignUpQRFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_signUpQRFragment)
    }
}
