package cl.norveno.megago.view_model

import android.app.Application
import androidx.lifecycle.LiveData
import cl.norveno.megago.model.user.Profile
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel

/**
 * The active profile, whose avatar the side menu's header shows.
 */
class ProfileViewModel(application: Application) : MegaGOTVViewModel(application) {

    fun getProfile(): LiveData<Profile> = megaGOApplication.profileActiveLiveData
}
