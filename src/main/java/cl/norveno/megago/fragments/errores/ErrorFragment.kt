/*
 * Shows an error screen. onCreate copies the required "error" navigation argument into a field and
 * registers a back handler. onCreateView inflates the layout under the error theme, and
 * onViewCreated fills in the title and message and wires up the go-back button. The Back key pops
 * the stack up to and including the main graph, while the button follows the home action instead.
 * The binding is held only between onCreateView and onDestroyView.
 */
package cl.norveno.megago.fragments.errores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cl.norveno.megago.R
import cl.norveno.megago.databinding.FragmentErrorBinding

class ErrorFragment : Fragment() {
  private var binding: FragmentErrorBinding? = null
  private val args: ErrorFragmentArgs by navArgs()
  private lateinit var error: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // navArgs is read here, so a missing or null argument throws IllegalArgumentException before
    // any view is created.
    error = args.error

    val callback = object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // Passing true as inclusive also removes the nav_main_graph entry itself, not just the
        // destinations above it.
        findNavController().popBackStack(R.id.nav_main_graph, true)
      }
    }

    // Using the fragment as the owner ties the callback to its lifecycle, so the callback is
    // removed when the fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate with the dedicated error theme
    binding = FragmentErrorBinding.inflate(
      inflater.cloneInContext(ContextThemeWrapper(context, R.style.ErrorUiTheme)),
      container,
      false
    )

    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding?.let { binding ->
      binding.title.text = getString(R.string.error_title)
      binding.message.text = error

      binding.actionGoBack.let {
        it.setOnClickListener {
          findNavController().navigate(
            ErrorFragmentDirections.actionErrorToHome()
          )
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Clearing the binding releases the view hierarchy while the fragment instance may stay on the
    // back stack.
    binding = null
  }
}
