/*
 * A confirmation dialog for signing out, inflated with ErrorUiTheme. Cancel and back both leave
 * the screen without touching the session. Accept also navigates to providers, then clears the
 * stored token response and ends the TokenManager session. Whether or not that cleanup throws, it
 * restarts MainActivity and finishes the current activity, so the app comes back up from a new
 * activity.
 */
package cl.norveno.megago.fragments.auth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import cl.norveno.megago.R
import cl.norveno.megago.activities.MainActivity
import cl.norveno.megago.databinding.FragmentLogoutBinding
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.oauth2.TokenManager

class LogoutFragment: Fragment()  {

    /**
     * Nullable so the view can be dropped in onDestroyView; every access goes through ?. and skips
     * work once it is null.
     */
    private var binding: FragmentLogoutBinding? = null
    private var error: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back pops this screen, returning to the profiles as cancel does.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack(R.id.logout, true)
                }
            }

        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // cloneInContext wraps the inflater so the layout takes its styling from ErrorUiTheme
        // instead of the activity theme.
        binding = FragmentLogoutBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(context, R.style.ErrorUiTheme)), container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            title.run {
                visibility = View.VISIBLE
                text =  "¿Deseas cerrar la sesión?"
            }
            actionCancel.run {
                setOnClickListener {
                    findNavController().navigate(
                        LogoutFragmentDirections.actionLogoutToProviders()
                    )
                }
            }
            actionAccept.run {
                setOnClickListener {
                    findNavController().navigate(
                        LogoutFragmentDirections.actionLogoutToProviders()
                    )

                    // Failures while clearing are printed and ignored; finally still restarts
                    // MainActivity, so accepting always ends on a new activity.
                    try{
                        MegaGOPreferences.getInstance(this@LogoutFragment.context).clearTokenResponse()
                        TokenManager.endSession(this@LogoutFragment.context)
                    }catch (e: Exception){ e.printStackTrace()}
                    finally {
                        startActivity(Intent(requireContext(), MainActivity::class.java))
                        activity?.finish()
                    }
                }
            }
            // Cancel gets initial focus, so a press without moving focus keeps the session.
            actionCancel.requestFocus()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
