/*
 * Shows the welcome screen with login and register buttons and sends each one to its QR fragment
 * through the navigation controller. The binding is inflated only when it is still null, so later
 * onCreateView calls reuse the same views. onViewCreated sets up the listeners and gives login the
 * first focus. Login clicks are ignored for 30 seconds after the previous click, measured with
 * elapsedRealtime, and onResume clears that window so a return to this screen allows an immediate
 * login.
 */
package cl.norveno.megago.fragments.welcome

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import cl.norveno.megago.databinding.FragmentWelcomeBinding

class WelcomeFragment : Fragment() {
    private var lastClickTime: Long = 0
    private val TAG = "WelcomeActivity"
    /**
     * Milliseconds, because it is compared with differences of elapsedRealtime.
     */
    private val theUserCannotClickTime: Long = 30000
    private var _binding: FragmentWelcomeBinding? = null
    private val binding get() = _binding!!
    private lateinit var loginButton: Button
    private lateinit var registerButton: Button
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        if (_binding == null) {
            _binding = FragmentWelcomeBinding.inflate(inflater,container,false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginButton = binding.loginButton
        registerButton = binding.registerButton

        loginButton.setOnClickListener {
            SystemClock.elapsedRealtime().let{
                if ((it - lastClickTime) <  theUserCannotClickTime){
                    Log.d(TAG, "Double click on login button")
                }else{
                    loginButton.findNavController().navigate(
                        WelcomeFragmentDirections.actionWelcomeFragmentToSignInQRFragment()
                    )
                }
                lastClickTime = it
            }
        }

        // D-pad right moves focus from login to register; returning false still passes every key
        // on to default handling.
        loginButton.setOnKeyListener { _, _, keyEvent ->
            if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                registerButton.requestFocus()
            }
            false
        }

        registerButton.setOnClickListener {
            it.findNavController().navigate(
                WelcomeFragmentDirections.actionWelcomeFragmentToSignUpQRFragment()
            )
        }

        binding.loginButton.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // With zero, the next click passes whenever the device has been up for more than 30
        // seconds.
        lastClickTime = 0
    }
}
