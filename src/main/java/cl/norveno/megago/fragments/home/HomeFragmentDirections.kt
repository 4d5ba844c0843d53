/*
 * Builds the navigation actions that lead out of the home screen. Each companion factory wraps its
 * arguments in a private NavDirections value. That value's getArguments packs the arguments into a
 * Bundle under fixed keys, which the receiving destination must read with the same names. Actions
 * without arguments need only an action id, so they use ActionOnlyNavDirections. The two global
 * actions are handed on to NavMainGraphDirections.
 */
package cl.norveno.megago.fragments.home

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R
import cl.norveno.megago.fragments.player.PlayerFragment

import java.io.Serializable

/**
 * The private constructor means no instance can be made, so the companion functions are the only
 * entry points.
 */
class HomeFragmentDirections private constructor() {
    /**
     * As a data class, two actions with the same id compare equal. The id is stored under the key
     * "id".
     */
    private data class ActionHomeToEpisodes(val id: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_to_episodes

        override fun getArguments(): Bundle
            {
                // A fresh Bundle is built on every call, so each navigation gets its own
                // arguments.
                val result = Bundle()
                result.putString("id", this.id)
                return result
            }
    }

    private data class ActionHomeToMovie(val id: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_to_movie

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("id", this.id)
                return result
            }
    }

    private data class ActionHomeToLive(val id: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_to_live

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("id", this.id)
                return result
            }
    }

    private data class ActionHomeToTvShow(val id: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_to_tv_show

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("id", this.id)
                return result
            }
    }

    /**
     * Carries three strings and a video type. The video type's storage method is settled by its
     * class at runtime.
     */
    private data class ActionHomeToPlayer(
        val id: String,
        val title: String,
        val subtitle: String,
        val videoType: cl.norveno.megago.fragments.player.PlayerFragment.VideoType
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_to_player

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("id", this.id)
                result.putString("title", this.title)
                result.putString("subtitle", this.subtitle)
                // Parcelable is tried first, then Serializable. If VideoType is a Kotlin enum, it
                // is Serializable through java.lang.Enum, so it takes the second branch unless it
                // also implements Parcelable.
                if (Parcelable::class.java.isAssignableFrom(PlayerFragment.VideoType::class.java)) {
                    result.putParcelable("videoType", this.videoType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PlayerFragment.VideoType::class.java)) {
                    result.putSerializable("videoType", this.videoType as Serializable)
                } else {
                    // The check depends only on the fixed class, so when this branch is reached it
                    // throws on every call.
                    throw UnsupportedOperationException(PlayerFragment.VideoType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The message text is stored under the key "error".
     */
    private data class ActionHomeToError(val error: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_to_error

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("error", this.error)
                return result
            }
    }

    companion object {
        fun actionHomeToEpisodes(id: String): NavDirections = ActionHomeToEpisodes(id)

        fun actionHomeToMovie(id: String): NavDirections = ActionHomeToMovie(id)

        fun actionHomeToLive(id: String): NavDirections = ActionHomeToLive(id)

        fun actionHomeToTvShow(id: String): NavDirections = ActionHomeToTvShow(id)

        fun actionHomeToPlayer(
            id: String,
            title: String,
            subtitle: String,
            videoType: cl.norveno.megago.fragments.player.PlayerFragment.VideoType
        ): NavDirections = ActionHomeToPlayer(id, title, subtitle, videoType)

        fun actionHomeToError(error: String): NavDirections = ActionHomeToError(error)

        /**
         * This action and the next take no arguments, so an action id alone is enough.
         */
        fun actionHomeToSignInQRFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_signInQRFragment)

        fun actionHomeSelf(): NavDirections = ActionOnlyNavDirections(R.id.action_home_self)

        /**
         * Global actions are built by the main graph's directions, so this path and a direct call
         * give the same kind of object.
         */
        fun actionGlobalProviders(): NavDirections = NavMainGraphDirections.actionGlobalProviders()

        fun actionGlobalSignUpQRFragment(): NavDirections = NavMainGraphDirections.actionGlobalSignUpQRFragment()
    }
}
