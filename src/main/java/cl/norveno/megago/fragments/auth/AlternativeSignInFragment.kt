/*
 * An email-and-password sign-in screen. It checks the fields locally, then sends them to
 * IDPAdapter.token; on success it turns the returned AccessToken into a TokenResponse stored in
 * MegaGOPreferences, clears the back stack and asks MainActivity to load data. Any edit to either
 * field hides the error panel that showError reveals, so a stale message does not linger once the
 * user types. A spinner in isLoading is shown for the request and hidden in each of the three
 * callback outcomes, and the alternative-option button leaves through a navigation pop action.
 */
package cl.norveno.megago.fragments.auth

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import cl.norveno.megago.R
import cl.norveno.megago.activities.MainActivity
import cl.norveno.megago.databinding.FragmentAlternativeSignInBinding
import cl.norveno.megago.datasource.remote.Resultproces4Abstract
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.datasource.remote.sso.AccessToken
import cl.norveno.megago.datasource.remote.sso.IDPAdapter
import cl.norveno.megago.oauth2.TokenResponse
import java.util.Date

class AlternativeSignInFragment: Fragment() {

    private var _binding: FragmentAlternativeSignInBinding? = null
    private val TAG: String
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    init {
        TAG = "AlternativeSignInFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation happens only when no binding exists yet; later calls return the same root
        // view.
        if (_binding == null) {
            _binding = FragmentAlternativeSignInBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus starts on the email field, so its focus listener can hide the keyboard once focus
        // moves away.
        binding.formEmail.requestFocus()
        binding.alternativeOptionButton.setOnClickListener{
            findNavController().navigate(
                AlternativeSignInFragmentDirections.actionAlternativeSignInFragmentPop()
            )
        }

        binding.formPassword.addTextChangedListener(object : TextWatcher {

            // Any change clears the message set by showError, so an error vanishes as soon as the
            // user edits the input.
            override fun afterTextChanged(s: Editable?) {
                binding.errorLayout.visibility = ViewGroup.INVISIBLE
                binding.errorTxtView.text = ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.formEmail.addTextChangedListener(object : TextWatcher {

            // Same clearing as for the password field.
            override fun afterTextChanged(s: Editable?) {
                binding.errorLayout.visibility = ViewGroup.INVISIBLE
                binding.errorTxtView.text = ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The local check runs first; only fields that pass validFields reach the network call.
        binding.signIn.setOnClickListener {
            if (validFields())
                signInProcess()
            else {
                showError(R.string.error_sign_in_data)
            }
        }

        // Hides the keyboard when the email field loses focus; the password field below does the
        // same.
        binding.formEmail.setOnFocusChangeListener { v, hasFocus ->
            if (!v.hasFocus())
                hideKeyboard(v)
        }

        binding.formPassword.setOnFocusChangeListener { v, hasFocus ->
            if (!v.hasFocus())
                hideKeyboard(v)
        }

    }

    private fun showError(errorInt: Int) {
        binding.errorLayout.visibility = ViewGroup.VISIBLE
        binding.errorTxtView.setText(
            getString(errorInt)
        )
    }

    /**
     * A rough local check: the email only needs an "@" and the password at least 4 characters. For
     * example "a@" with "1234" passes, while "abc" fails before the password is examined.
     */
    private fun validFields(): Boolean {
        return when {
            !(binding.formEmail.text.toString().contains("@")) -> false
            binding.formPassword.text.toString().length < 4 -> false
            else -> true
        }
    }

    /**
     * isAdded guards against the callback arriving after the fragment has left its activity, when
     * requireActivity would throw.
     */
    private fun loadData() {
        if(isAdded) {
            clearBackStack()
            (requireActivity() as MainActivity).loadData()
        }
    }

    /**
     * Popping the first entry inclusively removes it and everything above it, so the sign-in
     * screens leave the back stack before data loads; an IllegalArgumentException from the manager
     * is only logged.
     */
    private fun clearBackStack() {
        try {
            if (parentFragmentManager.backStackEntryCount > 0) {
                val entrys = parentFragmentManager.getBackStackEntryAt(0)
                parentFragmentManager.popBackStack(entrys.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Exception ", e)
        }
    }

    private fun signInProcess() {
        // The spinner stays visible until one of the three callbacks below hides it.
        binding.isLoading.root.visibility = ViewGroup.VISIBLE
        val context = requireActivity()
        IDPAdapter.token(
            context,
            binding.formEmail.text.toString(),
            binding.formPassword.text.toString(),
            object : Resultproces4Abstract<Context, AccessToken>(activity) {
                // Converts the identity provider's token into the app's TokenResponse; token!!
                // throws if onComplete delivers null.
                override fun onComplete(context: Context, token: AccessToken?) {
                    binding.isLoading.root.visibility = ViewGroup.GONE
                    val accessToken = token!!.access_token
                    val expiresIn = token.expires_in.toLong()
                    // expires_in is taken as seconds: for 3600 the expiry lands 3,600,000 ms after
                    // now.
                    val expirationMilliSec = System.currentTimeMillis() + 1000 * token.expires_in.toLong()
                    val expiresAt = Date(expirationMilliSec)
                    // A missing id token is stored as an empty string.
                    val idToken = token.idToken ?: ""
                    val refreshToken = token.refresh_token
                    val scope = token.scope
                    val tokenType = token.token_type

                    val tokenResponse = TokenResponse(
                        accessToken,
                        expiresIn,
                        expiresAt,
                        idToken,
                        refreshToken,
                        scope,
                        tokenType
                    )

                    MegaGOPreferences.getInstance(context.applicationContext)
                        .storeTokenResponse(tokenResponse)

                    // Runs only after the token is saved, so loading sees the new session.
                    loadData()
                }

                // Rejected credentials get their own message, distinct from the transport failure
                // below.
                override fun onUnAuthenticated(context: Context) {
                    binding.isLoading.root.visibility = ViewGroup.GONE
                    showError(R.string.email_or_password_incorrect)
                }

                // The base handling runs before the spinner is hidden and the retry message shown.
                override fun onCallFailure(context: Context, t: Throwable) {
                    super.onCallFailure(context, t)
                    binding.isLoading.root.visibility = ViewGroup.GONE
                    showError(R.string.try_again_later)
                }
            }
        )
    }
    /**
     * Asks the input method service to hide the soft keyboard attached to the view's window.
     */
    fun Context.hideKeyboard(view: View) {
        val inputMethodManager= getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Does nothing once the fragment has no activity.
     */
    fun Fragment.hideKeyboard(view: View) {
        activity?.hideKeyboard(view)
    }
}
