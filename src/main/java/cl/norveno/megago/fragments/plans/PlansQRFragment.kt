/*
 * Shows a QR code for the plans URL taken from string resources, with a back button that pops this
 * screen. onCreateView inflates the binding. onViewCreated then caches the image view before
 * drawing the code, so qrCodeImageView is set before showQRCode reads it.
 */
package cl.norveno.megago.fragments.plans

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import cl.norveno.megago.R
import cl.norveno.megago.databinding.FragmentPlansQRBinding
import cl.norveno.megago.utils.QRCodeGenerator

class PlansQRFragment : Fragment() {

    private val TAG = "PlansQRFragment"
    private var _binding: FragmentPlansQRBinding? = null
    /**
     * Throws if read while _binding is null, so it is used only from onCreateView onward.
     */
    private val binding get() = _binding!!

    private lateinit var qrCodeImageView: ImageView



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates only the first time; a later call while the binding is still held returns the
        // same root view.
        if (_binding == null) {
            _binding = FragmentPlansQRBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        qrCodeImageView = binding.qrCodeImageView

        // Mostrar QR con URL Megago Todos los planes
        showFixedQRCode()

        binding.backButton.setOnClickListener {
          findNavController().navigate(PlansQRFragmentDirections.actionPlansQRFragmentPop())
        }
        // Gives the back button initial focus, so a key press can leave the screen without moving
        // focus first.
        binding.backButton.requestFocus()
    }

    private fun showFixedQRCode(){
      val megagoURL = getString(R.string.url_megago_cl_planes)

      val qrCode = QRCodeGenerator.generate(megagoURL)

      showQRCode(qrCode)
    }


    private fun showQRCode(bitmap: Bitmap) {
        qrCodeImageView.setImageBitmap(bitmap)
    }
}
