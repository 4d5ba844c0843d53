/*
 * Carries the seven season-page arguments through toBundle and fromBundle, which use the same
 * keys. Poster and banner may be null, and every other value is required.
 */
package cl.norveno.megago.fragments.season

import android.os.Bundle
import androidx.navigation.NavArgs

data class SeasonFragmentArgs(
    val tvShowId: String,
    val tvShowTitle: String,
    val tvShowPoster: String?,
    val tvShowBanner: String?,
    val seasonId: String,
    val seasonNumber: Int,
    val seasonTitle: String
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("tvShowId", tvShowId)
        putString("tvShowTitle", tvShowTitle)
        putString("tvShowPoster", tvShowPoster)
        putString("tvShowBanner", tvShowBanner)
        putString("seasonId", seasonId)
        putInt("seasonNumber", seasonNumber)
        putString("seasonTitle", seasonTitle)
    }

    companion object {
        /**
         * Throws for a key that is absent or holds null.
         */
        private fun Bundle.required(key: String): String =
            getString(key) ?: throw IllegalArgumentException("Required argument \"$key\" is missing")

        @JvmStatic
        fun fromBundle(bundle: Bundle): SeasonFragmentArgs {
            // getInt returns 0 for a missing key, so presence is checked first. Without this
            // check, a lost season number would silently read as season 0.
            if (!bundle.containsKey("seasonNumber")) throw IllegalArgumentException("Required argument \"seasonNumber\" is missing")
            return SeasonFragmentArgs(
                bundle.required("tvShowId"),
                bundle.required("tvShowTitle"),
                bundle.getString("tvShowPoster"),
                bundle.getString("tvShowBanner"),
                bundle.required("seasonId"),
                bundle.getInt("seasonNumber"),
                bundle.required("seasonTitle")
            )
        }
    }
}
