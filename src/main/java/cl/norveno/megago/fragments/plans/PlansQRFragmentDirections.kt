/*
 * Builds the navigation actions for the plans QR screen. The two global actions come from
 * NavMainGraphDirections, and the self and pop actions wrap action ids in ActionOnlyNavDirections,
 * which carries no arguments.
 */
package cl.norveno.megago.fragments.plans

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

class PlansQRFragmentDirections private constructor() {
  companion object {
    fun actionGlobalProviders(): NavDirections = NavMainGraphDirections.actionGlobalProviders()

    fun actionGlobalSignUpQRFragment(): NavDirections = NavMainGraphDirections.actionGlobalSignUpQRFragment()

    fun actionPlansQRFragmentSelf(): NavDirections = ActionOnlyNavDirections(R.id.action_plansQRFragment_self)

    /**
     * The back button in PlansQRFragment navigates with this action.
     */
    fun actionPlansQRFragmentPop(): NavDirections = ActionOnlyNavDirections(R.id.action_plansQRFragment_pop)
  }
}
