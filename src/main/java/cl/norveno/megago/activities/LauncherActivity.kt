/*
 * Opens the launcher screen: applies the theme, shows the bound launcher layout and passes this
 * activity to AppPreferences.setup.
 */
package cl.norveno.megago.activities

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cl.norveno.megago.R
import cl.norveno.megago.databinding.ActivityLauncherBinding
import cl.norveno.megago.utils.AppPreferences

class LauncherActivity : FragmentActivity() {
    private var _binding: ActivityLauncherBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies to every view inflated afterwards.
        setTheme(R.style.AppTheme_MegaGOTV)

        super.onCreate(savedInstanceState)

        _binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppPreferences.setup(this)
    }
}
