/*
 * Builds navigation directions for the episode-season screen. Companion factories wrap their
 * arguments in private NavDirections classes, which supply an action id and an argument Bundle.
 * The pop action and the global actions carry no arguments, and the global ones delegate to the
 * main graph's directions.
 */
package cl.norveno.megago.fragments.episode_season

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R
import cl.norveno.megago.fragments.player.PlayerFragment.VideoType

import java.io.Serializable

/**
 * The private constructor prevents instances, so callers use only the companion factories.
 */
class EpisodeSeasonFragmentDirections private constructor() {
    /**
     * Carries only the id, and as a data class, two directions with equal ids compare equal.
     */
    private data class ActionEpisodeSeasonFragmentSelf(val id: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_EpisodeSeasonFragment_self

        /**
         * Builds a new Bundle on every call, so changing one result does not affect later calls.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("id", this.id)
            return result
        }
    }

    private data class ActionEpisodeSeasonToPlayer(
        val id: String,
        val title: String,
        val subtitle: String,
        val videoType: VideoType
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_episode_season_to_player

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("id", this.id)
            result.putString("title", this.title)
            result.putString("subtitle", this.subtitle)
            // Bundle has no generic put, so the VideoType class is checked at runtime: Parcelable
            // is tried before Serializable, so a type implementing both is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(VideoType::class.java)) {
                result.putParcelable("videoType", this.videoType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VideoType::class.java)) {
                result.putSerializable("videoType", this.videoType as Serializable)
            } else {
                // Reached only if VideoType implements neither interface, and the failure comes
                // when the arguments are read, not when the directions are created.
                throw UnsupportedOperationException(VideoType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionEpisodeSeasonFragmentSelf(id: String): NavDirections =
            ActionEpisodeSeasonFragmentSelf(id)

        /**
         * This action passes no arguments, so ActionOnlyNavDirections is enough.
         */
        fun actionEpisodeSeasonFragmentPop(): NavDirections =
            ActionOnlyNavDirections(R.id.action_EpisodeSeasonFragment_pop)

        fun actionEpisodeSeasonToPlayer(
            id: String,
            title: String,
            subtitle: String,
            videoType: VideoType
        ): NavDirections = ActionEpisodeSeasonToPlayer(id, title, subtitle, videoType)

        /**
         * @see NavMainGraphDirections.actionGlobalProviders
         */
        fun actionGlobalProviders(): NavDirections = NavMainGraphDirections.actionGlobalProviders()

        /**
         * @see NavMainGraphDirections.actionGlobalSignUpQRFragment
         */
        fun actionGlobalSignUpQRFragment(): NavDirections =
            NavMainGraphDirections.actionGlobalSignUpQRFragment()
    }
}
