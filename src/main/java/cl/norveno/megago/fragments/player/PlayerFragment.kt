package cl.norveno.megago.fragments.player

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

class PlayerFragment : Fragment() {
  /**
   * Parsed from the fragment's arguments on first access; a missing required argument throws then.
   */
  val args: PlayerFragmentArgs by navArgs()

  enum class VideoType
}
private const val MGO_SMARTTV_ANDROID: String = "mgo-smarttv-android"
