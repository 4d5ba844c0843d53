/*
 * Builds the navigation requests the live screen uses to reach the player, people, another live
 * item, the error screen and two graph-wide destinations. Each factory wraps its arguments in a
 * private data class that pairs a graph action id with a Bundle of named values, and a
 * NavController reads both when it navigates.
 */
package cl.norveno.megago.fragments.live

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R
import cl.norveno.megago.fragments.player.PlayerFragment
import java.io.Serializable

/**
 * The private constructor means nothing creates an instance, so the companion factories are the
 * only entry point.
 */
class LiveFragmentDirections private constructor() {
  private data class ActionLiveToPlayer(
    val id: String,
    val title: String,
    val subtitle: String,
    val videoType: PlayerFragment.VideoType
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_live_to_player

    /**
     * These keys must match the argument names the target destination reads, because the Bundle
     * carries values only by name.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("id", this.id)
      result.putString("title", this.title)
      result.putString("subtitle", this.subtitle)
      // The type is tested at run time. Parcelable wins if both checks pass, and Serializable
      // comes next, which any Kotlin enum satisfies. Any other type fails here, when navigation
      // asks for the arguments, not when the action is created.
      if (Parcelable::class.java.isAssignableFrom(PlayerFragment.VideoType::class.java)) {
        result.putParcelable("videoType", this.videoType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PlayerFragment.VideoType::class.java)) {
        result.putSerializable("videoType", this.videoType as Serializable)
      } else {
        throw UnsupportedOperationException(PlayerFragment.VideoType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionLiveToPeople(
    val slug: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_live_to_people

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("slug", this.slug)
      return result
    }
  }

  private data class ActionLiveToLive(
    val id: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_live_to_live

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("id", this.id)
      return result
    }
  }

  private data class ActionLiveToError(
    val error: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_live_to_error

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("error", this.error)
      return result
    }
  }

  companion object {
    fun actionLiveToPlayer(
      id: String,
      title: String,
      subtitle: String,
      videoType: PlayerFragment.VideoType
    ): NavDirections = ActionLiveToPlayer(id, title, subtitle, videoType)

    fun actionLiveToPeople(slug: String): NavDirections = ActionLiveToPeople(slug)

    fun actionLiveToLive(id: String): NavDirections = ActionLiveToLive(id)

    fun actionLiveToError(error: String): NavDirections = ActionLiveToError(error)

    /**
     * Global actions are delegated to the main graph's directions, so the live screen reaches them
     * through this same object.
     */
    fun actionGlobalProviders(): NavDirections =
        NavMainGraphDirections.actionGlobalProviders()

    fun actionGlobalSignUpQRFragment(): NavDirections =
        NavMainGraphDirections.actionGlobalSignUpQRFragment()
  }
}
