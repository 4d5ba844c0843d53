/*
 * Shows a QR code and a short user code so that this device's sign-in can be approved elsewhere,
 * then polls for a token and hands control to the host activity once a token is stored.
 * onViewCreated starts createDeviceCode. When no valid token exists, it requests device info from
 * IDPAdapter, draws the QR from the user code and, on the main-thread handler, starts
 * createTokenByDevice for that device code. createDeviceCode queues itself again every 20 seconds
 * while finishProcess is false. Poll chains retry every 10 seconds and end once recreate is set or
 * a newer deviceCode has replaced theirs.
 */
package cl.norveno.megago.fragments.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController

import cl.norveno.megago.activities.MainActivity
import cl.norveno.megago.databinding.FragmentSignInQRBinding
import cl.norveno.megago.datasource.remote.Resultproces4Abstract
import cl.norveno.megago.datasource.remote.Resultproces7Abstract
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.datasource.remote.sso.AccessToken
import cl.norveno.megago.datasource.remote.sso.IDPAdapter
import cl.norveno.megago.datasource.remote.sso.IDPDeviceInfo
import cl.norveno.megago.oauth2.TokenManager
import cl.norveno.megago.oauth2.TokenResponse
import cl.norveno.megago.ui.AuthenticationActivity
import cl.norveno.megago.utils.QRCodeGenerator

import java.util.Date

class SignInQRFragment : Fragment(), QRLoginView {

    /**
     * Backing field for the view binding; the binding getter throws if it is read while this is
     * null.
     */
    private var _binding: FragmentSignInQRBinding? = null
    private val binding get() = _binding!!

    val TAG = "SignInQRFragment"

    private lateinit var qrCodeImageView: ImageView
    private lateinit var codeTextView: TextView

    /**
     * True from the start of a device-code request until its code is shown, and again after a
     * token is stored; while it is set, a failed poll ends its chain instead of retrying.
     */
    private var recreate: Boolean = false
    /**
     * Set once a token is stored or the fragment pauses. It stops the 20-second device-code
     * refresh, which onResume starts again.
     */
    private var finishProcess: Boolean = false
    /** The device code now shown; a poll chain for any other code stops. */
    private var deviceCode: String? = null

    /**
     * Main-looper handler that receives the view updates, the 20-second refresh and the 10-second
     * poll retries, so onPause can drop all of them with one call.
     */
    val handler = Handler(Looper.getMainLooper())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        if (_binding == null) {
            // The binding is inflated only when none exists, so a later onCreateView returns the
            // same view tree.
            _binding = FragmentSignInQRBinding.inflate(inflater, container, false)
        }
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        qrCodeImageView = binding.qrCodeImageView
        codeTextView = binding.codeTextView

        val alternativeOptionButton = binding.alternativeOptionButton

        // Focus starts on the instructions container rather than on the alternative-option button.
        binding.instructionsContainer.requestFocus()

        createDeviceCode()


        alternativeOptionButton.setOnClickListener{
            findNavController().navigate(SignInQRFragmentDirections.actionSignInQRFragmentToAlternativeSignIn())
        }
    }


    fun createDeviceCode(){
        Log.d(TAG,"createDeviceCode")
        // Setting this before the request makes a poll error for the previous code end its chain
        // while the new code is still on its way.
        recreate = true
        if(isAdded){
            // A valid stored token skips the code request and goes straight to loadData.
            if (!TokenManager.isValidToken(requireActivity())) {
                IDPAdapter.device(requireActivity(),
                    object : Resultproces4Abstract<Context, IDPDeviceInfo>(requireActivity()) {
                        @SuppressLint("CheckResult")
                        public override fun onComplete(
                            context1: Context,
                            devInfo: IDPDeviceInfo?
                        ) {
                            if(devInfo != null) {
                                // Spaces are removed so that the QR link and the shown code match;
                                // for example, "ABCD EFGH" becomes "ABCDEFGH".
                                devInfo.user_code = devInfo.user_code.replace(" ", "")
                                Log.d(
                                    TAG, "URL: https://sso.streaming.example/auth/realms/tvportal/device?user_code=" +
                                            devInfo.user_code
                                )
                                // The bitmap is built inside the callback; only the view and state
                                // updates are posted to the main thread.
                                val qrCode =
                                    QRCodeGenerator.generate("https://sso.streaming.example/auth/realms/tvportal/device?user_code=" + devInfo.user_code)
                                handler.post {
                                    showQRCode(qrCode)
                                    updateUserCode(devInfo.user_code)
                                    recreate = false
                                    // deviceCode is stored before polling starts, so this new
                                    // chain passes the device_code check in onCompleteError while
                                    // older chains fail it.
                                    deviceCode = devInfo.device_code
                                    createTokenByDevice(devInfo)
                                }
                            } else{
                                handler.post {
                                    showError("Error al obtener el código de usuario. Intente nuevamente.")
                                }
                            }
                        }

                    })
            } else {
                loadData()
            }
        }else{
            // loadData does nothing when the fragment is not added, so a detached fragment only
            // reschedules below.
            loadData()
        }

        // Whichever branch ran above, another run is queued 20 seconds later while finishProcess
        // is false, and each run replaces the shown code.
        if(!finishProcess) {
            handler.postDelayed({
                createDeviceCode()
            }, 20000)
        }else{
            Log.d(TAG, "finishProcess is true")
        }
    }


    /**
     * Makes one token request for a device code; retries come from onCompleteError posting this
     * method again.
     */
    fun createTokenByDevice(idpDeviceInfo: IDPDeviceInfo){
        if(isAdded) {
            IDPAdapter.tokenByDevice(
                requireContext(),
                idpDeviceInfo.device_code,
                object : Resultproces7Abstract<Context, AccessToken>(
                    requireContext()
                ) {
                    public override fun onComplete(
                        context: Context,
                        accessToken: AccessToken?,
                    ) {
                        // The expiry is now plus expires_in seconds; for example, expires_in 300
                        // gives a Date 300,000 ms ahead.
                        val tokenResponseRemote = TokenResponse(
                            accessToken!!.access_token,
                            accessToken.expires_in,
                            Date(System.currentTimeMillis() + accessToken.expires_in * 1000),
                            accessToken.idToken ?: "",
                            accessToken.refresh_token,
                            accessToken.scope,
                            accessToken.token_type
                        )
                        MegaGOPreferences.getInstance(context.applicationContext)
                            .storeTokenResponse(tokenResponseRemote)
                        Log.d(TAG, "Token stored")

                        // recreate makes late error callbacks end their chains, and finishProcess
                        // stops the 20-second refresh from queuing again.
                        recreate = true
                        finishProcess = true
                        loadData()

                    }

                    override fun onCompleteError(
                        context: Context,
                        statuCode: Int,
                        error: String,
                        message: String,
                    ) {
                        Log.d(TAG, "Error $statuCode" + "recreate: $recreate")
                        // The callback is dropped when a new code is being fetched, a token is
                        // stored, or this chain's code is no longer the one shown.
                        if(recreate || idpDeviceInfo.device_code != deviceCode){
                            return
                        }
                        // authorization_pending and slow_down both retry the same device code
                        // after 10 seconds.
                        if("authorization_pending".contentEquals(error)) {
                            Log.d(TAG, "authorization_pending")
                            handler.postDelayed({
                                createTokenByDevice(idpDeviceInfo)
                            }, 10000)
                            return
                        }
                        if("slow_down".contentEquals(error)) {
                            Log.d(TAG, "slow_down")
                            handler.postDelayed({
                                createTokenByDevice(idpDeviceInfo)
                            }, 10000)
                            return
                        }
                        // invalid_grant, expired_token and any other error end this chain without
                        // a retry; the next 20-second refresh supplies a new code.
                        if("invalid_grant".contentEquals(error)) {
                            Log.d(TAG, "invalid_grant")
                            return
                        }
                        if("expired_token".contentEquals(error)) {
                            Log.d(TAG, "expired_token")
                            return
                        }
                    }
                })
        }
    }

    override fun showQRCode(bitmap: Bitmap) {
        qrCodeImageView.setImageBitmap(bitmap)
    }

    /**
     * showError and updateUserCode write to the same TextView, so an error message replaces the
     * shown code and a new code replaces the message.
     */
    override fun showError(message: String) {
        codeTextView.text = message
    }

    override fun updateUserCode(userCode: String) {
        codeTextView.text = userCode
    }



    /**
     * The host activity is expected to be a MainActivity, and the back stack is emptied before its
     * loadData runs.
     */
    private fun loadData(){
        if (isAdded) {
            clearBackStack()

            (requireActivity() as MainActivity).loadData()

        }

    }

    private fun clearBackStack(){
        try {
            // Nothing is popped when the stack is empty, and an IllegalArgumentException from the
            // pop is only logged.
            if (parentFragmentManager.backStackEntryCount > 0) {
                val first: FragmentManager.BackStackEntry =
                    parentFragmentManager.getBackStackEntryAt(0)
                parentFragmentManager.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE) // entire stack is cleared here
            }
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Exception ", e)
        }
    }


    /**
     * Starts AuthenticationActivity with a plain explicit intent and no extras.
     */
    private fun openAuthenticationActivity() {
        val intent = Intent(requireContext(), AuthenticationActivity::class.java)
        startActivity(intent)
    }

    /** A pause stopped the refresh: a fresh code is requested and the refresh goes on. */
    override fun onResume() {
        super.onResume()
        if (finishProcess) {
            finishProcess = false
            createDeviceCode()
        }
    }

    /**
     * Stops the device-code refresh from rescheduling and drops the refresh and polls already
     * posted to the handler.
     */
    override fun onPause() {
        super.onPause()
        finishProcess = true
        handler.removeCallbacksAndMessages(null)
    }


}
