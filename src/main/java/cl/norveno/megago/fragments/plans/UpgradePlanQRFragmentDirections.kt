/*
 * Builds the navigation actions for the upgrade plan QR screen. The two global actions come from
 * NavMainGraphDirections, and the self and pop actions wrap action ids in ActionOnlyNavDirections,
 * which carries no arguments.
 */
package cl.norveno.megago.fragments.plans

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

class UpgradePlanQRFragmentDirections private constructor() {
  companion object {
    fun actionGlobalProviders(): NavDirections = NavMainGraphDirections.actionGlobalProviders()

    fun actionGlobalSignUpQRFragment(): NavDirections = NavMainGraphDirections.actionGlobalSignUpQRFragment()

    fun actionUpgradePlanQRFragmentSelf(): NavDirections = ActionOnlyNavDirections(R.id.action_UpgradePlanQRFragment_self)

    /**
     * The back button in UpgradePlanQRFragment navigates with this action.
     */
    fun actionUpgradePlanQRFragmentPop(): NavDirections = ActionOnlyNavDirections(R.id.action_UpgradePlanQRFragment_pop)
  }
}
