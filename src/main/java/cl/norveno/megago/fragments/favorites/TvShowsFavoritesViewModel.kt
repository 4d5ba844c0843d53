/*
 * Holds the state of a favourite TV shows screen and the list of favourites, both as LiveData for
 * a view to observe. The state starts as Loading. The favourites come from a repository picked by
 * the stored profile id.
 */
package cl.norveno.megago.fragments.favorites

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.model.ott.Favorite
import cl.norveno.megago.models.TvShow
import cl.norveno.megago.repository.FavoriteRepository
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel

class TvShowsFavoritesViewModel(application: Application) : MegaGOTVViewModel(application) {

    /**
     * A screen is in one of three states: loading, failed with the caught exception, or loaded
     * with its shows.
     */
    sealed class State {
        object Loading : State()
        data class FailedLoading(val error: Exception) : State()
        data class SuccessLoading(val tvShows: List<TvShow>) : State()
    }

    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state
    /**
     * The getter is exposed to Java as getmFavorites. The profile id falls back to an empty string
     * when none is stored, and the repository is looked up once, when the view model is built.
     */
    @get:JvmName("getmFavorites")
    val mFavorites: LiveData<List<Favorite>> = FavoriteRepository.getInstance(
        application,
        MegaGOPreferences.getInstance(application).preferences.getString(
            "prefProfileId",
            ""
        )
    ).getFavorites()

    companion object {
        private const val TAG = "TvShowsFavoritesViewModel"
    }
}
