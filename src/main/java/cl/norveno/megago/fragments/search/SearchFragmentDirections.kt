/*
 * Builds navigation actions for the search screen: each companion factory wraps its argument in a
 * private NavDirections that pairs a fixed action id with a one-entry Bundle. Callers see only the
 * NavDirections interface. The two global actions are forwarded to the main graph's directions.
 */
package cl.norveno.megago.fragments.search

import android.os.Bundle
import androidx.navigation.NavDirections
import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class SearchFragmentDirections private constructor() {
  private data class ActionSearchToMovie(val id: String) : NavDirections {
    override fun getActionId(): Int = R.id.action_search_to_movie

    /**
     * A new Bundle is built on every call, holding the single id argument.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("id", this.id)
      return result
    }
  }

  private data class ActionSearchToLive(val id: String) : NavDirections {
    override fun getActionId(): Int = R.id.action_search_to_live

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("id", this.id)
      return result
    }
  }

  private data class ActionSearchToTvShow(val id: String) : NavDirections {
    override fun getActionId(): Int = R.id.action_search_to_tv_show

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("id", this.id)
      return result
    }
  }

  /**
   * Unlike the other three actions, this carries a message under the key "error" instead of an id.
   */
  private data class ActionSearchToError(val error: String) : NavDirections {
    override fun getActionId(): Int = R.id.action_search_to_error

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("error", this.error)
      return result
    }
  }

  companion object {
    fun actionSearchToMovie(id: String): NavDirections = ActionSearchToMovie(id)

    fun actionSearchToLive(id: String): NavDirections = ActionSearchToLive(id)

    fun actionSearchToTvShow(id: String): NavDirections = ActionSearchToTvShow(id)

    fun actionSearchToError(error: String): NavDirections = ActionSearchToError(error)

    /**
     * Global actions take no arguments and are delegated to the main graph rather than defined
     * here.
     */
    fun actionGlobalProviders(): NavDirections =
        NavMainGraphDirections.actionGlobalProviders()

    fun actionGlobalSignUpQRFragment(): NavDirections =
        NavMainGraphDirections.actionGlobalSignUpQRFragment()
  }
}
