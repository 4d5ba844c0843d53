/*
 * Holds the error screen's single required string argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key "error". Both readers throw IllegalArgumentException when the
 * key is absent or maps to null, so a built instance always carries a non-null message.
 */
package cl.norveno.megago.fragments.errores

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ErrorFragmentArgs(
  val error: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("error", this.error)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("error", this.error)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ErrorFragmentArgs {
      // Setting the class loader first lets the bundle unmarshal its contents with this app's
      // classes.
      bundle.classLoader = ErrorFragmentArgs::class.java.classLoader
      val __error : String?
      if (bundle.containsKey("error")) {
        // getString returns null both for a stored null and for a value of another type, so either
        // case reaches the check below.
        __error = bundle.getString("error")
        if (__error == null) {
          throw IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
      }
      return ErrorFragmentArgs(__error)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ErrorFragmentArgs {
      val __error : String?
      if (savedStateHandle.contains("error")) {
        __error = savedStateHandle["error"]
        if (__error == null) {
          throw IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
      }
      return ErrorFragmentArgs(__error)
    }
  }
}
