/*
 * Holds the player screen's four navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys id, title, subtitle and videoType. VideoType implements
 * Parcelable, so the Parcelable branch is taken in every conversion and the Serializable and
 * UnsupportedOperationException branches are not reached for it. Reading checks id, title,
 * subtitle and videoType in that order and throws IllegalArgumentException at the first key that
 * is missing or holds null.
 */
package cl.norveno.megago.fragments.player

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import cl.norveno.megago.fragments.player.PlayerFragment.VideoType

import java.io.Serializable

data class PlayerFragmentArgs(
    val id: String,
    val title: String,
    val subtitle: String,
    val videoType: VideoType
) : NavArgs {
    /**
     * Writes the Bundle that navArgs later reads back through fromBundle, so the keys must match
     * those in fromBundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("title", this.title)
        result.putString("subtitle", this.subtitle)
        // isAssignableFrom tests the declared VideoType class, not the value, so every instance
        // takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(VideoType::class.java)) {
            result.putParcelable("videoType", this.videoType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VideoType::class.java)) {
            result.putSerializable("videoType", this.videoType as Serializable)
        } else {
            throw UnsupportedOperationException(
                VideoType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Same keys and values as toBundle, stored in a SavedStateHandle for fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        result.set("title", this.title)
        result.set("subtitle", this.subtitle)
        if (Parcelable::class.java.isAssignableFrom(VideoType::class.java)) {
            result.set("videoType", this.videoType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VideoType::class.java)) {
            result.set("videoType", this.videoType as Serializable)
        } else {
            throw UnsupportedOperationException(
                VideoType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerFragmentArgs {
            // Lets the Bundle find this app's classes when it unmarshals VideoType's Parcelable
            // subclasses.
            bundle.classLoader = PlayerFragmentArgs::class.java.classLoader
            val id: String?
            if (bundle.containsKey("id")) {
                id = bundle.getString("id")
                if (id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }

            val title: String?
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            val subtitle: String?
            if (bundle.containsKey("subtitle")) {
                subtitle = bundle.getString("subtitle")
                if (subtitle == null) {
                    throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }

            // E.g. a Bundle with id, title and subtitle but no videoType fails here; one that also
            // lacks subtitle has already failed above.
            if (bundle.containsKey("videoType")) {
                val videoType: VideoType?
                if (Parcelable::class.java.isAssignableFrom(VideoType::class.java) || Serializable::class.java.isAssignableFrom(VideoType::class.java)) {
                    // The nullable cast accepts a stored null so the check below can report it
                    // with its own message.
                    videoType = bundle.get("videoType") as VideoType?
                    if (videoType == null) {
                        throw IllegalArgumentException("Argument \"videoType\" is marked as non-null but was passed a null value.")
                    } else {
                        return PlayerFragmentArgs(id, title, subtitle, videoType)
                    }
                } else {
                    throw UnsupportedOperationException(VideoType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoType\" is missing and does not have an android:defaultValue")
            }
        }

        /**
         * Applies the same checks, order and messages as fromBundle to a SavedStateHandle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlayerFragmentArgs {
            val id: String?
            if (savedStateHandle.contains("id")) {
                id = savedStateHandle.get<String>("id")
                if (id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }

            val title: String?
            if (savedStateHandle.contains("title")) {
                title = savedStateHandle.get<String>("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            val subtitle: String?
            if (savedStateHandle.contains("subtitle")) {
                subtitle = savedStateHandle.get<String>("subtitle")
                if (subtitle == null) {
                    throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }

            val videoType: VideoType?
            if (savedStateHandle.contains("videoType")) {
                if (Parcelable::class.java.isAssignableFrom(VideoType::class.java) || Serializable::class.java.isAssignableFrom(VideoType::class.java)) {
                    videoType = savedStateHandle.get<VideoType>("videoType")
                    if (videoType == null) {
                        throw IllegalArgumentException("Argument \"videoType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(VideoType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoType\" is missing and does not have an android:defaultValue")
            }

            // videoType is non-null here, because every path that would leave it null has thrown.
            return PlayerFragmentArgs(id, title, subtitle, videoType)
        }
    }
}
