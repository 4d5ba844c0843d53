/*
 * Shows a profile tile on the profile picker and turns a click into a profile switch. The click
 * sets the current provider, stores the profile id and avatar id in MegaGOPreferences, marks the
 * profile active on the application, and then navigates to home. For the image, real profiles load
 * the avatar URL that the application looks up by idAvatar, and fake profiles show the local
 * drawable idDrawable.
 */
package cl.norveno.megago.adapters.view_holders

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cl.norveno.megago.application.MegaGOApplication
import cl.norveno.megago.application.MegaGOTVApplication
import cl.norveno.megago.databinding.ItemProviderBinding
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.fragments.profiles.ProfilesFragmentDirections
import cl.norveno.megago.models.ProfileAvatar
import cl.norveno.megago.utils.AppPreferences
import com.bumptech.glide.Glide

class VhProfile(private val _binding: ViewBinding) :
    RecyclerView.ViewHolder(_binding.root) {
    private lateinit var profileAvatar: ProfileAvatar
    private val context = itemView.context


    fun bind(profileAvatar: ProfileAvatar) {
        this.profileAvatar = profileAvatar
        when (_binding) {
            is ItemProviderBinding -> {
                displayItem(_binding)
            }
        }
    }

    private fun displayItem(binding: ItemProviderBinding) {
        binding.root.apply {
            setOnClickListener {
                // These steps run before navigate, so the provider, stored ids and active profile
                // are already set when the home destination opens.
                AppPreferences.setCurrentProvider(profileAvatar.provider)

                MegaGOPreferences.getInstance(context).storePrefData("prefProfileId", profileAvatar.id)
                MegaGOPreferences.getInstance(context).storePrefData("prefProfileAvatarId", profileAvatar.idAvatar)

                // The application context must be a MegaGOTVApplication; otherwise the cast throws
                // inside the click handler.
                val app = context.applicationContext as MegaGOTVApplication
                app.setProfileActive(context, profileAvatar.profile)

                it.findNavController()
                    .navigate(ProfilesFragmentDirections.actionProvidersToHome())
            }
        }
        // Exceptions from the image step are caught here, so the name on the next lines is still
        // set.
        try {
            if (!profileAvatar.fake) {
                // If getAvatar returns null, the safe call gives Glide a null model instead of
                // throwing.
                Glide.with(context)
                    .load((context.applicationContext as MegaGOApplication).getAvatar(profileAvatar.idAvatar)?.imageUrl)
                    .into(binding.ivProviderLogo)
            } else {
                binding.ivProviderLogo.setImageResource(profileAvatar.idDrawable)
            }
        } catch (ignore: Exception) {
            ignore.stackTrace
        }
        binding.tvProviderName.text = profileAvatar.name
    }
}
