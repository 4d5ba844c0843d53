/*
 * Holds the live page's required "id" argument. fromBundle is static so navArgs() can call it, and
 * it throws IllegalArgumentException when "id" is absent or null.
 */
package cl.norveno.megago.fragments.live

import android.os.Bundle
import androidx.navigation.NavArgs

data class LiveFragmentArgs(val id: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveFragmentArgs = LiveFragmentArgs(
            bundle.getString("id") ?: throw IllegalArgumentException("Required argument \"id\" is missing")
        )
    }
}
