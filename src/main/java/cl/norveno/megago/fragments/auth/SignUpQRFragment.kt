/*
 * Shows a fixed QR code for the registration address kept in a string resource, with a back button
 * that pops this screen. Unlike sign-in, it makes no request and does no polling.
 */
package cl.norveno.megago.fragments.auth

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import cl.norveno.megago.R
import cl.norveno.megago.databinding.FragmentSignUpQRBinding
import cl.norveno.megago.utils.QRCodeGenerator

class SignUpQRFragment : Fragment() {

    private var _binding: FragmentSignUpQRBinding? = null
    private val binding get() = _binding!!

    private val TAG: String = "SignUpQRFragment"

    private lateinit var qrCodeImageView: ImageView



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated only when none exists, so a later onCreateView returns the same
        // view tree.
        if (_binding == null) {
            _binding = FragmentSignUpQRBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        qrCodeImageView = binding.qrCodeImageView

        // Focus starts on the instructions container rather than on the back button.
        binding.instructionsContainer.requestFocus()

        showFixedQRCode()

        // Back uses the pop action from this screen's navigation directions.
        binding.backButton.setOnClickListener {
            findNavController().navigate(SignUpQRFragmentDirections.actionSignUpQRFragmentPop())
        }
    }


    /**
     * The QR is rebuilt from url_megago_cl_registro each time onViewCreated runs, so it always
     * matches the current resource value.
     */
    private fun showFixedQRCode() {
        val fixedUrl = getString(R.string.url_megago_cl_registro)
        val qrCodeBitmap = QRCodeGenerator.generate(fixedUrl)
        showQRCode(qrCodeBitmap)
    }


    private fun showQRCode(bitmap: Bitmap) {
        qrCodeImageView.setImageBitmap(bitmap)
    }

}
