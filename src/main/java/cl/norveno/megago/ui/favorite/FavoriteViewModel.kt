/*
 * Supplies the favorites LiveData for the profile id stored in preferences, resolving the
 * repository once when the view model is built.
 */
package cl.norveno.megago.ui.favorite

import android.app.Application

import androidx.lifecycle.LiveData

import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.model.ott.Favorite
import cl.norveno.megago.repository.FavoriteRepository
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel

class FavoriteViewModel(application: Application): MegaGOTVViewModel(application) {

    private var mFavorites: LiveData<List<Favorite>>?

    init {
        val pref = MegaGOPreferences.getInstance(application)
        // A missing key yields the default passed here.
        val prefProfileId = pref.preferences.getString("prefProfileId", "")
        val favoriteRepository = FavoriteRepository.getInstance(application, prefProfileId)

        mFavorites = favoriteRepository.favorites
    }

    /**
     * Returns the same LiveData on every call, so all observers share one source.
     */
    fun getmFavorites(): LiveData<List<Favorite>>? {
        return mFavorites
    }
}
