/*
 * Holds the series page's required "id". fromBundle is static so navArgs() can call it, and it
 * throws IllegalArgumentException when the key is absent or null.
 */
package cl.norveno.megago.fragments.tv_show

import android.os.Bundle
import androidx.navigation.NavArgs

data class TvShowFragmentArgs(val id: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TvShowFragmentArgs = TvShowFragmentArgs(
            bundle.getString("id") ?: throw IllegalArgumentException("Required argument \"id\" is missing")
        )
    }
}
